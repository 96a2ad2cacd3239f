/*
 * Builds the login consent sentence as a SpannableString, with custom colors and click handlers on
 * fixed character ranges. The caller's customName is inserted between the two bracketed agreement
 * titles and the trailing notice.
 */
package com.beltavex.wbhd.utils.login;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.xuexiang.xaop.logger.XLogger;

public class PrivityClickableSpan {

    public static SpannableString buildPrivacyText( String customName) {
        String privacy = "为了更好地保障您的合法权益，请您阅读并同意以下协议《云朵服务协议》《隐私政策》" + customName + "未注册手机号将自动注册。";
        SpannableString spannableString = new SpannableString(privacy);
        // Offsets count UTF-16 chars of the fixed prefix: 25 is the first bracket of the first
        // title and 33 is exclusive, so 25–33 covers that title with its brackets; 33–39 covers
        // the second title. Both click handlers only log.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3FCECB")), 25, 33, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        XLogger.debug("点击了第一条");
                    }
                },
                25,
                33,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3FCECB")), 33, 39, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        XLogger.debug("点击了第二条");
                    }
                },
                33,
                39,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // An empty name skips the third span. Otherwise 39–51 is always twelve characters from the
        // start of the name. The twelve-character tail after the name keeps the end index within
        // the string even for a one-character name.
        if (!"".equals(customName)){
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3FCECB")), 39, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            XLogger.debug("点击了第三条");
                        }
                    },
                    39,
                    51,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


}
