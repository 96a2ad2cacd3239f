/*
 * Consent dialog with agree and disagree buttons. The constructor builds the title, the button
 * labels and the styled agreement text. onCreate then inflates the layout, fills it and sizes the
 * window, so the views exist only once the dialog is first shown. Button taps go to the
 * ClickInterface given to setClickCallback. Taps on the three bracketed agreement titles in the
 * text open an address chosen by the static getters. These getters pick the test or production
 * address from AppConfigHelper, and openInBrowser offers them through a browser chooser.
 */
package com.beltavex.wbhd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.wbhd.R;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;

import java.util.Objects;

public class PrivacyDialog extends Dialog {

    /* 绑定控件 */
    private TextView titleView;//显示标题
    private TextView contentView;//显示内容
    private TextView disagreeView;//不同意并退出
    private Button agreeView;//同意
    /**
     * Used for inflating, for reading resources and for starting the browser from span taps, so it
     * must stay usable while the dialog is alive.
     */
    Context context;//上下文
    public Bundle extras;

    String title;
    SpannableStringBuilder contentText;
    String agreeText;//按钮标题
    SpannableStringBuilder disagreeText;//不同意标题

    /* 回调接口 */
    private ClickInterface clickCallback;
    /**
     * Neither button dismisses the dialog in this class, so the callback must close it or exit if
     * that is wanted.
     */
    public interface ClickInterface{
        public void onDisagree();//不同意并退出
        public void onAgree();//同意
    }


    /**
     * Text is built here rather than in onCreate, so the fields are filled before initViews reads
     * them.
     */
    public PrivacyDialog(Context context ) {
        super(context, R.style.DialogTheme);
        this.context = context;
        extras = new Bundle();
        buildContent();
    }
    /**
     * May be set before or after show, because the listener reads clickCallback only at tap time.
     */
    public void setClickCallback(ClickInterface callback){ this.clickCallback = callback; }

    /**
     * Called only from onCreate. The layout must provide privacy_no, privacy_title,
     * privacy_content and privacy_yes, or findViewById returns null and the setText calls fail.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null);
        setContentView(view);
        disagreeView = view.findViewById(R.id.privacy_no);
        titleView = view.findViewById(R.id.privacy_title);
        contentView = view.findViewById(R.id.privacy_content);
        agreeView = view.findViewById(R.id.privacy_yes);
        titleView.setText(title);//设置标题
        // LinkMovementMethod is what passes touches to the ClickableSpans. Without it the
        // agreement titles would be coloured but not tappable.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(contentText);//设置内容
        agreeView.setText(agreeText);//设置按钮标题
        disagreeView.setText(disagreeText);//设置不同意标题
        disagreeView.setOnClickListener(new ClickListener());// 不同意事件点击
        agreeView.setOnClickListener(new ClickListener());//同意事件点击

        /* 设置弹窗大小 */
        Window window = getWindow();
        // Stored in the public window field so callers can reach the window once onCreate has run.
        this.window = window;
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen width in pixels, truncated to int. For example, a
        // 1080-pixel-wide display gives 864.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
    }

    // 同意和不同意事件点击
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
             // One listener class serves both buttons and dispatches by view id. Any other id is
             // ignored.
             switch ( v.getId() ){
                case R.id.privacy_no:
                    if(clickCallback !=null)
                        clickCallback.onDisagree();
                    break;

                case R.id.privacy_yes:
                    if(clickCallback !=null)
                    clickCallback.onAgree();
                    break;
            }
        }
    }
    /**
     * Each agreement title, brackets included, is 8 characters long, which is why every span runs
     * from the title's start index to start+8.
     */
    private void buildContent(){
        title= "欢迎使用乐友APP";
        agreeText="同意";

        //拼接协议文本
        String content  = "";
        content += "乐友APP重视和保障您的个人隐私，在使用本产品前，请您务必认真阅读《乐友用户协议》和《乐友隐私协议》，若您未满14周岁，您还需要通知您的监护人共同阅读《儿童隐私政策》，特向您说明如下:";
        content +=" \n1.我们会收集手机号以保障账号正常使用;";
        content +=" \n2.为了保障软件的安全运行和账户安全，我们会申请收集您的设备信息、IP地址、MAC地址;";
        content +=" \n3.上传或拍摄图片、视频、需要使用您的存储、相机权限;";
        content +=" \n4.我们会申请位置权限，用于推荐您可能感兴趣的内容;";
        content +=" \n5.未经您同意，我们不会从第三方获取、共享或向其提供您的信息;";
        content +=" \n6.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。";
        content +=" \n如您或您的监护人已阅读并同意协议及政策，请点击“同意“开始使用我们的产品和服务。";
        // indexOf gives the first occurrence, and each title appears once here. The wording must
        // keep all three titles: a missing one yields -1, and setSpan rejects a negative start.
        int start1 = content.indexOf("《乐友用户协议》");
        int start2 = content.indexOf("《乐友隐私协议》");
        int start3 = content.indexOf("《儿童隐私政策》");
        //设置每个样式
        SpannableStringBuilder html_text = new SpannableStringBuilder(content);
        // Each title gets two spans over the same range: a colour span, and a textClick whose name
        // chooses the page opened on tap.
        html_text.setSpan(new ForegroundColorSpan(Color.parseColor("#67D1CF")), start1, start1+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        html_text.setSpan(new textClick("userAgreement"), start1, start1+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        html_text.setSpan(new ForegroundColorSpan(Color.parseColor("#67D1CF")), start2, start2+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        html_text.setSpan(new textClick("privacyAgreement"), start2, start2+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        html_text.setSpan(new ForegroundColorSpan(Color.parseColor("#67D1CF")), start3, start3+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        html_text.setSpan(new textClick("childrenAgreement"), start3, start3+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The disagree label is a spannable so its 6 characters get their own grey colour.
        SpannableStringBuilder html_text1 = new SpannableStringBuilder("不同意并退出");
        html_text1.setSpan(new ForegroundColorSpan(Color.parseColor("#898989" )), 0, 6, 11);

        //赋值
        this.contentText = html_text;
        this.disagreeText = html_text1;

    }
    /**
     * Clickable span that remembers which agreement it covers. The name must match one of the
     * three strings checked in onClick, or a tap only logs.
     */
    private class textClick extends ClickableSpan {
        private String mName;
        public textClick (String linkName){
            mName = linkName;
        }

        @Override
        public void onClick(@NonNull View widget) {
            XLogger.debug( " mName "+mName);
            // A true result from ClickUtils.isFastDoubleClick for this widget stops the click here, so no page
            // opens.
            if (ClickUtils.isFastDoubleClick(widget, 1500L)) {
                return;
            }
            // The checks are separate ifs, but the names are distinct, so at most one page opens
            // per tap.
            if( Objects.equals(mName, "userAgreement")){
                openInBrowser(context,getUserAgreementUrl());
            }
            if( Objects.equals(mName, "privacyAgreement")){
                openInBrowser(context,getPrivacyAgreementUrl());
            }
            if( Objects.equals(mName, "childrenAgreement")){
                openInBrowser(context,getChildrenAgreementUrl());
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.app_theme));
        }
    }

    /**
     * Runs when the dialog is first shown, and that is when the views are inflated and filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    /**
     * Null until onCreate has run initViews.
     */
    public Window window;

    /**
     * Returns the test-server address when AppConfigHelper reports the test environment and the
     * production one otherwise. The about, privacy, permission-list and children getters use the
     * same pattern.
     */
    public static String getUserAgreementUrl() {
        if (AppConfigHelper.getInstance().isTestEnvironment()) {
            return "https://res-qa.app.example/storage/cfvf9oc2v2fq9ikchm00";
        } else {
            return "https://res.app.example/storage/chq9khb9ao66o2e7sid0";
        }
    }
    public static String getAboutUrl() {
        if (AppConfigHelper.getInstance().isTestEnvironment()) {
            return "https://res-qa.app.example/storage/cg09j3s2v2fj9i4bgn20";
        } else {
            return "https://res.app.example/storage/chq9prj9ao66o2e7sieg";
        }
    }
    /**
     * The terms, disclaimer and info-collection getters ignore the environment and always return
     * one fixed address.
     */
    public static String getTermsUrl() {
        return "https://res.app.example/storage/chrb9pj9ao6dd0n0nokg";
    }
    public static String getDisclaimerUrl() {
        return "https://res.app.example/storage/chq9rbb9ao66o2e7sigg";
    }
    public static String getPrivacyAgreementUrl() {
        if (AppConfigHelper.getInstance().isTestEnvironment()) {
            return "https://res-qa.app.example/storage/cfvf9gs2v2fq9ikchlvg";
        } else {
            return "https://res.app.example/storage/chq9k739ao66o2e7sicg";
        }
    }
    public static String getPermissionListUrl() {
        if (AppConfigHelper.getInstance().isTestEnvironment()) {
            return "https://res-qa.app.example/storage/cg05vlk2v2fq093k1j60";
        } else {
            return "https://res.app.example/storage/chq9l0j9ao66o2e7sidg";
        }
    }
    public static String getChildrenAgreementUrl() {
        if (AppConfigHelper.getInstance().isTestEnvironment()) {
            return "https://res-qa.app.example/storage/chlhmak2v2fi7ehv6eig";
        } else {
            return "https://res.app.example/storage/chq9q9j9ao66o2e7sif0";
        }
    }
    public static String getInfoCollectionUrl() {
        return "https://res.app.example/storage/chq9pkr9ao66o2e7sie0";
    }

    /**
     * Sends an implicit VIEW intent wrapped in a chooser titled for picking a browser. When no
     * installed app can handle the URL, resolveActivity returns null and nothing is started.
     */
    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        String title = "请选择浏览器";
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, title));
        }
    }

}
