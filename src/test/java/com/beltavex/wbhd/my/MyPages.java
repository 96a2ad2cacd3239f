/*
 * Builds an intent for XPage's configured container activity and has the Robot start it. The
 * intent carries a CoreSwitchBean naming the page, its string arguments and its page animation.
 */
package com.beltavex.wbhd.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltavex.wbhd.testing.Robot;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.CoreSwitchBean;

import org.robolectric.RuntimeEnvironment;

/** Opens an app page in its container activity the way PageOption does for a new activity. */
final class MyPages {
    private MyPages() {
    }

    static Activity open(Robot robot, Class<? extends XPageFragment> page, String... args) {
        Bundle bundle = new Bundle();
        // Arguments come as key and value pairs, and every value is put as a string; a trailing
        // key with no value is dropped. For example, toUserID with an empty string gives one entry
        // whose value is empty.
        for (int i = 0; i + 1 < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageConfig.getInstance().getContainActivityClazz());
        intent.putExtra(XPageActivity.KEY_SWITCH_BEAN, new CoreSwitchBean(PageConfig.getPageName(page), bundle,
                PageConfig.getPageAnim(page), true));
        return robot.start(PageConfig.getInstance().getContainActivityClazz(), intent);
    }
}
