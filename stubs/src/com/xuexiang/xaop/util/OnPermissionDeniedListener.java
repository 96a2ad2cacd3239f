/* Stand-in for the XAOP library (com.xuexiang.xaop): only the members this app calls. */
package com.xuexiang.xaop.util;

import java.util.List;

/** Told which permissions were denied. */
public interface OnPermissionDeniedListener {

    void onPermissionDenied(List<String> permissionsDenied);
}
