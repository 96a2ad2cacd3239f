/* Stand-in for the UpdateAppUtils library (update.UpdateAppUtils): only the members this app calls. */
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * In-app update: update() shows the update dialog (the app's custom layout) over the current activity;
 * its "update" button (id btn_update_sure) downloads the APK into the app's files, its "cancel"
 * button (id btn_update_cancel, hidden when the update is forced) closes it. Installing is left
 * to the system, which a host without a package installer does not have: the finished file is
 * only logged. Downloads are only made from this machine (loopback addresses).
 * Short names as the app calls them: i = init, c = getInstance, a = apkUrl, l = uiConfig,
 * n = updateConfig, j = setOnInitUiListener, k = setUpdateDownloadListener, m = update.
 */
public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static Context appContext;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static UpdateAppUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private OnInitUiListener onInitUiListener;
    private UpdateDownloadListener downloadListener;

    /** init: remembers the application and follows which activity is in front. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    topActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (topActivity.get() == activity) {
                        topActivity = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    /** getInstance: one request at a time; each call starts from a fresh configuration. */
    public static synchronized UpdateAppUtils getInstance() {
        instance = new UpdateAppUtils();
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener listener) {
        this.onInitUiListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /** update: shows the dialog over the activity in front. */
    public void update() {
        Activity activity = topActivity.get();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity to show the update dialog on (was UpdateAppUtils.i called?)");
            return;
        }
        final Dialog dialog = new Dialog(activity);
        Integer layoutId = uiConfig.getCustomLayoutId();
        View view;
        // The stub looks only at the layout id and ignores the UI type, while the library takes
        // the custom layout only for type CUSTOM; with no layout set it shows a bare text with no
        // buttons, so nothing can start a download, where the library shows its own built-in
        // dialog.
        if (layoutId != null && layoutId != 0) {
            view = LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) null, false);
        } else {
            android.widget.TextView text = new android.widget.TextView(activity);
            text.setText("发现新版本");
            view = text;
        }
        dialog.setContentView(view);
        dialog.setCancelable(!updateConfig.isForce());
        dialog.setCanceledOnTouchOutside(!updateConfig.isForce());
        View sure = findByName(view, activity, "btn_update_sure");
        View cancel = findByName(view, activity, "btn_update_cancel");
        if (cancel != null) {
            cancel.setVisibility(updateConfig.isForce() ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!updateConfig.isForce()) {
                        dialog.dismiss();
                    }
                    download();
                }
            });
        }
        if (onInitUiListener != null) {
            onInitUiListener.onInitUpdateUi(view, updateConfig, uiConfig);
        }
        dialog.show();
    }

    private static View findByName(View root, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    /**
     * No download notification is shown here and the notification icon in updateConfig is never
     * read, whereas the library can show the download progress in a notification.
     */
    private void download() {
        final UpdateDownloadListener listener = downloadListener;
        final String url = apkUrl;
        final Context context = appContext;
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = fetch(context, url, listener);
                    Log.i(TAG, "update downloaded to " + file);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFinish();
                            }
                        }
                    });
                } catch (final Exception e) {
                    Log.w(TAG, "update download failed: " + e.getMessage());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "UpdateAppUtils-download").start();
    }

    private File fetch(Context context, String url, final UpdateDownloadListener listener) throws IOException {
        Uri uri = Uri.parse(url == null ? "" : url);
        String host = uri.getHost();
        if (host == null || !InetAddress.getByName(host).isLoopbackAddress()) {
            throw new IOException("download host is not reachable from here: " + host);
        }
        File dir = new File(context.getFilesDir(), "update");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = uri.getLastPathSegment();
        File out = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                    done += n;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent && listener != null) {
                        lastPercent = percent;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownload(percent);
                            }
                        });
                    }
                }
            }
        } finally {
            response.close();
        }
        return out;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
