/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.view.GenLoginClickListener): only the members this app calls. */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

/** Called around the token request that a tap on the login button starts. */
public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
