/*
 * Supplies the custom content area of the one-key-login screen. It inflates a layout, labels the
 * carrier and wires three buttons. One button opens phone login. The QQ and WeChat buttons first
 * read the consent flag saved by CmOneLoginViewConfig, then ignore taps repeated within 1.5 s, and
 * only then launch their login path.
 */
package com.beltavex.wbhd.utils.onekeylogin;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.EmptyActivity;
import com.beltavex.wbhd.activity.LoginPhoneActivity;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.login.WXlogin;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xutil.app.ActivityUtils;

public class CustomView extends RelativeLayout {
    private TextView loginTypeView;
    private ImageView qqLoginView;
    private ImageView wxLoginView;

    public CustomView(final Context context, int provider) {
        super(context);
        // Passing this view as parent with attach set to true makes the inflated layout its only
        // content. The returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cm_login_activity, this, true);
        loginTypeView = view.findViewById(R.id.login_change_logintype);
        qqLoginView = view.findViewById(R.id.one_key_loginbyqq);
        wxLoginView = view.findViewById(R.id.one_key_loginbywx);
        TextView providerView = view.findViewById(R.id.submail_login_provider);
        // Codes 1, 2 and 3 each get a carrier label. Any other value leaves the layout's default
        // text.
        switch (provider) {
            case 1:
                providerView.setText("中国移动提供认证服务");
                break;
            case 2:
                providerView.setText("中国联通提供认证服务");
                break;
            case 3:
                providerView.setText("中国电信提供认证服务");
                break;
            default:
                break;
        }

        loginTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                XLogger.debug("jinlailemei");
                Intent  intent = new Intent(getContext(), LoginPhoneActivity.class);
                intent.putExtra("fromType", "onekey");
                // NEW_TASK is set because the start goes through ActivityUtils with a context that
                // may not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        });
        qqLoginView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // This reads the persisted checkbox state rather than the live checkbox, so it
               // reflects the last change reported by the SDK callback.
               if (MsharedPreferencesDate.getInstance().getBoolean("OneKeyisChecked", false)){
                   // 阻止快速点击
                   if (ClickUtils.isFastDoubleClick(v, 1500)) {
                       return;
                   }
                   Intent intent = new Intent(getContext(), EmptyActivity.class);
                   intent.putExtra("fromType", "QQLogin");
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   ActivityUtils.startActivity(intent);
               }else {
                   MyToastUtils.showToast("请先阅读并同意用户协议及隐私政策");
               }

            }
        });
        wxLoginView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if (MsharedPreferencesDate.getInstance().getBoolean("OneKeyisChecked", false)){
                   // 阻止快速点击
                   if (ClickUtils.isFastDoubleClick(v, 1500)) {
                       return;
                   }
                   // Uses source "one_login", which the WeChat state field carries back so the
                   // result can be traced to this screen.
                   WXlogin.loginWithWeChat(context,"one_login");
               }else {
                   MyToastUtils.showToast("请先阅读并同意用户协议及隐私政策");
               }

            }
        });
    }
}
