/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.slideback.callback;

/**
 * Called when the user completed a slide-back swipe.
 */
public interface SlideBackCallBack {
    void onSlideBack();
}
