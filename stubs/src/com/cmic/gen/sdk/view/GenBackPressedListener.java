/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.view.GenBackPressedListener): only the members this app calls. */
package com.cmic.gen.sdk.view;

/** Called when the user presses back on the authorization page. */
public interface GenBackPressedListener {
    void onBackPressed();
}
