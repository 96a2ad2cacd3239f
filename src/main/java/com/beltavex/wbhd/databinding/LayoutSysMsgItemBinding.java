/*
 * Binds a message list item whose root must be a LinearLayout, finding five child views by id.
 * inflate builds the view tree from layout_sys_msg_item, can attach it to a parent, and then
 * passes the root to bind. bind checks the children in a fixed order and throws at the first one
 * that is absent. The private constructor is reached only through bind, so every public field is
 * non-null.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class LayoutSysMsgItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout isShowDetail;
    @NonNull
    public final TextView msgContent;
    @NonNull
    public final TextView msgTime;
    @NonNull
    public final TextView msgTitle;
    @NonNull
    public final RadiusImageView systemAvatar;

    private LayoutSysMsgItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout isShowDetail, @NonNull TextView msgContent, @NonNull TextView msgTime, @NonNull TextView msgTitle, @NonNull RadiusImageView systemAvatar) {
        this.rootView = rootView;
        this.isShowDetail = isShowDetail;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
        this.msgTitle = msgTitle;
        this.systemAvatar = systemAvatar;
    }

    @NonNull
    public static LayoutSysMsgItemBinding bind(@NonNull View view) {
        // Each lookup first records its id in missingId, so the exception after the nested ifs
        // names the exact view that was not found.
        int missingId = R.id.is_show_detail;
        LinearLayout isShowDetail = view.findViewById(R.id.is_show_detail);
        if (isShowDetail != null) {
            missingId = R.id.msg_content;
            TextView msgContent = view.findViewById(R.id.msg_content);
            if (msgContent != null) {
                missingId = R.id.msg_time;
                TextView msgTime = view.findViewById(R.id.msg_time);
                if (msgTime != null) {
                    missingId = R.id.msg_title;
                    TextView msgTitle = view.findViewById(R.id.msg_title);
                    if (msgTitle != null) {
                        missingId = R.id.system_avar;
                        RadiusImageView systemAvatar = view.findViewById(R.id.system_avar);
                        if (systemAvatar != null) {
                            // The root is cast to LinearLayout only after all five children are
                            // found.
                            return new LayoutSysMsgItemBinding((LinearLayout)view, isShowDetail, msgContent, msgTime, msgTitle, systemAvatar);
                        }
                    }
                }
            }
        }

        // This is the single failure exit for every nested check. The id is turned into its
        // resource name so the message can be read without looking up numbers.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutSysMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false so that the parent's layout
        // params are used without adding the view. The view is added only on the next step when
        // the caller asks for it.
        View root = inflater.inflate(R.layout.layout_sys_msg_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        // Binding runs after the view has been added, so a missing child throws while the view is
        // already in the parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
