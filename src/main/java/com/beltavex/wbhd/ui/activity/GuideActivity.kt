/*
 * Hosts the first-run guide pager and styles the status bar with the theme colour before the
 * layout is created. When GuidePagerAdapter reports the last page is done, the user is sent to
 * token login if a token exists, or to LoginActivity otherwise. In both cases the first-enter flag
 * is then cleared.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.beltavex.wbhd.R
import com.beltavex.wbhd.activity.LoginActivity
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.databinding.ActivityGuideBinding
import com.beltavex.wbhd.ui.adapter.GuidePagerAdapter
import com.beltavex.wbhd.utils.MsharedPreferencesDate
import com.beltavex.wbhd.utils.TokenUtils
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin
import com.xuexiang.xui.utils.StatusBarUtils

class GuideActivity : SupportActivity<ActivityGuideBinding>() {

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtils.initStatusBarStyle(this, false, resources.getColor(R.color.app_theme_bg))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        this.initView()
        this.initData();
    }

    override fun createBinding(inflater: LayoutInflater?): ActivityGuideBinding? {
        return ActivityGuideBinding.inflate(inflater!!)
    }

    fun initView() {
        var adapter = GuidePagerAdapter(this);
        binding.viewPager.adapter = adapter;
        adapter.setDelegate(object : GuidePagerAdapter.Delegate {
            override fun onGuideFinished() {
                // With a token, StartOneKeyLogin takes over and this activity is not finished
                // here; without one, LoginActivity starts in a new task and the guide finishes.
                if (TokenUtils.hasToken()) {
                    StartOneKeyLogin.loginWithToken(this@GuideActivity)
                } else {
                    var intent = Intent(this@GuideActivity, LoginActivity::class.java);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
                // Runs after either branch, even after finish(), because finish() does not end
                // this method.
                MsharedPreferencesDate.getInstance()
                    .put("is_first_enter", false);
            }
        });
    }

    fun initData() {}
}
