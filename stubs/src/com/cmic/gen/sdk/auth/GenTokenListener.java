/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.auth.GenTokenListener): only the members this app calls. */
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

/** Receives the result of loginAuth/getPhoneInfo; resultCode "103000" means success. */
public interface GenTokenListener {
    void onGetTokenComplete(int code, JSONObject data);
}
