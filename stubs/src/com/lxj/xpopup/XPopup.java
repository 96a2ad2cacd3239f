/* Stand-in for the XPopup library (com.lxj.xpopup.XPopup): only the members this app calls. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Entry point: a Builder collects the dismiss options and applies them to a custom popup. */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** dismissOnBackPressed */
        public Builder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        /** dismissOnTouchOutside */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo.isDismissOnBackPressed = dismissOnBackPressed;
            popupView.popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }
    }
}
