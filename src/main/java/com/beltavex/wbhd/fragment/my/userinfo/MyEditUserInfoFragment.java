/*
 * Fragment page for editing the signed-in user's profile. initViews requests the profile tagged
 * "getEditUser" and fills the name, signature, birthday, sex, avatar and background rows from
 * UserUtils. It also subscribes to LiveDataBus channels that the name and signature pages publish
 * to. Clicks open those pages, open a date picker, or launch an image picker with request code
 * 188. A chosen birthday, or the id of an uploaded image, is sent as a profile update together
 * with the current signature. A successful image update sets dataChanged, so onDestroy refetches
 * the profile and announces the avatar change.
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
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.entity.UploadImage;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.databinding.FragmentMyEditUserInfoBinding;
import com.beltavex.wbhd.dialog.pickdatetime.DatePickDialog;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.OnSureListener;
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
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.data.DateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@Page(anim = CoreAnim.slide)
public class MyEditUserInfoFragment extends SupportFragment<FragmentMyEditUserInfoBinding> implements View.OnClickListener {
    /**
     * Package-private so MyEditUserInfoFragment$8 can read it. It holds the server value at first,
     * then the picker's "yyyy-MM-dd" text.
     */
    String birthday;
    /**
     * nickname and signature mirror what the rows display; signature is resent with every profile
     * update this page makes.
     */
    private String nickname, signature, savedNickname, uploadedImageId, backgroundName;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * 1 selects the avatar; any other value selects the background. It is read when the picker
     * result arrives and again when the upload finishes.
     */
    private int imageType;
    private LoginGetUserInfo userInfo;
    private CustomRequest request = XHttp.custom();
    private List<UploadImage> uploadImages = new ArrayList<>();
    /**
     * Set only after an image update reports back; onDestroy checks it to decide whether to
     * refetch the profile.
     */
    private Boolean dataChanged = false;

    @Override
    @NonNull
    protected FragmentMyEditUserInfoBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyEditUserInfoBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("编辑资料");
        titleBar.setActionTextColor(getResources().getColor(R.color.app_title));
        return titleBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with code 188 are handled, the code both picker launches in
        // onClick use.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                selectedMedia = PictureSelector.obtainSelectorList(data);
                // Exceptions while starting the upload are caught and printed here, so this block
                // does not stop the preview step below.
                try {
                    uploadImage(selectedMedia.get(0).getCompressPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The compressed file is previewed locally straight away: in the avatar view when
                // imageType is 1, otherwise in the background view.
                if (imageType == 1) {
                    binding.showSelectImg.setImageURI(Uri.fromFile(new File(selectedMedia.get(0).getCompressPath())));
                } else {
                    binding.editUserBackground.setImageURI(Uri.fromFile(new File(selectedMedia.get(0).getCompressPath())));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_go_edit_name:
                createPageWithArgs(MyEditNameFragment.class, "name", nickname, "mySignature", signature);
                break;
            case R.id.change_birthday:
                showBirthdayPicker();
                break;
            case R.id.my_go_edit_sign:
                createPageWithArg(MyEditSignatureFragment.class, "mySignature", signature);
                break;
            case R.id.select_img:
                // imageType is assigned right after launching the picker; the result comes back
                // later through onActivityResult, so the value is in place when it is read.
                SelectorHelper.INSTANCE.openPortraitCropPicker(this, 188);
                imageType = 1;
                break;
            case R.id.my_go_edit_background:
                SelectorHelper.INSTANCE.openFragmentPicker(this, 188);
                imageType = 2;
                break;
        }
    }

    /**
     * Builds a year/month/day picker ranging from 1 January 1900 to today. It opens on the stored
     * birthday, or on 1 January 2000 when none is stored.
     */
    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        Calendar calendarCurrent = Calendar.getInstance();

        calendarStart.set(1900, Calendar.JANUARY, 1);
        // Uses today's date as the end; the time of day stays as getInstance left it.
        calendarEnd.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        // A non-empty stored birthday is parsed as year-month-day; if that parse yields null,
        // requireNonNull throws and no dialog is shown.
        if (userInfo != null && userInfo.getBirthday() != null && !Objects.equals(userInfo.getBirthday(), "")) {
            calendarCurrent.setTime(Objects.requireNonNull(DateUtils.string2Date(userInfo.getBirthday(), DateUtils.YYYY_MM_DD.get())));
        } else {
            calendarCurrent.set(2000, Calendar.JANUARY, 1);
        }
        new DatePickDialog.Builder()
                .setTypes(DateParams.TYPE_YEAR, DateParams.TYPE_MONTH, DateParams.TYPE_DAY)
                .setCurrentDate(calendarCurrent.getTime())
                .setStartDate(calendarStart.getTime())
                .setEndDate(calendarEnd.getTime())
                .setSureListener(new OnSureListener() {
                    @Override
                    public void onSure(Date date) {
                        // The chosen date is formatted with the default locale, for example 5
                        // March 1995 becomes "1995-03-05", and kept in the field the update
                        // listener reads.
                        birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        JsonObject jsonObject = PostUtils.buildPostParams();
                        jsonObject.addProperty("birthday", birthday);
                        // The current signature goes out with the birthday, alongside whatever
                        // PostUtils.buildPostParams supplies.
                        jsonObject.addProperty("signature", signature);
                        UpdataUserInfo updataUserInfo = new UpdataUserInfo();
                        UpdataUserInfo.updateInfo(jsonObject);
                        // The listener is attached to a new instance after the static updateInfo
                        // call, and its callback updates the row without inspecting state.
                        updataUserInfo.setListener(new UpdataUserInfo.onUpdataInfoListener() {
                            @Override
                            public void onResult(Boolean state) {
                                binding.changeBirthday.setRightText(birthday);
                                binding.changeBirthday.setRightColor("#1F1F1F");
                            }
                        });
                    }
                }).show(context);
    }

    @SuppressLint("CheckResult")
    private void uploadImage(String fileStr) {
        try {
            ImageUploadUtils imageUploadUtils = new ImageUploadUtils();
            imageUploadUtils.uploadImage(this, fileStr);
            imageUploadUtils.setListener(new ImageUploadUtils.onUploadImgListener() {
                @Override
                public void Listener(String imageId) {
                    // The id is kept in uploadedImageId before the update request is built from
                    // it.
                    uploadedImageId = imageId;
                    JsonObject jsonObject = PostUtils.buildPostParams();
                    // The key is chosen from imageType as it stands when the upload callback
                    // fires: avatarId for 1, backgroundImgId otherwise.
                    if (imageType == 1) {
                        jsonObject.addProperty("avatarId", imageId);
                    } else {
                        jsonObject.addProperty("backgroundImgId", imageId);
                    }
                    jsonObject.addProperty("signature", signature);
                    UpdataUserInfo updataUserInfo = new UpdataUserInfo();
                    UpdataUserInfo.updateInfo(jsonObject);
                    updataUserInfo.setListener(new UpdataUserInfo.onUpdataInfoListener() {
                        @Override
                        public void onResult(Boolean state) {
                            // Marks the page as changed for onDestroy and posts true on
                            // "reFleshAll"; postValue may be called from a non-main thread.
                            dataChanged = true;
                            LiveDataBus.getInstance().getLiveData("reFleshAll").postValue(true);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an image update sets the flag; birthday changes alone do not trigger this refetch.
        if (dataChanged) {
            GetUserinfo getUserinfo = new GetUserinfo();
            GetUserinfo.fetchUserProfile("editUser");
            getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
                @Override
                public void Listener(String contact) {
                    if (Objects.equals(contact, "editUser")) {
                        // Announces the change with setValue, which LiveData requires to be called
                        // on the main thread.
                        LiveDataBus.getInstance().getLiveData("change_home_tab_avar").setValue("change");
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Five rows route to onClick; the sex row gets no listener, so it is display-only on this
     * page.
     */
    @Override
    protected void initListeners() {
        binding.myGoEditName.setOnClickListener(this);
        binding.changeBirthday.setOnClickListener(this);
        binding.myGoEditSign.setOnClickListener(this);
        binding.myGoEditBackground.setOnClickListener(this);
        binding.selectImg.setOnClickListener(this);
    }

    /**
     * Starts the profile fetch, then subscribes to three LiveDataBus channels, each observed for
     * this fragment's lifecycle.
     */
    @Override
    protected void initViews() {
        GetUserinfo getUserinfo = new GetUserinfo();
        GetUserinfo.fetchUserProfile("getEditUser");
        getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
            @Override
            public void Listener(String code) {
                // Only the "getEditUser" reply fills the form; the data is read from UserUtils,
                // not from the callback argument.
                if (Objects.equals(code, "getEditUser")) {
                    userInfo = UserUtils.getUserInfo();
                    if (userInfo != null) {
                        nickname = userInfo.getNickname();
                        savedNickname = userInfo.getNickname();
                        birthday = userInfo.getBirthday();
                        signature = userInfo.getSignature();
                        ImageLoader.get().loadImage(binding.showSelectImg, userInfo.getAvatarUrl());
                        // The avatar is always loaded, but the background is loaded only when its
                        // URL is not the empty string.
                        if (!Objects.equals(userInfo.getBackgroundImgUrl(), "")) {
                            ImageLoader.get().loadImage(binding.editUserBackground, userInfo.getBackgroundImgUrl());
                        }
                        binding.myGoEditName.setRightText(nickname);
                        // An empty signature shows the grey placeholder text; any other value is
                        // shown in the darker colour.
                        binding.myGoEditSign.setRightText(Objects.equals(signature, "") ? "请输入个性签名" : signature);
                        binding.myGoEditSign.setRightColor(Objects.equals(signature, "") ? "#959595" : "#1C1C1C");
                        binding.changeBirthday.setRightText(birthday);
                        // An empty birthday is shown in grey, any other value in the darker colour
                        // that the update listeners also apply.
                        binding.changeBirthday.setRightColor(Objects.equals(birthday, "") ? "#959595" : "#1F1F1F");
                        // Sex code 1 shows 男; every other value, including 0, shows 女.
                        binding.editMySex.setRightText(userInfo.getSex() == 1 ? "男" : "女");
                    }
                }
            }
        });
        // 获取并观察编辑后的更改
        LiveDataBus.getInstance().getTypedLiveData("edit_my_nickname", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String newNickname) {
                // Updates the row and the field, so a later profile update from this page sends
                // the new nickname field value only if the request builders use it; they currently
                // send signature, not nickname.
                nickname = newNickname;
                binding.myGoEditName.setRightText(nickname);
            }
        });
        LiveDataBus.getInstance().getTypedLiveData("edit_my_signature", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String contact) {
                // Keeps the field in step with the row, so the next birthday or image update
                // resends this signature, using the same colouring rule as initViews.
                signature = contact;
                binding.myGoEditSign.setRightText(signature);
                binding.myGoEditSign.setRightColor(Objects.equals(signature, "") ? "#959595" : "#1C1C1C");
            }
        });
        LiveDataBus.getInstance().getTypedLiveData("changeMyBackground", JsonObject.class).observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject object) {
                // The payload carries "path", a local file shown as the background preview, and
                // "name", stored in backgroundName; no update request is sent from here.
                binding.editUserBackground.setImageURI(Uri.fromFile(new File(object.get("path").getAsString())));
                backgroundName = object.get("name").getAsString();
            }
        });
    }
}
