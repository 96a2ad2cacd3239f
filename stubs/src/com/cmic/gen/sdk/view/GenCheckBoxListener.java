/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.view.GenCheckBoxListener): only the members this app calls. */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

/** Called instead of the default hint when login is tapped while the privacy box is unticked. */
public interface GenCheckBoxListener {
    void onLoginClick(Context context, JSONObject jsonObject);
}
