/* Stand-in for the QQ connect SDK (com.tencent.tauth.DefaultUiListener): only the members this app calls. */
package com.tencent.tauth;

/** IUiListener whose methods do nothing, so subclasses override only what they need. */
public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
