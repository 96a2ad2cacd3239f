/*
 * Edits the user's personal signature. The current signature arrives as the "mySignature" argument
 * and fills the field. A TextWatcher rebuilds the title bar so its "完成" action takes one colour
 * when the text is empty or unchanged and another otherwise, and it trims input over 36 units.
 * Pressing the action ignores an empty signature. Otherwise it sends only the new signature, and
 * on success publishes it on "edit_my_signature" before popping back.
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
import com.beltavex.wbhd.databinding.FragmentMyEditSignatureBinding;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.user.UpdataUserInfo;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Objects;

@Page(anim = CoreAnim.slide)
public class MyEditSignatureFragment extends SupportFragment<FragmentMyEditSignatureBinding> implements View.OnClickListener {
    /**
     * Compared against the live text to choose the action colour; it is not used to skip unchanged
     * submissions.
     */
    private String originalSignature;
    /**
     * Read only when initTitleBar builds the action; onTextChanged updates it before each rebuild.
     */
    private String textColor = "#959595";

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("个性签名");
        titleBar.setActionTextColor(Color.parseColor(textColor));
        titleBar.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                String mySignature = binding.mySignature.getText().toString();
                // An empty signature returns silently, with no toast and no navigation, so the
                // screen stays open.
                if (mySignature.equals("")) {
                    return;
                }else {
                    JsonObject postParams = PostUtils.buildPostParams();
                    // Only the signature is sent here, unlike the name and background screens,
                    // which also send fields they do not change.
                    postParams.addProperty("signature", mySignature);
                    UpdataUserInfo mUpdataUserInfo = new UpdataUserInfo();
                    UpdataUserInfo.updateInfo(postParams);
                    mUpdataUserInfo.setListener(new UpdataUserInfo.onUpdataInfoListener() {
                        @Override
                        public void onResult(Boolean result) {
                            if (result) {
                                // Publishes the captured string from the time of the click, not
                                // the field's current text.
                                LiveDataBus.getInstance().getLiveData("edit_my_signature").setValue(mySignature);
                            }
                            // Pops back whether or not the update succeeded.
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
    protected FragmentMyEditSignatureBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentMyEditSignatureBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            originalSignature = getArguments().getString("mySignature");
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        binding.mySignature.setText(originalSignature);
        binding.mySignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same colour rule as the name screen: with original "hi", typing "hi!" gives the
                // second colour, and clearing the field gives the first.
                if (s.length() == 0 || Objects.equals(s.toString(), originalSignature)) {
                    textColor="#959595";
                } else {
                    textColor="#3FCECB";
                }
                ViewGroup contentView = (ViewGroup) getContentView();
                // Removes the current bar before initTitleBar builds a new one with the updated
                // colour, because each call creates a new bar.
                if (contentView.getChildAt(0) instanceof TitleBar) {
                    contentView.removeViewAt(0);
                    initTitleBar();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断当前字数
                if (EmojiStringUtils.getTextLength(binding.mySignature) > 36) {
                    // 超过36个字时截断文本并提示
                    EmojiStringUtils.limitTextLength(binding.mySignature, 36);
                    // Length is measured and trimmed by EmojiStringUtils rather than
                    // String.length(); the toast explains the cut.
                    MyToastUtils.showToast(getString(R.string.global_input_text_beyond_the_range_of_user_signature));
                }
            }
        });
    }

}
