/* Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/** Told when an update fails. */
public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
