/* Stand-in for the QQ connect SDK (com.tencent.tauth.IUiListener): only the members this app calls. */
package com.tencent.tauth;

/** Receives the outcome of a QQ login or share. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
