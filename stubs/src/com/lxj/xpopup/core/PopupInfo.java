/* Stand-in for the XPopup library (com.lxj.xpopup.core.PopupInfo): the options XPopup.Builder hands to a popup. */
package com.lxj.xpopup.core;

/** Options of one popup, set by XPopup.Builder. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
}
