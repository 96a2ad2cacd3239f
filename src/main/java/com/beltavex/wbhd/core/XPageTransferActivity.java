/*
 * Acts as a pass-through activity that opens the XPage page named in its launching intent.
 */
package com.beltavex.wbhd.core;

import android.os.Bundle;

import com.beltavex.basictool.utils.MyToastUtils;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 统一的XPage页面路由中转站
 *
 */
@Router
public class XPageTransferActivity extends SupportActivity {

    @AutoWired
    String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate so pageName comes from the intent. The intent's
        // extras go to openPage with the name. A missing or empty name, or a name openPage cannot
        // resolve, shows a not-found toast and finishes this activity.
        XRouter.getInstance().inject(this);
        if (!StringUtils.isEmpty(pageName)) {
            if (openPage(pageName, getIntent().getExtras()) == null) {
                MyToastUtils.showToast("页面未找到！");
                finish();
            }
        } else {
            MyToastUtils.showToast("页面未找到！");
            finish();
        }

    }
}
