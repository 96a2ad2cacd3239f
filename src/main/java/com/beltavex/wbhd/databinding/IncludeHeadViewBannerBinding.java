/*
 * The banner view from the imported xui library is the whole binding: the SimpleImageBanner itself
 * is the root, passed to the public constructor and returned by getRoot.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public final class IncludeHeadViewBannerBinding implements ViewBinding {
    @NonNull
    private SimpleImageBanner rootView;

    public IncludeHeadViewBannerBinding(@NonNull SimpleImageBanner rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SimpleImageBanner getRoot() {
        return this.rootView;
    }

}
