/*
 * Collects a report from reason chips, an optional description and up to three images, and sends
 * it to the report endpoint. Reasons load from the server in initViews; images are chosen with a
 * picker, uploaded one by one, and added to the images list as each upload succeeds.
 * pendingUploads, submitting and selectedReasonIds together decide whether the submit button is
 * enabled, and every change to them calls updateConfirmState. The images list always ends with one
 * path-less entry drawn as the add button, so the image count is its size minus one.
 */
package com.beltavex.wbhd.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.AddCardImgEntity;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentTipoffBinding;
import com.beltavex.wbhd.utils.ImageUploadUtils;
import com.beltavex.wbhd.utils.PostUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.custom.SelectorHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报页面: reports a user, or one piece of their content. Page args: "userID" (the user), and for
 * content also "category" (2 game card, 3 dynamic, 4 comment, 5 reply) and "contentId". The
 * reasons come from report/config; at least one must be picked. A description and up to three
 * images may be added. Submitting sends report and closes the page on success.
 */
@Page(anim = CoreAnim.slide)
public class TipoffFragment extends SupportFragment<FragmentTipoffBinding> {

    /**
     * Enforced in three places: the picker is asked for at most the free slots, the add button is
     * hidden at this count, and a finished upload is dropped once the count is reached.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * The trimmed description is cut to this many characters on submit.
     */
    private static final int MAX_CONTENT_LENGTH = 200;
    /**
     * Lets onActivityResult pick out the picker's result.
     */
    private static final int REQUEST_PICK_IMAGES = 11;

    private final CustomRequest request = XHttp.custom();
    /**
     * Filled from page arguments in initArgs; each may be null when the argument is absent.
     */
    private String userId;
    private String category;
    private String contentId;

    private final List<ReportReason> reasons = new ArrayList<>();
    /**
     * Holds reason ids as strings in tap order; the order is kept in the reasonIds array that is
     * sent.
     */
    private final List<String> selectedReasonIds = new ArrayList<>();
    private SimpleDelegateAdapter<ReportReason> reasonAdapter;

    /**
     * The uploaded images, then one entry without a path that is shown as the add button.
     */
    private final List<AddCardImgEntity> images = new ArrayList<>();
    private SimpleDelegateAdapter<AddCardImgEntity> imageAdapter;
    /**
     * Uploads started but not yet finished; submitting is blocked while it is above 0.
     */
    private int pendingUploads;
    /**
     * Set while the report request is in flight so the button cannot send it twice.
     */
    private boolean submitting;

    /**
     * A report reason as report/config lists it.
     */
    private static class ReportReason {
        String id;
        String name;
    }

    @NonNull
    @Override
    protected FragmentTipoffBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTipoffBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        // Reuses the base title bar and only changes its text.
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("举报");
        return titleBar;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        if (getArguments() != null) {
            userId = getArguments().getString("userID");
            category = getArguments().getString("category");
            contentId = getArguments().getString("contentId");
        }
    }

    @Override
    protected void initViews() {
        binding.title.setText("请选择举报原因");
        binding.editTitle.setText("举报描述（选填）");
        binding.uploadImgTitle.setText("上传图片（选填，最多" + MAX_IMAGES + "张）");
        binding.tipoffConfirm.setText("提交");
        initReasonList();
        initImageList();
        binding.tipoffConfirm.setOnClickListener(v -> submitReport());
        // Starts disabled, as no reason is selected yet.
        updateConfirmState();
        loadReasons();
    }

    private void initReasonList() {
        // Reason chips are laid out two per row.
        binding.tipoffRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        reasonAdapter = new SimpleDelegateAdapter<ReportReason>(R.layout.adapter_select_pop_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, ReportReason item) {
                if (item == null) {
                    return;
                }
                boolean selected = selectedReasonIds.contains(item.id);
                holder.text(R.id.name, item.name);
                holder.textColorId(R.id.name, selected ? R.color.add_card_select_color : R.color.add_card_unselect_color);
                holder.backgroundResId(R.id.name, selected ? R.drawable.bg_selected : R.drawable.bg_unselect);
                holder.click(R.id.name, v -> {
                    // Tapping a reason selects it, tapping it again clears it.
                    if (selectedReasonIds.contains(item.id)) {
                        selectedReasonIds.remove(item.id);
                    } else {
                        selectedReasonIds.add(item.id);
                    }
                    // Rebinds every chip so the tapped one redraws with its new colour and
                    // background, and the button state follows.
                    reasonAdapter.notifyDataSetChanged();
                    updateConfirmState();
                });
            }
        };
        binding.tipoffRecyclerView.setAdapter(reasonAdapter);
    }

    private void initImageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.imgsRecyclerView.setLayoutManager(layoutManager);
        imageAdapter = new SimpleDelegateAdapter<AddCardImgEntity>(R.layout.adapter_add_card_imgs_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, AddCardImgEntity entity) {
                if (entity == null) {
                    return;
                }
                // The add-button entry is the one whose path is null.
                boolean isImage = entity.getPath() != null;
                holder.visibility(R.id.add_card_img, isImage ? View.VISIBLE : View.GONE);
                holder.visibility(R.id.add_card_img_delete, isImage ? View.VISIBLE : View.GONE);
                // The add button goes once MAX_IMAGES images are in.
                holder.visibility(R.id.con_add_img, !isImage && position < MAX_IMAGES ? View.VISIBLE : View.GONE);
                if (isImage) {
                    holder.image(R.id.add_card_img, entity.getPath());
                }
                holder.click(R.id.con_add_img, v -> {
                    // Uploads still running count against the limit: with 1 image and 1 pending
                    // upload, 1 more image may be picked.
                    int free = MAX_IMAGES - imageCount() - pendingUploads;
                    if (free > 0) {
                        SelectorHelper.INSTANCE.openFragmentPickerWithData(TipoffFragment.this, null, free, false, REQUEST_PICK_IMAGES);
                    }
                });
                holder.click(R.id.add_card_img_delete, v -> {
                    // Removes that exact entry; the add entry is never removed because its delete
                    // control is hidden.
                    images.remove(entity);
                    refreshImages();
                });
            }
        };
        binding.imgsRecyclerView.setAdapter(imageAdapter);
        // Adds the add-button entry; images stays one longer than the number of uploaded images
        // from here on.
        images.add(new AddCardImgEntity());
        refreshImages();
    }

    private int imageCount() {
        // Subtracts the add-button entry that always ends the list.
        return images.size() - 1;
    }

    private void refreshImages() {
        imageAdapter.refresh(images);
        // Shows the count as e.g. "2/3".
        binding.cardUploadImg.setText(imageCount() + "/" + MAX_IMAGES);
    }

    private void updateConfirmState() {
        // Enabled only with at least one reason, no upload running and no submit in flight;
        // otherwise it is dimmed to half alpha.
        boolean enabled = !selectedReasonIds.isEmpty() && pendingUploads == 0 && !submitting;
        binding.tipoffConfirm.setEnabled(enabled);
        binding.tipoffConfirm.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Fetches the reasons from report/config: {"items": [{"id": .., "name": ..}, ..]}.
     */
    private void loadReasons() {
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.IM.class).getReportConfig(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (binding == null) {
                            return;
                        }
                        reasons.clear();
                        // Accepts either an object holding an "items" array or a bare array; any
                        // other shape leaves the list empty.
                        JsonElement json = new Gson().toJsonTree(data);
                        JsonArray items = null;
                        if (json != null && json.isJsonObject() && json.getAsJsonObject().has("items")
                                && json.getAsJsonObject().get("items").isJsonArray()) {
                            items = json.getAsJsonObject().getAsJsonArray("items");
                        } else if (json != null && json.isJsonArray()) {
                            items = json.getAsJsonArray();
                        }
                        if (items != null) {
                            for (JsonElement element : items) {
                                if (!element.isJsonObject()) {
                                    continue;
                                }
                                JsonObject object = element.getAsJsonObject();
                                ReportReason reason = new ReportReason();
                                // An id is read as a number and kept as its decimal string; an
                                // entry without "id" gets an empty id.
                                reason.id = object.has("id") ? String.valueOf(object.get("id").getAsLong()) : "";
                                reason.name = object.has("name") ? object.get("name").getAsString() : "";
                                reasons.add(reason);
                            }
                        }
                        reasonAdapter.refresh(reasons);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed load only shows the error; the reason list stays empty, so the
                        // button stays disabled.
                        MyToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void submitReport() {
        if (selectedReasonIds.isEmpty()) {
            MyToastUtils.showToast("请选择举报原因");
            return;
        }
        // Either a user id or a content id must be present for the report to have a target.
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(contentId)) {
            MyToastUtils.showToast("举报对象不存在");
            return;
        }
        JsonObject params = PostUtils.buildPostParams();
        // Always sent, unlike category and contentId, which are added only when non-empty.
        params.addProperty("userId", userId);
        if (!TextUtils.isEmpty(category)) {
            params.addProperty("category", category);
        }
        if (!TextUtils.isEmpty(contentId)) {
            params.addProperty("contentId", contentId);
        }
        JsonArray reasonIds = new JsonArray();
        for (String id : selectedReasonIds) {
            reasonIds.add(id);
        }
        params.add("reasonIds", reasonIds);
        String content = binding.tipoffEdit.getText().toString().trim();
        if (content.length() > MAX_CONTENT_LENGTH) {
            content = content.substring(0, MAX_CONTENT_LENGTH);
        }
        params.addProperty("content", content);
        JsonArray imageNames = new JsonArray();
        for (AddCardImgEntity image : images) {
            // Skips the add-button entry, which has no name, so only uploaded names are sent.
            if (image.getName() != null) {
                imageNames.add(image.getName());
            }
        }
        params.add("images", imageNames);
        // Set before the request so updateConfirmState disables the button right away.
        submitting = true;
        updateConfirmState();
        request.call(request.create(ApiService.IM.class).reportContent(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        submitting = false;
                        MyToastUtils.showToast("举报成功，我们会尽快处理");
                        if (binding != null) {
                            // Leaves the page only if its view still exists; the toast is shown
                            // either way.
                            popToBack();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        submitting = false;
                        MyToastUtils.showToast(e.getMessage());
                        if (binding != null) {
                            // The button is re-enabled only through this call, so a failed submit
                            // can be retried.
                            updateConfirmState();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and a missing result.
        if (requestCode != REQUEST_PICK_IMAGES || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        // Counts the whole batch before any upload starts, so the button stays disabled until each
        // one reports back.
        pendingUploads += selected.size();
        updateConfirmState();
        for (LocalMedia media : selected) {
            final String path = media.getAvailablePath();
            try {
                new ImageUploadUtils().uploadImageWithCallback(this, path, new ImageUploadUtils.IUploadImgListener() {
                    @Override
                    public void onSuccess(String name) {
                        // An upload that finishes after the view is gone, or after three images
                        // are already in, is dropped but still counted as finished.
                        if (binding != null && imageCount() < MAX_IMAGES) {
                            AddCardImgEntity image = new AddCardImgEntity();
                            image.setPath(path);
                            image.setName(name);
                            // Inserts before the add-button entry so that entry stays last.
                            images.add(images.size() - 1, image);
                            refreshImages();
                        }
                        onUploadFinished();
                    }

                    @Override
                    public void onError() {
                        onUploadFinished();
                    }
                });
            } catch (Exception e) {
                MyLogUtils.logException(e);
                // An upload that fails to start still decrements the pending count, so the button
                // is not left disabled.
                onUploadFinished();
            }
        }
    }

    private void onUploadFinished() {
        // Never drops below 0, even if more finishes are reported than were counted.
        pendingUploads = Math.max(0, pendingUploads - 1);
        if (binding != null) {
            updateConfirmState();
        }
    }
}
