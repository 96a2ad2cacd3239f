/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/** Entry of the kit: starts the IM SDK. */
public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    private Context context;

    private EaseIM() {
    }

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK once; true when the kit is ready. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (this.context != null) {
            return true;
        }
        this.context = context.getApplicationContext();
        EMClient.getInstance().init(this.context, options);
        return true;
    }

    public Context getContext() {
        return context;
    }
}
