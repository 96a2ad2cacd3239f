/*
 * Drives the screen where a newly registered user sets an avatar, nickname, sex and birthday
 * before entering the app. Every tap goes through onClick. The sex buttons, the nickname watcher
 * and the date picker each call updateNextButton, which recomputes inputIncomplete and restyles
 * the next button. The avatar is picked with request code 188 and returned in onActivityResult,
 * which uploads it and keeps the returned id in avatarId. Submitting sends the fields, then
 * checkUserInfoAndEnterMain opens MainActivity once the profile check reports "perfect". Both the
 * back key and the title bar's back button show an exit dialog that can abandon registration.
 */
package com.beltavex.wbhd.fragment.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.EmojiStringUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.PageParams;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentPerfectUserInfoBinding;
import com.beltavex.wbhd.dialog.pickdatetime.DatePickDialog;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.OnSureListener;
import com.beltavex.wbhd.ui.widget.dialog.TipDialog;
import com.beltavex.wbhd.utils.DensityHelper;
import com.beltavex.wbhd.utils.ImageUploadUtils;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.custom.SelectorHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 注册页
 */
@Page(anim = CoreAnim.slide)
public class perfectUserInfoFragment extends SupportFragment<FragmentPerfectUserInfoBinding> implements View.OnClickListener {

    /**
     * Created on the first back attempt and reused afterwards, so its delegate is attached only
     * once.
     */
    private TipDialog exitDialog;
    /**
     * 0 means no sex chosen yet, 1 is male and 2 is female; 0 blocks submission in both
     * updateNextButton and the next-button handler.
     */
    private int sex = 0;
    /**
     * Replaced by the picker result; only its first entry is used, for both upload and preview.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * One request builder shared by the nickname generation and profile update calls.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Stays null until the upload listener delivers an id; submitUserInfo omits the field while it
     * is null.
     */
    private String avatarId;//头像id
    /**
     * Only drives the next button's background; the next-button handler repeats its own checks
     * rather than reading this flag.
     */
    private boolean inputIncomplete = true;//是否填写完整

    private void onTitleBarBackClick(View v) {
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks within 1500 ms of the previous one on the same view are dropped, so a double tap
        // cannot submit twice or open two pickers.
        if (ClickUtils.isFastDoubleClick(view, 1500L)) return;// 防止快速点击
        switch (id) {
            case R.id.perfect_avar:

                // The 188 request code must match the check in onActivityResult, or the cropped
                // image would be ignored.
                SelectorHelper.INSTANCE.openPortraitCropPicker(this, 188);

                break;
            case R.id.change_my_name:
                fetchNickname();
                break;
            case R.id.perfect_birthday_pick:
                showBirthdayPicker();
                break;
            case R.id.perfect_select_man:
                sex = 1;//男
                binding.perfectSelectMan.setBackgroundResource(R.drawable.bg_sex_select);
                binding.perfectSelectWoman.setBackgroundResource(R.drawable.bg_radiu_shodaw);
                updateNextButton();
                break;
            case R.id.perfect_select_woman:
                sex = 2;//女
                binding.perfectSelectMan.setBackgroundResource(R.drawable.bg_radiu_shodaw);
                binding.perfectSelectWoman.setBackgroundResource(R.drawable.bg_sex_w_select);
                updateNextButton();
                break;
            case R.id.perfect_next:
                String persName = binding.perfectName.getText().toString();
                String persBirt = binding.perfectBirthdayPick.getText().toString();
                // Checks run in order name, sex, birthday, and only the first missing field is
                // reported. A name of only spaces passes, because nothing is trimmed.
                if (persName != null && persName.length() > 0) {
                    if (sex == 0) {
                        MyToastUtils.show("请选择性别");
                        return;
                    }
                    // The birthday view still showing its placeholder text means no date has been
                    // picked yet.
                    if (Objects.equals(persBirt, "请选择你的出生日期")) {
                        MyToastUtils.show("请选择你的出生日期");
                        return;
                    }
                    submitUserInfo();
                } else {
                    MyToastUtils.show("请输入昵称");
                }

                break;
        }

    }

    //按键返回监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back here keeps the user from leaving silently; the exit dialog decides
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        // Only Back is handled here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected TitleBar initTitleBar() {
        // The title bar's back arrow also routes to showExitDialog, and its title is cleared to an
        // empty string.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), this::onTitleBarBackClick);
        titleBar.setLeftImageDrawable(getResources().getDrawable(R.mipmap.icon_back_black));
        titleBar.setTitleColor(getResources().getColor(R.color.app_title));
        titleBar.setTitleSize(DensityHelper.spToPx(getActivity(), 17.0F));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle("");
        return titleBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                // The compressed path of the first selected item is uploaded and also shown as a
                // local preview. The preview is set right away, without waiting for the upload to
                // return an id.
                mSelectList = PictureSelector.obtainSelectorList(data);
                XLogger.debug("mSelectList" + mSelectList.get(0).getCompressPath());
                try {
                    // Upload failures are only printed, and the preview line below still runs.
                    uploadAvatar(mSelectList.get(0).getCompressPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                binding.perfectShowImg.setImageURI(Uri.fromFile(new File(mSelectList.get(0).getCompressPath())));

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the login flag "token_login_go_perfect" when this screen is destroyed, but only
        // if it is currently true.
        if (MsharedPreferencesDate.getInstance().getBoolean("token_login_go_perfect", false)) {
            MsharedPreferencesDate.getInstance().put("token_login_go_perfect", Boolean.FALSE).commit();
        }
    }

    @NonNull
    @Override
    protected FragmentPerfectUserInfoBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentPerfectUserInfoBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {
        binding.perfectAvar.setOnClickListener(this);
        binding.perfectBirthdayPick.setOnClickListener(this);
        binding.perfectSelectMan.setOnClickListener(this);
        binding.perfectSelectWoman.setOnClickListener(this);
        binding.perfectNext.setOnClickListener(this);
        binding.changeMyName.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // Prefills the avatar and nickname from stored defaults. An empty avatar URL skips
        // loading, so the layout's own image stays.
        String default_avatarUrl = MsharedPreferencesDate.getInstance().getString("default_avatarUrl", "");
        String default_nickname = MsharedPreferencesDate.getInstance().getString("default_nickname", "");
        if (!Objects.equals(default_avatarUrl, "")) {
            ImageLoader.get().loadImage(binding.perfectShowImg, default_avatarUrl);
        }
        binding.perfectName.setText(default_nickname);

        //监听输入框改变，限制昵称长度并刷新下一步按钮状态
        binding.perfectName.addTextChangedListener(new TextWatcher() {
            //开始输入前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //输入文本时调用
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //判断当前编辑框字符数大于最大值，用于删除输入字符
                int num = 12;
                // The limit of 12 is measured by EmojiStringUtils.getLength, not String.length.
                // Longer text is cut to 12 and a toast explains why.
                if (EmojiStringUtils.getLength(binding.perfectName) > num) {
                    EmojiStringUtils.limitLength(binding.perfectName, num);
                    MyToastUtils.show(getString(R.string.global_input_text_beyond_the_range_of_user_name));
                }
                // Runs on every edit, so clearing the name immediately switches the next button to
                // the disabled style.
                updateNextButton();

            }

            //完成编辑后调用
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the starting button style after the nickname prefill, before any watcher event has
        // fired.
        updateNextButton();

    }


    @SuppressLint("CheckResult")
    private void fetchNickname() {
        JsonObject objectParams = PostUtils.buildPostParams();
        // Asks the server for a generated nickname.
        request.call(request.create(ApiService.Ilogin.class)
                .generateNickname(objectParams))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object body) {
                        // The response body is an untyped Object, so it is serialized to JSON and
                        // parsed back as PageParams to read the nickname.
                        Gson gson = new Gson();
                        String json = gson.toJson(body);

                        PageParams objectall = gson.fromJson(json, PageParams.class);
                        // Setting the text fires the watcher, so the length limit and button
                        // refresh also apply to generated names.
                        binding.perfectName.setText(objectall.getNickname());


                    }
                });

    }


    /**
     * 验证是否填写完整
     */
    private void updateNextButton() {
        String perfectNameTrim = binding.perfectName.getText().toString();
        // Incomplete when the birthday is still the placeholder, sex is 0, or the name is exactly
        // empty. For example, name "Tom", sex 1 and birthday "2000-01-01" gives the enabled style.
        if (
                Objects.equals(binding.perfectBirthdayPick.getText().toString(), "请选择你的出生日期")
                        || sex == 0
                        || perfectNameTrim.equals("")
        ) {
            inputIncomplete = true;
        } else {
            inputIncomplete = false;
        }
        binding.perfectNext.setBackgroundResource(inputIncomplete ? R.drawable.bg_unabled_btn : R.drawable.bg_confirm_btn);


    }

    private void showBirthdayPicker() {
        Calendar selectDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar initDate = Calendar.getInstance();

        // Selectable dates run from 1900-01-01 through today, so future birthdays cannot be
        // picked.
        startDate.set(1900, Calendar.JANUARY, 1);
        endDate.set(selectDate.get(Calendar.YEAR), selectDate.get(Calendar.MONTH), selectDate.get(Calendar.DAY_OF_MONTH));

        // The wheel opens on 2000-01-01, not on today.
        initDate.set(2000, Calendar.JANUARY, 1);
        new DatePickDialog.Builder()
                .setTypes(DateParams.TYPE_YEAR, DateParams.TYPE_MONTH, DateParams.TYPE_DAY)
                .setCurrentDate(initDate.getTime())
                .setStartDate(startDate.getTime())
                .setEndDate(endDate.getTime())
                .setSureListener(new OnSureListener() {
                    @Override
                    public void onSure(Date date) {
                        // A picked date such as 1 March 1995 becomes "1995-03-01". submitUserInfo
                        // sends this text as the birthday, and it no longer equals the
                        // placeholder.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format = simpleDateFormat.format(date);
                        binding.perfectBirthdayPick.setText(format);
                        // Switches from the placeholder's color to the normal text color once a
                        // real date is shown.
                        binding.perfectBirthdayPick.setTextColor(Color.parseColor("#1f1f1f"));
                        updateNextButton();

                    }
                })
                .show(context);
    }

    //退出前弹出框
    private void showExitDialog() {

        if (exitDialog == null) {
            exitDialog = new TipDialog(getContext());
            exitDialog.setTitleText("还差一步就完成注册，确定放弃吗？");
            exitDialog.setCancelText("放弃");
            exitDialog.setConfirmText("继续注册");
            exitDialog.setDelegate(new TipDialog.Delegate() {
                @Override
                public void onCancel() {
                    // Choosing "放弃" (give up) drops the saved token and restarts the login flow,
                    // so the half-registered session is not kept.
                    TokenUtils.clearToken();
                    StartOneKeyLogin.restartLogin(getActivity());
                }

                @Override
                public void onConfirm(String text) {
                    // Choosing "继续注册" (continue registering) only closes the dialog and leaves the
                    // entered data in place.
                    exitDialog.dismiss();
                }
            });
        }

        exitDialog.show();
    }


    @SuppressLint("CheckResult")
    private void uploadAvatar(String path) {
        try {
            ImageUploadUtils imageUploadUtils = new ImageUploadUtils();
            // The upload starts before the listener is attached. The id comes back through the
            // listener and is stored in avatarId for a later submit.
            imageUploadUtils.uploadImage(this, path);

            imageUploadUtils.setListener(new ImageUploadUtils.onUploadImgListener() {
                @Override
                public void Listener(String imgId) {
                    XLogger.debug("imageUploadUtils " + imgId);
                    avatarId = imgId;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("CheckResult")
    private void submitUserInfo() {
        // Adds the nickname, birthday text, sex code and, if available, avatarId to the common
        // post parameters.
        JsonObject objectParams = PostUtils.buildPostParams();
        objectParams.addProperty("nickname", binding.perfectName.getText().toString());
        objectParams.addProperty("birthday", binding.perfectBirthdayPick.getText().toString());
        objectParams.addProperty("sex", sex);
        // If no id has arrived yet, the profile is sent without an avatar.
        if (avatarId != null)
            objectParams.addProperty("avatarId", avatarId);
        request.call(request.create(ApiService.Ilogin.class)
                .updateUserInfo(objectParams))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // 这里捕获默认异常
                        if (e.getCode() == 30000) {
                            // Error code 30000 leads to the same profile check as success; any
                            // other error shows its message.
                            checkUserInfoAndEnterMain();
                        } else {
                            MyToastUtils.show(e.getMessage());
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object body) {
                        checkUserInfoAndEnterMain();
                    }
                });
    }

    /**
     * 查询完善信息
     * 并跳转页面逻辑
     */
    private void checkUserInfoAndEnterMain() {
        GetUserinfo getUserinfo = new GetUserinfo();
        // Requests the profile with the tag "perfect". The listener opens MainActivity only when
        // it receives exactly that string; any other result leaves the user on this screen.
        GetUserinfo.fetchUserProfile("perfect");
        getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
            @Override
            public void Listener(String onResult) {
                if (Objects.equals(onResult, "perfect")) {
                    ActivityUtils.startActivity(MainActivity.class);
                }
            }
        });
    }


}
