/*
 * Binds a Toolbar-rooted view tree that the caller has already built, finding three
 * XUIAlphaImageViews, a TextView title and a plain View line under it. There is no inflate, so
 * bind is the only entry point, and it expects a Toolbar root containing all five IDs. Any lookup
 * that comes back null ends bind with a NullPointerException naming that ID.
 */
package com.beltavex.wbhd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeToolbarWebBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;
    @NonNull
    public final XUIAlphaImageView ivBack;
    @NonNull
    public final XUIAlphaImageView ivFinish;
    @NonNull
    public final XUIAlphaImageView ivMore;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final View viewLine;

    private IncludeToolbarWebBinding(@NonNull Toolbar rootView, @NonNull XUIAlphaImageView ivBack, @NonNull XUIAlphaImageView ivFinish, @NonNull XUIAlphaImageView ivMore, @NonNull TextView toolbarTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFinish = ivFinish;
        this.ivMore = ivMore;
        this.toolbarTitle = toolbarTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
        // Checks run in the order iv_back, iv_finish, iv_more, toolbar_title, view_line. For
        // example, if only view_line is absent, the first four succeed and the message names
        // view_line.
        int id = R.id.iv_back;
        XUIAlphaImageView ivBack = rootView.findViewById(id);
        if (ivBack != null) {
            id = R.id.iv_finish;
            XUIAlphaImageView ivFinish = rootView.findViewById(id);
            if (ivFinish != null) {
                id = R.id.iv_more;
                XUIAlphaImageView ivMore = rootView.findViewById(id);
                if (ivMore != null) {
                    id = R.id.toolbar_title;
                    TextView toolbarTitle = rootView.findViewById(id);
                    if (toolbarTitle != null) {
                        id = R.id.view_line;
                        View viewLine = rootView.findViewById(id);
                        if (viewLine != null) {
                            // The cast to Toolbar happens only after all five lookups succeed, so
                            // a root of the wrong type surfaces here as a ClassCastException.
                            return new IncludeToolbarWebBinding((Toolbar)rootView, ivBack, ivFinish, ivMore, toolbarTitle, viewLine);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
