/*
 * Lets the user pick a new profile background image and save it. initViews requests the user
 * profile and, when its listener reports the "getBackEditUser" type, loads the stored background
 * URL into showImages. Tapping the image opens a picker under request code 188; onActivityResult
 * keeps the first selection's compressed path in imagePath and previews it. Confirming with no
 * selection only pops back. Otherwise uploadBackground uploads the file, sends the returned image
 * id with the signature argument, and on success publishes the id and local path on
 * "changeMyBackground" before popping back.
 */
package com.beltavex.wbhd.fragment.my.userinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.databinding.FragmentMyEditBackdgroundBinding;
import com.beltavex.wbhd.utils.ImageUploadUtils;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.beltavex.wbhd.utils.user.UpdataUserInfo;
import com.google.gson.JsonObject;
import com.luck.picture.custom.SelectorHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Page(anim = CoreAnim.slide)
public class MyEditBackdgroundFragment extends SupportFragment<FragmentMyEditBackdgroundBinding> implements View.OnClickListener {
    /**
     * Read from the "mySignature" argument in initArgs and sent back unchanged with the background
     * update, so the update request carries both fields.
     */
    private String signature;
    private LoginGetUserInfo userInfo;
    /**
     * Replaced by each picker result; only element 0 is ever read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Stays null until an image is picked; onClick treats null as "nothing changed".
     */
    private String imagePath;

    @Override
    @NonNull
    protected FragmentMyEditBackdgroundBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentMyEditBackdgroundBinding.inflate(inflater, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLogger.debug("jinlaile");
        if (resultCode == Activity.RESULT_OK) {
            // 188 must match the request code passed to openFragmentPicker in onClick; results for
            // any other code are ignored.
            if (requestCode == 188) {
                selectList = PictureSelector.obtainSelectorList(data);
                // The compressed path of the first pick is both the file that gets uploaded and
                // the path later posted on the bus.
                imagePath = selectList.get(0).getCompressPath();
                XLogger.debug("mSelectList" + selectList);
                binding.showImages.setImageURI(Uri.fromFile(new File(selectList.get(0).getCompressPath())));
            }
        }
    }

    @SuppressLint("CheckResult")
    private void uploadBackground(String path) {
        try {
            ImageUploadUtils mImageUploadUtils = new ImageUploadUtils();
            // Two stages: the upload listener receives the server image id, and only that id is
            // used in the profile update.
            mImageUploadUtils.uploadImage(MyEditBackdgroundFragment.this, path);
            mImageUploadUtils.setListener(new ImageUploadUtils.onUploadImgListener() {
                @Override
                public void Listener(String imgId) {
                    JsonObject postParams = PostUtils.buildPostParams();
                    postParams.addProperty("backgroundImgId", imgId);
                    postParams.addProperty("signature", signature);
                    UpdataUserInfo mUpdataUserInfo = new UpdataUserInfo();
                    UpdataUserInfo.updateInfo(postParams);
                    mUpdataUserInfo.setListener(new UpdataUserInfo.onUpdataInfoListener() {
                        @Override
                        public void onResult(Boolean result) {
                            if (result) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("name", imgId);
                                jsonObject.addProperty("path", imagePath);
                                // "name" carries the server image id and "path" the local
                                // compressed file, so subscribers get both; postValue may be
                                // called from any thread.
                                LiveDataBus.getInstance().getLiveData("changeMyBackground").postValue(jsonObject);
                            }
                            // Pops back whether or not the update succeeded; on failure nothing is
                            // published.
                            popToBack();
                        }
                    });

                }
            });
        } catch (Exception e) {
            // If setting up the upload throws, the trace is printed and the screen stays open.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_images:
                SelectorHelper.INSTANCE.openFragmentPicker(MyEditBackdgroundFragment.this, 188);
                break;
            case R.id.bg_go_back:
                popToBack();
                break;
            case R.id.sure_bg_image:
                // With no picked image there is nothing to save, so confirming behaves like the
                // back button.
                if (imagePath == null) {
                    popToBack();
                } else {
                    uploadBackground(imagePath);
                }
                break;
        }
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        StatusBarUtils.initStatusBarStyle(getActivity(), false, getContext().getResources().getColor(R.color.app_theme_bg));
        if (getArguments() != null) {
            signature = getArguments().getString("mySignature");
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        // No title bar is built; the layout's own bg_go_back and sure_bg_image views take its
        // place.
        return null;
    }

    @Override
    protected void initListeners() {
        binding.showImages.setOnClickListener(this);
        binding.sureBgImage.setOnClickListener(this);
        binding.bgGoBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        GetUserinfo mGetUserinfo = new GetUserinfo();
        GetUserinfo.fetchUserProfile("getBackEditUser");
        mGetUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
            @Override
            public void Listener(String type) {
                // The type string filters callbacks to this request, matching the value passed to
                // fetchUserProfile.
                if (Objects.equals(type, "getBackEditUser")) {
                    userInfo = UserUtils.getUserInfo();
                    // An empty URL means no background is stored, so the view keeps what the
                    // layout shows.
                    if (!Objects.equals(userInfo.getBackgroundImgUrl(), "")) {
                        ImageLoader.get().loadImage(binding.showImages, userInfo.getBackgroundImgUrl());
                    }
                }
            }
        });
    }
}
