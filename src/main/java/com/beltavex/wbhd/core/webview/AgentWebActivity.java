package com.beltavex.wbhd.core.webview;

import android.os.Bundle;

import com.xuexiang.xpage.base.XPageActivity;

/**
 * Activity showing one in-app web page: the URL comes as the extra XPageWebViewFragment.KEY_URL.
 * Closing the page closes the activity.
 */
public class AgentWebActivity extends XPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openPageWithBundle(XPageWebViewFragment.class, getIntent().getExtras());
        }
    }
}
