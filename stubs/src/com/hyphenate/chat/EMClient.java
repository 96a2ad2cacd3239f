/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. The real
 * SDK needs native libraries and a server; this one keeps the signed-in user, conversations and
 * messages in the process and reports every result on the main thread. What only the IM server
 * knows (accounts that may sign in, who blocks whom, whether a message may be delivered) it asks
 * the IM service, which the app's backend replacement plays, at <base>api/v1/im-service/* with
 * <base> the app's backend address (system property wbhd.baseUrl, default http://127.0.0.1:8301/).
 * The service relays the messages: while a user is signed in, the messages it keeps for them are
 * taken, as the SDK's connection receives them. */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EMClient {
    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();
    /** How often the messages kept for the signed-in user are asked for. */
    private static final long RECEIVE_INTERVAL_MS = 300;
    private final OkHttpClient http = new OkHttpClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private EMOptions options;
    private volatile boolean debugMode;
    private volatile String currentUser;
    /** Takes the signed-in user's messages from the IM service; null when nobody is signed in. */
    private volatile Thread receiver;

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
                        JSONObject reply = askServer("login", "username", username, "token", token);
                        code = reply.optInt("code", EMError.GENERAL_ERROR);
                        error = reply.optString("msg", null);
                        if (code == EMError.EM_NO_ERROR) {
                            currentUser = username;
                            error = null;
                            receive(username);
                        }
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
        receiver = null;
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

    /**
     * From now until logout, takes the messages the IM service keeps for the user and hands them to
     * the chat manager on the main thread.
     */
    private void receive(final String username) {
        receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                while (receiver == Thread.currentThread()) {
                    final JSONArray messages = askServer("receive", "username", username).optJSONArray("data");
                    if (messages != null && messages.length() > 0) {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                chatManager.receive(username, messages);
                            }
                        });
                    }
                    try {
                        Thread.sleep(RECEIVE_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "im-receive-" + username);
        receiver.setDaemon(true);
        receiver.start();
    }

    /** Posts the fields (name, value, name, value …) to the IM service: see askServer(path, body). */
    JSONObject askServer(String path, String... fields) {
        Map<String, String> body = new LinkedHashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.put(fields[i], fields[i + 1]);
        }
        return askServer(path, new JSONObject(body));
    }

    /**
     * Posts the body to the IM service and returns its reply {"code": IM error code, 0 when done,
     * "msg", "data"}; code SERVER_NOT_REACHABLE when there is no answer. Waits for the answer, as
     * the SDK's blocking calls do.
     */
    JSONObject askServer(String path, JSONObject body) {
        String base = System.getProperty("wbhd.baseUrl");
        if (base == null || base.trim().isEmpty()) {
            base = "http://127.0.0.1:8301/";
        }
        base = base.trim().endsWith("/") ? base.trim() : base.trim() + "/";
        try {
            Request request = new Request.Builder().url(base + "api/v1/im-service/" + path)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
            String answer;
            try (Response response = http.newCall(request).execute()) {
                answer = response.body().string();
            }
            JSONObject reply = new JSONObject(answer);
            log(path + " -> " + reply);
            return reply;
        } catch (IOException | JSONException e) {
            log(path + " failed: " + e);
            return new JSONObject(java.util.Collections.singletonMap("code", EMError.SERVER_NOT_REACHABLE));
        }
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
