/*
 * Edits the user's nickname. The current name and signature arrive as arguments. initViews fills
 * the field and attaches a TextWatcher that recolors the title bar's "完成" action by rebuilding the
 * bar, and trims input over 12 units. Pressing the action rejects an empty name and pops back if
 * the name is unchanged. Otherwise it sends the nickname with the signature, and on success
 * publishes the new name on "edit_my_nickname" and true on "reFleshAll".
 */
package com.beltavex.wbhd.fragment.my.userinfo;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.EmojiStringUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.databinding.FragmentMyEditNameBinding;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.user.UpdataUserInfo;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Objects;

@Page(anim = CoreAnim.slide)
public class MyEditNameFragment extends SupportFragment<FragmentMyEditNameBinding> implements View.OnClickListener {
    private String originalName;
    private String signature;
    /**
     * Reassigned each time initTitleBar rebuilds the bar.
     */
    private TitleBar titleBar;
    /**
     * Read only when initTitleBar builds the action; onTextChanged updates it before each rebuild.
     * It starts with the colour used for "empty or unchanged".
     */
    private String titleColor = "#959595";

    @Override
    protected TitleBar initTitleBar() {
        titleBar = super.initTitleBar();
        titleBar.setTitle("昵称");
        // Colour is fixed when the bar is built, which is why each text change removes and
        // rebuilds the bar.
        titleBar.setActionTextColor(Color.parseColor(titleColor));
        titleBar.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                // The action stays clickable whatever its colour, so the empty and unchanged
                // checks are repeated here; an empty name shows a toast and keeps the screen open.
                if (Objects.equals(binding.myName.getText().toString(), "")) {
                    MyToastUtils.showToast("昵称不能为空");
                } else if (Objects.equals(originalName, binding.myName.getText().toString())) {
                    popToBack();
                } else {
                    JsonObject postParams = PostUtils.buildPostParams();
                    postParams.addProperty("nickname", binding.myName.getText().toString());
                    // The signature argument is resent alongside the nickname so the update
                    // carries both fields.
                    postParams.addProperty("signature", signature);
                    UpdataUserInfo mUpdataUserInfo = new UpdataUserInfo();
                    UpdataUserInfo.updateInfo(postParams);
                    mUpdataUserInfo.setListener(new UpdataUserInfo.onUpdataInfoListener() {
                        @Override
                        public void onResult(Boolean result) {
                            if (result) {
                                // The value is read from the field again at callback time, so it
                                // is whatever the field holds when the result arrives.
                                LiveDataBus.getInstance().getLiveData("edit_my_nickname")
                                        .setValue(binding.myName.getText().toString());
                                LiveDataBus.getInstance().getLiveData("reFleshAll").postValue(true);
                            }
                            // Pops back on failure too, without publishing anything.
                            popToBack();
                        }
                    });
                }
            }
        });

        return titleBar;
    }

    @Override
    @NonNull
    protected FragmentMyEditNameBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentMyEditNameBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            originalName = getArguments().getString("name");
            signature = getArguments().getString("mySignature");
        }
    }

    @Override
    protected void initListeners() {
    }


    @Override
    protected void initViews() {
        binding.myName.setText(originalName);
        binding.myName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text equal to the original, gets the first colour. For example,
                // with original "Tom", typing "Tomm" switches to the second colour and deleting
                // back to "Tom" switches back.
                if (s.length() == 0 || Objects.equals(s.toString(), originalName)) {
                    titleColor = "#959595";
                } else {
                    titleColor = "#3FCECB";
                }
                ViewGroup contentView = (ViewGroup) getContentView();
                // The old bar is removed first because initTitleBar creates a new bar on every
                // call; if index 0 is not a TitleBar, nothing is rebuilt.
                if (contentView.getChildAt(0) instanceof TitleBar) {
                    contentView.removeViewAt(0);
                   initTitleBar();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断当前字数
                if (EmojiStringUtils.getTextLength(binding.myName) > 12) {
                    // 超过12个字时截断文本并提示
                    EmojiStringUtils.limitTextLength(binding.myName, 12);
                    // The toast follows the truncation, so the user sees why the text was cut.
                    MyToastUtils.showToast(getString(R.string.global_input_text_beyond_the_range_of_user_name));
                }

            }
        });
    }
}
