/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;

/** Entry of the kit: starts the IM SDK and registers the message row types. */
public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    /**
     * The app's own message rows (com.hyphenate.world.message.delegate). They were registered by
     * the app's build of the kit; no app source registers them, so init does it by name.
     */
    private static final String[] APP_MESSAGE_TYPES = {
            "com.hyphenate.world.message.delegate.ChatBlankAdapterDelegate",
            "com.hyphenate.world.message.delegate.ChatDynamicAdapterDelegate",
            "com.hyphenate.world.message.delegate.ChatDynamicCityAdapterDelegate",
            "com.hyphenate.world.message.delegate.ChatTopicAdapterDelegate",
            "com.hyphenate.world.message.delegate.ChatCircleAdapterDelegate",
            "com.hyphenate.world.message.delegate.ChatGameCardAdapterDelegate",
    };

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
        registerAppMessageTypes();
        return true;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    private void registerAppMessageTypes() {
        for (String name : APP_MESSAGE_TYPES) {
            try {
                Class<?> type = Class.forName(name);
                EaseMessageTypeSetManager.getInstance().addMessageType((Class<? extends EaseMessageAdapterDelegate<?, ?>>) type);
            } catch (ClassNotFoundException ignored) {
                // Not part of this build.
            }
        }
    }
}
