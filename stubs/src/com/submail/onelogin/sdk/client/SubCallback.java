/* Stand-in for the submail one-login SDK (com.submail.onelogin.sdk.client.SubCallback): only the members this app calls. */
package com.submail.onelogin.sdk.client;

/** Result of an SDK call: success flag and a message (often a JSON string). */
public interface SubCallback {
    void onResult(boolean success, String msg);
}
