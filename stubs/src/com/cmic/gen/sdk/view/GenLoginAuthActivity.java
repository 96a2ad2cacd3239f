/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.view.GenLoginAuthActivity, the authorization page): only what GenAuthnHelper needs. */
package com.cmic.gen.sdk.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONObject;

/**
 * The carrier authorization page: the app's custom content view behind the masked number, the
 * login button and the privacy box, styled from the GenAuthThemeConfig given to GenAuthnHelper.
 */
public class GenLoginAuthActivity extends AppCompatActivity {
    private GenAuthnHelper helper;
    private GenAuthThemeConfig config;
    private CheckBox privacyBox;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = GenAuthnHelper.getInstance(this);
        config = helper.getAuthThemeConfig();
        if (config == null) {
            config = new GenAuthThemeConfig.Builder().build();
        }
        helper.attach(this);
        // Only the colour is applied. lightStatusBar is never read, so the status bar icons keep
        // their default shade, unlike in the real SDK.
        if (config.statusBarColor != 0) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(config.navColor != 0 ? config.navColor : Color.WHITE);
        root.setFitsSystemWindows(config.fitsSystemWindows);
        if (config.authContentView != null) {
            if (config.authContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) config.authContentView.getParent()).removeView(config.authContentView);
            }
            root.addView(config.authContentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(30);
        panel.setPadding(pad, 0, pad, 0);

        TextView number = new TextView(this);
        number.setText(helper.maskedPhone());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.numberSize > 0 ? config.numberSize : 23);
        number.setTextColor(config.numberColor != 0 ? config.numberColor : Color.BLACK);
        if (config.numberBold) {
            number.setTypeface(Typeface.DEFAULT_BOLD);
        }
        panel.addView(number);

        Button login = new Button(this);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.logBtnTextSize);
        // A button image from setLogBtnImgPath is never loaded. The button is a flat fill of the
        // privacy clause colour instead.
        login.setBackgroundColor(config.privacyClauseColor);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                config.logBtnWidth > 0 ? dp(config.logBtnWidth) : ViewGroup.LayoutParams.MATCH_PARENT,
                config.logBtnHeight > 0 ? dp(config.logBtnHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = dp(24);
        panel.addView(login, btnParams);

        LinearLayout privacyRow = new LinearLayout(this);
        privacyRow.setOrientation(LinearLayout.HORIZONTAL);
        privacyRow.setGravity(Gravity.CENTER_VERTICAL);
        privacyBox = new CheckBox(this);
        privacyBox.setChecked(config.privacyState);
        privacyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (config.checkedChangeListener != null) {
                    config.checkedChangeListener.onCheckedChanged(isChecked);
                }
            }
        });
        privacyRow.addView(privacyBox);
        TextView privacy = new TextView(this);
        // The sentence is set as plain text, so the clauses cannot be tapped. The real SDK makes
        // each clause a link to its page.
        privacy.setText(privacyText());
        privacy.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.privacyTextSize);
        privacy.setTextColor(config.privacyTextColor);
        privacyRow.addView(privacy);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(16);
        panel.addView(privacyRow, rowParams);

        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(panel, panelParams);
        setContentView(root);
    }

    private void onLoginClicked() {
        if (!privacyBox.isChecked()) {
            if (config.checkBoxListener != null) {
                config.checkBoxListener.onLoginClick(this, new JSONObject());
            } else {
                Toast.makeText(this, config.checkTipText, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (config.loginClickListener != null) {
            config.loginClickListener.onLoginClickStart(this, new JSONObject());
        }
        answered = true;
        // The token is issued at once on the tap with no network request. The real SDK fetches it
        // from the carrier, and that request can fail or time out at this point.
        JSONObject result = helper.issueToken();
        if (config.loginClickListener != null) {
            config.loginClickListener.onLoginClickComplete(this, result);
        }
    }

    /** The privacy sentence with the carrier clause and the app's clauses in book-title marks. */
    private String privacyText() {
        String open = config.privacyBookSymbol ? "《" : "";
        String close = config.privacyBookSymbol ? "》" : "";
        String text = config.privacyText == null ? "" : config.privacyText;
        text = text.replace("$$运营商条款$$", open + "中国移动认证服务条款" + close);
        for (int i = 0; i + 1 < config.clauses.length; i += 2) {
            String name = config.clauses[i];
            if (name != null && !name.isEmpty() && text.contains(name) && !text.contains(open + name + close)) {
                text = text.replace(name, open + name + close);
            }
        }
        return text;
    }

    @Override
    public void onBackPressed() {
        if (config.backPressedListener != null) {
            config.backPressedListener.onBackPressed();
        } else {
            finish();
        }
        if (!answered) {
            answered = true;
            helper.userCancelled();
        }
    }

    @Override
    protected void onDestroy() {
        helper.detach(this);
        if (!answered && isFinishing()) {
            answered = true;
            helper.userCancelled();
        }
        super.onDestroy();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
