/* Stand-in for the UMeng common SDK (com.umeng.commonsdk.listener.OnGetOaidListener): only the members this app calls. */
package com.umeng.commonsdk.listener;

/** Receives the device OAID, or null when the device has none. */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
