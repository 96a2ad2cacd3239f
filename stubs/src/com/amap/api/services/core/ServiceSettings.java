/* Stand-in for the Amap search SDK (com.amap.api.services.core.ServiceSettings): only the members this app calls. */
package com.amap.api.services.core;

import android.content.Context;

/** Privacy-compliance flags: searches can only be built once the policy was shown and agreed. */
public class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static synchronized boolean isPrivacyAccepted() {
        return privacyShown && privacyAgreed;
    }
}
