/* Stand-in for the Hyphenate IM SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate;

/** Result of an SDK call that returns no value (login, message send). */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
