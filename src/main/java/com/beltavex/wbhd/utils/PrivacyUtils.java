/*
 * Builds and shows a privacy agreement dialog that cannot be cancelled. Its body holds two
 * tappable agreement titles, and each opens AgentWebActivity with its own URL. showPrivacyDialog
 * builds the text through buildAgreementText and createLinkSpan, then turns on link taps in the
 * content view. Agreeing passes control to the caller's callback. Declining leads through one or
 * two reminder dialogs, which either show a fresh privacy dialog with the same callback or exit
 * the app.
 */
package com.beltavex.wbhd.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.webview.AgentWebActivity;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;

/**
 * 隐私协议工具类
 */
public final class PrivacyUtils {

    /**
     * Throws on any call, so the helpers are used only through the class.
     */
    private PrivacyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Joins the opening sentence, the two link spans and six numbered notices. Each notice starts
     * with a space and two newlines, so it shows as its own paragraph.
     */
    private static SpannableStringBuilder buildAgreementText(Context context) {
        SpannableStringBuilder textSpan = new SpannableStringBuilder()
                .append("请充分阅读并理解");
        textSpan.append(createLinkSpan(context, "《用户协议》", "https://api.app.example/html/user.htm")).append("和");
        textSpan.append(createLinkSpan(context, "《隐私协议》", "https://api.app.example/html/privacy.htm")).append("的全部内容，以了解用户权利义务和个人信息处理规则，点击\"同意\"代表您已阅读并同意以下约定。");

        textSpan.append(" \n\n1、在使用app前，我们会申请系统设备权限收集设备信息，日志信息，用于平台安全风控，打击违法违规行为并申请存储权限，用于下载缓存相关文件。");
        textSpan.append(" \n\n2、我们可能会申请位置权限，用于向您推荐可能感兴趣的用户及相关信息，或者帮您在发布信息中展示位置或者丰富信息推荐纬度。");
        textSpan.append(" \n\n3、上述权限以及摄像头、麦克风、相册、存储空间、GPS等敏感权限均不会默认或者强制开启收集。");
        textSpan.append(" \n\n4、为实现信息分享、第三方登陆、参加相关活动、综合统计分析目的所必需，我们会调用剪切板并使用与功能相关的最小必要信息(口令、链接、统计参数等)。");
        textSpan.append(" \n\n5、在使用APP时，第三方SDK友盟会收集设备信息，以提供统计分析服务，收集软件安装列表用户丰富人群画像，进行个性化内容推荐。");
        textSpan.append(" \n\n6、您可以在设备的系统设置功能中选择打开后者关闭相应的权限，从而允许或者拒绝我们书记和使用您的个人信息。");
        return textSpan;
    }

    /**
     * Wraps the whole text in one ClickableSpan. The anonymous class captures the final context
     * and url, so a tap opens this url in that context.
     */
    private static SpannableString createLinkSpan(final Context context, String text, final String url) {
        SpannableString spannedString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(context, url);
            }
        };
        // The span runs from index 0 to text.length(), so every character of the title, brackets
        // included, responds to taps.
        spannedString.setSpan(clickableSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannedString;
    }

    /**
     * Starts AgentWebActivity from the given context and passes the URL as a string extra under
     * the key below.
     */
    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", url);
        context.startActivity(intent);
    }

    /**
     * 显示隐私协议对话框
     *
     * @param dialogCallback 点击同意时的回调
     */
    public static Dialog showPrivacyDialog(Context context, final MaterialDialog.SingleButtonCallback dialogCallback) {
        MaterialDialog customDialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.lab_agree) // 同意
                .onPositive((materialDialog, dialogAction) -> {
                    // A given callback receives the dialog and must dismiss it itself. Without
                    // one, agreeing just closes the dialog.
                    if (dialogCallback != null) {
                        dialogCallback.onClick(materialDialog, dialogAction);
                    } else {
                        materialDialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Closes the privacy dialog before the first reminder opens, so only one
                        // dialog is on screen.
                        dialog.dismiss();
                        //拒绝协议后再次提醒
                        DialogLoader.getInstance().showConfirmDialog(
                                context,
                                ResUtils.getString(R.string.title_reminder),
                                String.format(ResUtils.getString(R.string.content_privacy_explain_again), ResUtils.getString(R.string.app_name)),
                                ResUtils.getString(R.string.lab_look_again), // 查看协议
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Builds a brand-new privacy dialog with the same
                                        // callback, so agreeing still reaches the caller.
                                        showPrivacyDialog(context, dialogCallback);
                                    }
                                },
                                ResUtils.getString(R.string.lab_still_disagree), // 仍然不同意
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Second reminder: looking again restarts the privacy
                                        // dialog, and the other button ends the app.
                                        dialog.dismiss();
                                        //仍然不同意协议时再次提醒
                                        DialogLoader.getInstance().showConfirmDialog(context, ResUtils.getString(R.string.content_think_about_it_again), ResUtils.getString(R.string.lab_look_again), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                showPrivacyDialog(context, dialogCallback);
                                            }
                                        }, ResUtils.getString(R.string.lab_exit_app), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                //退出应用
                                                XUtil.exitApp();
                                            }
                                        });
                                    }
                                });
                    }
                })
                .build();

        // The content is set after build() and before show(). The next line then enables link
        // handling on the same content view.
        customDialog.setContent(buildAgreementText(context));
        // A TextView ignores ClickableSpan taps unless it uses LinkMovementMethod.
        customDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());

        customDialog.show();

        // Returned already showing, so a caller can keep it and dismiss it later.
        return customDialog;
    }
}
