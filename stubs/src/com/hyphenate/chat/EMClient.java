/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. The real
 * SDK needs native libraries and a server; this one keeps the signed-in user, conversations and
 * messages in the process and reports every result on the main thread. */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private EMOptions options;
    private volatile boolean debugMode;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        log("init appKey=" + options.getAppKey());
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Signs username in; the token is taken as issued by the app's backend. */
    public void loginWithToken(final String username, final String token, final EMCallBack callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                int code;
                String error;
                synchronized (EMClient.this) {
                    if (context == null) {
                        code = EMError.GENERAL_ERROR;
                        error = "SDK is not initialized";
                    } else if (TextUtils.isEmpty(username)) {
                        code = EMError.INVALID_USER_NAME;
                        error = "Invalid user name";
                    } else if (TextUtils.isEmpty(token)) {
                        code = EMError.INVALID_TOKEN;
                        error = "Invalid token";
                    } else if (currentUser != null) {
                        code = EMError.USER_ALREADY_LOGIN;
                        error = "The user is already logged in";
                    } else {
                        currentUser = username;
                        code = EMError.EM_NO_ERROR;
                        error = null;
                    }
                }
                log("login " + username + " -> " + code);
                if (callback == null) {
                    return;
                }
                if (code == EMError.EM_NO_ERROR) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, error);
                }
            }
        });
    }

    /** Signs the current user out; their conversations stay kept for the next sign-in. */
    public int logout(boolean unbindToken) {
        log("logout " + currentUser);
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    /** The signed-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    void log(String text) {
        if (debugMode) {
            Log.d(TAG, text);
        }
    }
}
