/*
 * Runnable that lists every view of its activity and hooks each clickable view tagged with hook_id
 * through HookViewClickUtil, the same pass that SupportActivity.hookViewClicks posts.
 */
package com.beltavex.wbhd.core;

import android.view.View;

import com.beltavex.basic.utils.HookUtil;
import com.beltavex.basic.utils.HookViewClickUtil;
import com.beltavex.wbhd.R;

import java.util.List;

class SupportActivity$1 implements Runnable {
    SupportActivity activity;

    @Override
    public void run() {
        List<View> views = HookUtil.getAllActivityViews(this.activity);
        if (views != null && !views.isEmpty()) {
            for (View view : views) {
                if (view.isClickable() && view.getTag(R.id.hook_id) != null) {
                    HookViewClickUtil.hookView(view);
                }
            }
        }
    }
}
