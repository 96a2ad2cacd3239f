/*
 * Consent dialog whose body is caller-supplied HTML. The constructor stores that markup and builds
 * the title, the button labels and a styled agreement text. onCreate inflates the privacy_dialog
 * layout, fills it and sets the window to 80% of screen width. The shown body is the url string
 * rendered by Html.fromHtml, and the agree and disagree buttons go to the ClickInterface given to
 * setClickCallback. Agreement spans open pages inside the app's AgentWebActivity through
 * openWebPage, using addresses built from AppConfigHelper's base URL.
 */
package com.beltavex.wbhd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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
import com.beltavex.wbhd.core.webview.AgentWebActivity;
import com.xuexiang.xaop.logger.XLogger;

public class UpdatePrivacyDialog extends Dialog {

    /* 绑定控件 */
    private TextView titleView;//显示标题
    private TextView contentView;//显示内容
    private TextView disagreeView;//不同意并退出
    private Button agreeView;//同意
    Context context;//上下文
    /**
     * Passed to Html.fromHtml as the dialog body, so it is treated as markup and is not loaded as
     * a page.
     */
    private String url;
    public Bundle extras;


    String title;
    SpannableStringBuilder contentText;
    String agreeText;//按钮标题
    SpannableStringBuilder disagreeText;//不同意标题

    /* 回调接口 */
    private UpdatePrivacyDialog.ClickInterface clickCallback;
    public interface ClickInterface{
        public void onDisagree();//不同意并退出
        public void onAgree();//同意
    }

    /**
     * Text is built here so the fields are filled before onCreate calls initViews.
     */
    public UpdatePrivacyDialog(Context context , String url ) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.url = url;
        extras = new Bundle();
        buildContent();
    }
    /**
     * May be set before or after show, because the listener reads clickCallback only at tap time.
     */
    public void setClickCallback(UpdatePrivacyDialog.ClickInterface callback){ this.clickCallback = callback; }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null);
        setContentView(view);
        disagreeView = view.findViewById(R.id.privacy_no);
        titleView = view.findViewById(R.id.privacy_title);
        contentView = view.findViewById(R.id.privacy_content);
        agreeView = view.findViewById(R.id.privacy_yes);
        titleView.setText(title);//设置标题
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // The body comes from the url parameter parsed as HTML, so any links in that markup become
        // tappable through the LinkMovementMethod set above.
        contentView.setText(Html.fromHtml(url));//设置内容
        agreeView.setText(agreeText);//设置按钮标题
        disagreeView.setText(disagreeText);//设置不同意标题
        disagreeView.setOnClickListener(new ClickListener());// 不同意事件点击
        agreeView.setOnClickListener(new ClickListener());//同意事件点击

        /* 设置弹窗大小 */
        Window window = getWindow();
        this.window = window;
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the screen width in pixels, truncated. For example, a 1080-pixel-wide display
        // gives 864.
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
     * Each title appears twice in this text. indexOf finds the first pair in the opening sentence,
     * and the second pair near the end is found by offsets counted back from the text's length.
     */
    private void buildContent(){
        title= "欢迎使用乐友APP";
        agreeText="同意";

        //拼接协议文本
        String content  = "";
        content += "乐友APP重视和保障您的个人隐私，在使用本产品前，请您务必认真阅读《乐友隐私协议》和《乐友用户协议》，特向您说明如下: ";
        content +=" \n1、我们会收集手机号以保障功能的正常使用;";
        content +=" \n2、为了更好的体验部分功能，您可以自行选择开启所需的权限，只有经过明示授权才会为实现功能或服务使用;";
        content +=" \n3、未经您同意，我们不会从第三方获取、共享或向其提供您的信息;";
        content +=" \n4、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击《乐友隐私协议》和《乐友用户协议》进行了解。";
        // Both first occurrences are in the opening sentence, with the privacy title before the
        // user title. Each bracketed title is 8 characters long.
        int start1 = content.indexOf("《乐友用户协议》");
        int start2 = content.indexOf("《乐友隐私协议》");

        //设置每个样式
        SpannableStringBuilder html_text = new SpannableStringBuilder(content);
        html_text.setSpan(new ForegroundColorSpan(Color.parseColor("#67D1CF")), start1, start1+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        html_text.setSpan(new textClick("userAgreement"), start1, start1+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 第二处的“用户协议”，位于文末“进行了解。”之前
        html_text.setSpan(new ForegroundColorSpan(Color.parseColor("#67D1CF")), content.length()-13, content.length()-5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The closing tail 进行了解。 is 5 characters long, and the title before it is 8, so this span
        // runs from length-13 to length-5. Changing the closing wording shifts these offsets.
        html_text.setSpan(new textClick("userAgreement"), content.length()-13, content.length()-5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        html_text.setSpan(new ForegroundColorSpan(Color.parseColor("#67D1CF")), start2, start2+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        html_text.setSpan(new textClick("privacyAgreement"), start2, start2+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 第二处的“隐私协议”，位于文末“和”之前
        html_text.setSpan(new ForegroundColorSpan(Color.parseColor("#67D1CF")), content.length()-22, content.length()-14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Counting further back past the 1-character 和, the privacy title ends at length-14 and
        // starts 8 characters earlier, at length-22.
        html_text.setSpan(new textClick("privacyAgreement"), content.length()-22, content.length()-14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        SpannableStringBuilder html_text1 = new SpannableStringBuilder("不同意并退出");
        // Covers all 6 characters of the disagree label.
        html_text1.setSpan(new ForegroundColorSpan(Color.parseColor("#898989" )), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //赋值
        this.contentText = html_text;
        this.disagreeText = html_text1;

    }
    /**
     * Appends a storage path chosen by the span name to the configured base URL and opens it in
     * AgentWebActivity. A name matching neither check only logs.
     */
    private class textClick extends ClickableSpan {
        private String mName;
        public textClick (String linkName){
            mName = linkName;
        }

        @Override
        public void onClick(@NonNull View widget) {
            XLogger.debug( " mName "+mName);
            if( mName == "userAgreement"){
                openWebPage(context,AppConfigHelper.getInstance().getBaseUrl() + "storage/cfvf9oc2v2fq9ikchm00");
            }
            if(  mName == "privacyAgreement"){
                openWebPage(context,AppConfigHelper.getInstance().getBaseUrl() + "storage/cfvf9gs2v2fq9ikchlvg");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.app_theme));
        }
    }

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
     * Starts AgentWebActivity with an explicit intent and passes the address as a string extra
     * under this key, so the activity must read the same key.
     */
    public static void openWebPage(Context context, String url) {
        // 创建一个Intent，用于启动AgentWebActivity
        Intent intent = new Intent(context, AgentWebActivity.class);
        // 将URL作为额外信息添加到Intent中
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", url);
        // 启动AgentWebActivity
        context.startActivity(intent);
    }

}
