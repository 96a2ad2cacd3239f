/*
 * Activity that, once created, opens MyPrivacyFragment as its page.
 */
package com.beltavex.wbhd.activity;

import android.os.Bundle;

import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.fragment.my.setting.MyPrivacyFragment;

public class PrivacyActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openPage(MyPrivacyFragment.class);
    }
}
