/* Stand-in for the UpdateAppUtils library (listener.UpdateDownloadListener): only the members this app calls. */
package listener;

/** Progress of the APK download (a = onDownload, with the percent done). */
public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
