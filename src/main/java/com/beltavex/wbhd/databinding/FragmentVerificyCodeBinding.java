/*
 * Binds fragment_verificy_code: inflate builds a tree with a LinearLayout root, and bind looks up
 * five TextViews and one VerificationCodeInputView inside it. The six views are checked one after
 * another, and the binding is created only when all are found. The first one not found stops bind
 * with a NullPointerException carrying its resource name. After binding, the public final fields
 * give direct, non-null access to each view.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class FragmentVerificyCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView bindPhoneTitles;
    @NonNull
    public final TextView getPhoneSms;
    @NonNull
    public final TextView showBindPhone;
    /**
     * Typed as the library's VerificationCodeInputView, so bind relies on the verify_code_phonebox
     * ID pointing at a view of that class in the layout.
     */
    @NonNull
    public final VerificationCodeInputView verifyCodePhoneBox;
    @NonNull
    public final TextView verifyCodeSecTitle;
    @NonNull
    public final TextView verifyCodeTitles;

    private FragmentVerificyCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView bindPhoneTitles, @NonNull TextView getPhoneSms, @NonNull TextView showBindPhone, @NonNull VerificationCodeInputView verifyCodePhoneBox, @NonNull TextView verifyCodeSecTitle, @NonNull TextView verifyCodeTitles) {
        this.rootView = rootView;
        this.bindPhoneTitles = bindPhoneTitles;
        this.getPhoneSms = getPhoneSms;
        this.showBindPhone = showBindPhone;
        this.verifyCodePhoneBox = verifyCodePhoneBox;
        this.verifyCodeSecTitle = verifyCodeSecTitle;
        this.verifyCodeTitles = verifyCodeTitles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentVerificyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root; with true it would
        // return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_verificy_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentVerificyCodeBinding bind(@NonNull View rootView) {
        // Checks follow the order of the fields. If bind_phone_titles is present but get_phone_sms
        // is not, id equals R.id.get_phone_sms at the throw and the remaining four views are
        // skipped.
        int id = R.id.bind_phone_titles;
        TextView bindPhoneTitles = rootView.findViewById(id);
        if (bindPhoneTitles != null) {
            id = R.id.get_phone_sms;
            TextView getPhoneSms = rootView.findViewById(id);
            if (getPhoneSms != null) {
                id = R.id.show_bind_phone;
                TextView showBindPhone = rootView.findViewById(id);
                if (showBindPhone != null) {
                    id = R.id.verify_code_phonebox;
                    VerificationCodeInputView verifyCodePhoneBox = rootView.findViewById(id);
                    if (verifyCodePhoneBox != null) {
                        id = R.id.verify_code_sec_title;
                        TextView verifyCodeSecTitle = rootView.findViewById(id);
                        if (verifyCodeSecTitle != null) {
                            id = R.id.verify_code_titles;
                            TextView verifyCodeTitles = rootView.findViewById(id);
                            if (verifyCodeTitles != null) {
                                return new FragmentVerificyCodeBinding((LinearLayout)rootView, bindPhoneTitles, getPhoneSms, showBindPhone, verifyCodePhoneBox, verifyCodeSecTitle, verifyCodeTitles);
                            }
                        }
                    }
                }
            }
        }

        // Reached only by falling out of the nested checks, with id still holding the last
        // attempted lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
