/*
 * Confirms that the account has been cancelled, and its one button ends the session. A tap logs
 * out through TokenUtils, finishes every activity that XUtil's lifecycle helper tracks, finishes
 * the host activity and then starts the login flow again with that same activity as the starting
 * point.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.databinding.FragmentMyCancalSuccessBinding;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;

@Page(anim = CoreAnim.slide)
public class MyCancalSuccessFragment extends SupportFragment<FragmentMyCancalSuccessBinding> implements View.OnClickListener {
    @Override
    protected TitleBar initTitleBar() {
        TitleBar bar = super.initTitleBar();
        bar.setTitle("注销账号");
        return bar;
    }

    @NonNull
    @Override
    protected FragmentMyCancalSuccessBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyCancalSuccessBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        // The order matters: the logout runs before any activity closes, and the host activity is
        // finished before restartLogin receives it.
        if (v.getId() == R.id.suer_cancal) {
            TokenUtils.logout();
            XUtil.getActivityLifecycleHelper().finishAllActivity();
            getActivity().finish();
            StartOneKeyLogin.restartLogin(getActivity());
        }
    }

    @Override
    protected void initListeners() {
        // This is the only click this page handles, and it goes to onClick, which checks for the
        // suer_cancal id.
        binding.suerCancal.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

}
