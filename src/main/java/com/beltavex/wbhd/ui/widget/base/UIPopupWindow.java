/*
 * Abstract popup window base that logs its class name and identity string when constructed. Its
 * show overrides only forward to PopupWindow, so positioning behaves exactly as the platform's
 * does.
 */
package com.beltavex.wbhd.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.beltavex.basictool.utils.MyLogUtils;

public abstract class UIPopupWindow extends PopupWindow {

    protected String instanceTag;
    /**
     * Field initializers run before either constructor body, so logInstance already sees the
     * runtime subclass name.
     */
    protected String className = this.getClass().getName();

    public UIPopupWindow() {
        super();
        logInstance(null);
    }

    public UIPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        logInstance(context);
    }

    private void logInstance(Context context) {
        // This is set once at construction from Object.toString and gives each instance its own
        // tag in the log line.
        instanceTag = this.toString();
        MyLogUtils.log(className + "," + instanceTag);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
