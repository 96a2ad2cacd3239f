/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.view.GenCheckedChangeListener): only the members this app calls. */
package com.cmic.gen.sdk.view;

/** Called when the privacy box on the authorization page is ticked or unticked. */
public interface GenCheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
