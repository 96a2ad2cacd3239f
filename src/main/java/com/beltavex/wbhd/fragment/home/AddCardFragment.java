/*
 * Builds the form for creating or editing a game card. It loads the game's card config, shows one
 * row per configured info field, and collects a nickname, friend-seeking options, a manifesto and
 * up to three images before posting them to the server. The arguments decide the mode: a non-empty
 * card id fetches the card's details once the config arrives and sends the submit to the edit
 * endpoint; otherwise the submit goes to the add endpoint. Field values live in gameInfoValues as
 * {id, value} objects created in config order, and binding, selection, validation and submission
 * all read or write them by id or by index. Each edit path ends in refreshSubmitState, which
 * recomputes canSubmit and restyles the confirm button; submitCard repeats the checks so it can
 * show a specific prompt before sending.
 */
package com.beltavex.wbhd.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.beltavex.basictool.utils.EmojiStringUtils;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.basictool.utils.StringUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.AddCardImgEntity;
import com.beltavex.wbhd.core.http.entity.home.CardConfigBean;
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentAddCardBinding;
import com.beltavex.wbhd.dialog.AddCardOptionDialog;
import com.beltavex.wbhd.event.CardAddOrEditEvent;
import com.beltavex.wbhd.ui.widget.dialog.MyProgressDialog;
import com.beltavex.wbhd.utils.ImageUploadUtils;
import com.beltavex.wbhd.utils.InputTextMsgDialog;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.custom.SelectorHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

@Page(anim = CoreAnim.slide)
public class AddCardFragment extends SupportFragment<FragmentAddCardBinding> {
    /**
     * Game id from the arguments; sent as "id" when loading the config and as "gameId" on submit.
     */
    private String gameId;
    private String gameName = "";
    /**
     * Empty or null means create mode; any other value is the card being edited. Mode checks test
     * both empty and null because initArgs replaces this default with null when the argument is
     * missing.
     */
    private String cardId = "";

    /**
     * Defaults to an empty string; the value "home" changes what happens after a successful add,
     * and the value is carried in every CardAddOrEditEvent.
     */
    private String fromType;
    private Context context;
    private ArrayList<CardConfigBean.GameInfoBean> gameInfoList = new ArrayList<>();
    private SimpleDelegateAdapter<CardConfigBean.GameInfoBean> gameInfoAdapter;
    private List<String> selectedNames = new ArrayList<>();
    /**
     * Holds only the most recent dialog confirmation; each confirm replaces it and applySelection
     * consumes it at once.
     */
    List<String> selectedOptions = new ArrayList<>();
    /**
     * The friend-seeking choices that are submitted, filled either by applySelection with id -1 or
     * by loadCardDetail; submitCard requires at least one.
     */
    private List<String> wantFindList = new ArrayList<>();
    /**
     * Holds one entry per config field in config order, so index v matches
     * cardConfig.getGameInfo().get(v) during validation. An empty string value means the field is
     * unfilled.
     */
    private List<JsonObject> gameInfoValues = new ArrayList<>();
    /**
     * Scratch holder for the text a dialog opens with; it is overwritten each time a dialog opens.
     */
    private String editText;
    /**
     * Uploaded images followed by one trailing entry with no path that renders the add button. New
     * images are always inserted at size()-1 so that entry stays last, and every count shown to
     * the user subtracts one for it.
     */
    private List<AddCardImgEntity> imgEntities = new ArrayList<>();
    private CardConfigBean cardConfig;
    private SimpleDelegateAdapter imgAdapter;
    private boolean canSubmit = false;
    /**
     * One request builder reused for the config, detail, add and edit calls.
     */
    private CustomRequest httpRequest = XHttp.custom();
    /**
     * Set to the number of picked images and decremented once per finished upload, whether it
     * succeeds or fails; the loading dialog closes at zero.
     */
    private int pendingUploads = 0;  // 共享计数

    private String tag = AddCardFragment.class.getSimpleName();
    @Override
    @NonNull
    protected FragmentAddCardBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentAddCardBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void initArgs() {
        // Restyles the status bar before any view exists, then reads the mode arguments; fromType
        // alone gets an empty-string default.
        StatusBarUtils.initStatusBarStyle(getActivity(), false, -1);
        if (getArguments() != null) {
            this.gameId = getArguments().getString("gameID");
            this.gameName = getArguments().getString("gameName");
            this.cardId = getArguments().getString("cardID");
            this.fromType = getArguments().getString("fromType","");
        }

    }

    @Override
    protected void initViews() {
        // Cached for the dialogs opened from click handlers and adapter callbacks.
        this.context = getContext();
        // initConfigAdapter also starts the config request, so the adapter must exist before the
        // response can refresh it.
        initConfigAdapter();
        initImageAdapter();
        binding.addCardBar.setText(this.gameName);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }


    @SingleClick
    @OnClick({R.id.back, R.id.add_card_confirm,R.id.looking_for_edit})
    public void onViewCliked(final View view) {
        // 1 秒内的重复点击不处理
        if (ClickUtils.isFastDoubleClick(view, 1000L)) {
            return;
        }
        // Dispatches on the view id. The nickname and manifesto branches only run for ids that
        // reach this handler.
        switch (view.getId()) {
            case R.id.add_card_confirm:
                submitCard();
                break;
            case R.id.back:
                popToBack();
                break;
            case R.id.card_content_edit: {
                Log.v(tag, "msg card_content_edit");
                editText = binding.cardContentEdit.getText().toString();
                // Opens a text dialog seeded with the current manifesto and capped at 100. On send
                // it stores the text, shows its emoji-aware length and revalidates.
                InputTextMsgDialog contentDialog = new InputTextMsgDialog(context, 1, "扩列宣言", editText, 100, R.style.dialog_center);
                contentDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        binding.cardContentEdit.setText(msg);
                        binding.cardContentNum.setText(String.valueOf(EmojiStringUtils.getTextLength(msg)));
                        refreshSubmitState();
                    }
                });
                contentDialog.show();
                break;
            }
            case R.id.looking_for_edit: {
                // The options come from the config, so this dialog cannot open until the config
                // has loaded.
                if (cardConfig == null) {
                    break;
                }
                String value = binding.lookingForEdit.getText().toString();
                String[] parts = value.split("/");
                List<String> options = new ArrayList<>();
                List<String> ops = new ArrayList<>();
                // A blank field is skipped because splitting an empty string yields one empty
                // element, which would otherwise be passed as a preselected option.
                if(!value.equals("")){
                    options = new ArrayList<>(Arrays.asList(parts));
                }
                // Only parts that are still valid want-find options are preselected. For example,
                // the text "A/X" with options [A, B] preselects [A].
                for(String v: options){
                    if(cardConfig.getWantFind().contains(v)){
                        ops.add(v);
                    }
                }
                AddCardOptionDialog optionDialog = new AddCardOptionDialog("交友需求", context, cardConfig.getWantFind(), ops, 3, false);
                optionDialog.show();
                optionDialog.setDelegate(new AddCardOptionDialog.Delegate() {

                    @Override
                    public void onConfirm(@NonNull List<String> list) {
                        selectedOptions = list;
                        // An id of -1 routes applySelection into wantFindList instead of a game
                        // info entry.
                        applySelection(binding.lookingForEdit, -1);
                        // The required marker shows "*" when nothing is chosen and a space
                        // otherwise.
                        binding.lookingForRequired.setText(list.size() > 0 ? " " : "*");
                        optionDialog.dismiss();
                    }

                });
                break;
            }
            case R.id.name_edit: {
                Log.v(tag, "msg name_edit");
                editText = binding.nameEdit.getText().toString();
                // Nickname dialog capped at 18; the required marker clears as soon as the sent
                // text is non-empty.
                InputTextMsgDialog nameDialog = new InputTextMsgDialog(context, 0, "游戏昵称", editText, 18, R.style.dialog_center);
                nameDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        binding.nameEdit.setText(msg);
                        binding.gameRequired.setText(msg.length() > 0 ? " " : "*");
                        refreshSubmitState();
                    }
                });
                nameDialog.show();
                break;
            }
            default:
                break;
        }
    }

    private void initConfigAdapter() {
        WidgetUtils.initRecyclerView(binding.cardInfoList,0 );
        // Each row is one config field: it shows a required marker when getRequired() is 1 and
        // uses the field name as the hint.
        gameInfoAdapter = new SimpleDelegateAdapter<CardConfigBean.GameInfoBean>(R.layout.adapter_add_card_config, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull final RecyclerViewHolder holder, int position, final  CardConfigBean.GameInfoBean item) {
                if (item != null) {
                    holder.visibility(R.id.card_info_required, item.getRequired() == 1 ? View.VISIBLE : View.GONE);
                    final EditText text =  (EditText) holder.getView(R.id.card_info_edit);
                    text.setHint(item.getName());
                    // In edit mode the row copies the stored value matched by id and clears the
                    // marker. Rows bound before loadCardDetail finishes show empty values until
                    // its notifyDataSetChanged rebinds them.
                    if(!"".equals(cardId)&&cardId != null){
                        for(JsonObject j: gameInfoValues){
                            if (j.get("id").getAsInt() == item.getId()) {
                                text.setText(j.get("value").getAsString());
                                holder.text(R.id.card_info_required,"");
                            }
                        }
                    }

                    holder.click(R.id.card_info_edit, view -> {
                        EditText infoEdit = (EditText) holder.getView(R.id.card_info_edit);
                        // Type 3 opens a free-text dialog; every other type opens an option dialog
                        // built from the field's own options.
                        if(item.getType() != 3){
                            String value = infoEdit.getText().toString();
                            String[] parts = value.split("/");
                            List<String> options = new ArrayList<>();
                            List<String> ops = new ArrayList<>();
                            if(!value.equals("")){
                                options = new ArrayList<>(Arrays.asList(parts));
                            }
                            Log.v("获取数据",new Gson().toJson(options)+new Gson().toJson(item.getOptions()));
                            // Preselects only the current parts that appear in the field's
                            // options, comparing each pair with Objects.equals.
                            for(String v: options){
                               for(String o: item.getOptions()){
                                   if(Objects.equals(v, o)){
                                       ops.add(v);
                                       Log.v("获取数据",v);
                                   }
                               }
                            }
                            AddCardOptionDialog dialog = new AddCardOptionDialog(item.getName(),context,item.getOptions(),ops,99,item.getType()==1) ;
                            dialog.show();
                            dialog.setDelegate(new AddCardOptionDialog.Delegate() {

                                @Override
                                public void onConfirm(@NonNull List<String> list) {
                                    selectedOptions = list;
                                    // Passing the field id makes applySelection write the joined
                                    // string into the matching gameInfoValues entry.
                                    applySelection(infoEdit,item.getId());
                                    // The marker shows "*" when nothing is chosen and empty text
                                    // otherwise.
                                    holder.text(R.id.card_info_required,list.size() > 0 ? "" : "*");
                                    dialog.dismiss();
                                }

                            });
                        }else {
                            editText = infoEdit.getText().toString();
                            // The input limit comes from the field's configured max words.
                            InputTextMsgDialog inputDialog = new InputTextMsgDialog(context, 0, item.getName(), editText,item.getMaxWords(), R.style.dialog_center);
                            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                                @Override
                                public void onTextSend(String msg) {
                                    // The value is stored before the row text and validation are
                                    // updated, so refreshSubmitState sees the new text.
                                    for(JsonObject j: gameInfoValues){
                                        if (j.get("id").getAsInt() == item.getId()) {
                                            j.addProperty("value",msg);
                                        }
                                    }
                                    text.setText(msg);
                                    refreshSubmitState();
                                }
                            });
                            inputDialog.show();
                        }

                });
                }
            }
        };
        binding.cardInfoList.setAdapter(gameInfoAdapter);
        // Called last so the config response can refresh an adapter that is already attached.
        loadCardConfig();

    }

    private void initImageAdapter() {
        WidgetUtils.initRecyclerView(binding.imgsRecyclerView,0 );

        // Replaces the layout manager set on the previous line with a horizontal one, so images
        // sit in a row.
        LinearLayoutManager linrace = new LinearLayoutManager(context);
        linrace.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.imgsRecyclerView.setLayoutManager(linrace);
        imgAdapter = new SimpleDelegateAdapter<AddCardImgEntity>(R.layout.adapter_add_card_imgs_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, final AddCardImgEntity entity) {
                if (entity != null) {
                    // A path marks a real image, which shows a thumbnail and delete button; a null
                    // path is the trailing add-button entry.
                    if(entity.getPath()!= null){
                        holder.visibility(R.id.con_add_img, View.GONE);
                        holder.visibility(R.id.add_card_img,View.VISIBLE);
                        holder.visibility(R.id.add_card_img_delete,View.VISIBLE);
                        holder.image(R.id.add_card_img, entity.getPath());

                     }else{
                        holder.visibility(R.id.con_add_img, View.VISIBLE);
                        holder.visibility(R.id.add_card_img,View.GONE);
                        holder.visibility(R.id.add_card_img_delete,View.GONE);
                    }
                    // Positions 0 to 2 are images, so index 3 or above is the add entry after
                    // three images; hiding it there caps the list at three.
                    if(position>=3){
                        holder.visibility(R.id.con_add_img, View.GONE);
                    }
                    holder.click(R.id.con_add_img, view -> {
                        // The picker limit is 4 minus the list size. With no images the size is 1,
                        // so 3 may be picked; with two images the size is 3, so 1 may be picked.
                        // Request code 10 is the one onActivityResult accepts.
                        if(imgEntities.size()<=3){
                            SelectorHelper.INSTANCE.openFragmentPickerWithData(AddCardFragment.this,null, 4 - imgEntities.size(),true,10);
                        }

                    });
                    holder.click(R.id.add_card_img_delete,view->{
                        // Removes the entry at the bound position, rebinds the list and updates
                        // the count, which excludes the add entry.
                        imgEntities.remove(position);
                        imgAdapter.refresh(imgEntities);
                        binding.cardUploadImg.setText(""+(imgEntities.size()-1));
                    });
                }
            }
        };

        binding.imgsRecyclerView.setAdapter(imgAdapter);
        // Seeds the trailing add-button entry that every later insert keeps last.
        AddCardImgEntity addbtn = new AddCardImgEntity();
        imgEntities.add(addbtn);
        imgAdapter.refresh(imgEntities);
    }
    /**
     * Joins selectedOptions with "/", so [A, B, C] becomes "A/B/C" and an empty list becomes "".
     * It writes that text to the view and then stores the selection either in the field entry with
     * the given id or, for -1, in wantFindList.
     */
    void applySelection(EditText textView, int id) {
        String opts = "";
        for(String s: selectedOptions) {
            if(opts.equals("")){
                opts = opts+ s;
            }else{
                opts = opts+  "/" + s;
            }
        }
        textView.setText(opts);
        if(id != -1){
            for(JsonObject j: gameInfoValues){
                if (j.get("id").getAsInt() == id) {
                    j.addProperty("value",opts);
                }
            }
        }else {
            wantFindList.clear();
            wantFindList.addAll(selectedOptions);
        }
        refreshSubmitState();
    }

    @SuppressLint("CheckResult")
    private void loadCardConfig() {
        // The loading dialog is dismissed in both callbacks below.
        MyProgressDialog.showLoading(getContext(),false);
        JsonObject  postParmas = PostUtils.buildPostParams();
        postParmas.addProperty("id",gameId);
        httpRequest.call(httpRequest.create(ApiService.Ihome.class).getGameCardInfo(postParmas)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onSuccess(Object t) {
                // Round-trips the untyped response through Gson to convert it into CardConfigBean.
                cardConfig = new Gson().fromJson(new Gson().toJson(t),
                        CardConfigBean.class);
                if(null != cardConfig) {
                    // Creates one empty entry per field in config order; validation and submission
                    // rely on this order.
                    for (CardConfigBean.GameInfoBean g: cardConfig.getGameInfo()) {
                        JsonObject option = new JsonObject();
                        option.addProperty("id",g.getId());
                        option.addProperty("value","");
                        gameInfoValues.add(option);

                    }
                    // The nickname section is shown only when getUserGameIdState() is 1;
                    // refreshSubmitState and submitCard require a nickname under the same
                    // condition.
                    binding.llCardGame.setVisibility(cardConfig.getUserGameIdState()== 1 ?  View.VISIBLE : View.GONE);
                    gameInfoList.addAll(cardConfig.getGameInfo());
                    gameInfoAdapter.refresh(gameInfoList);
                    // The details are fetched only after the entries exist, because loadCardDetail
                    // fills values by matching ids against them.
                    if(!"".equals(cardId)&&cardId != null){
                        loadCardDetail();
                    }
                }
                MyProgressDialog.dismiss();
            }

            @Override
            public void onError(ApiException e) {
                MyProgressDialog.dismiss();
                MyToastUtils.show(e.getMessage());

            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadCardDetail() {
        JsonObject  postParmas = PostUtils.buildPostParams();
        postParmas.addProperty("id",cardId);
        httpRequest.call(httpRequest.create(ApiService.Imine.class).getGameCardDetail(postParmas)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onSuccess(Object t) {
                CardDetailBean data = new Gson().fromJson(new Gson().toJson(t),
                        CardDetailBean.class);
                if(null !=data) {
                     binding.nameEdit.setText(data.getUserGameId());
                     // The required marker is updated only when the detail has a nickname.
                     if(data.getUserGameId() != null) binding.gameRequired.setText(data.getUserGameId().length() > 0 ?  " " : "*");

                    // Copies each detail value into the entry with the same id; detail ids absent
                    // from the config are ignored.
                    for(int v = 0; v < data.getGameInfo().size(); v++) {
                        for (JsonObject j : gameInfoValues) {
                             if(data.getGameInfo().get(v).getId()==j.get("id").getAsInt()){
                                 j.addProperty("value",data.getGameInfo().get(v).getValue());
                             }
                        }
                    }
                    // Rebinds the rows so they show the values just filled in.
                    gameInfoAdapter.notifyDataSetChanged();
                    wantFindList.clear();
                    wantFindList = data.getWantFind();
                    String wants = "";
                    // Joins the want-find list with "/". One item becomes "A", and [A, B] becomes
                    // "A/B".
                    if(data.getWantFind().size() == 1){
                        wants = data.getWantFind().get(0);
                    }
                    if(data.getWantFind().size() > 1){
                        for(String f:  data.getWantFind()){
                            if(!Objects.equals(wants, "")){
                                wants = wants+"/"+f;
                            }else{
                                wants = f;
                            }
                        }
                    }
                    binding.lookingForEdit.setText(wants);
                    binding.lookingForRequired.setText(wants.length() > 0 ?  " " : "*");
                    binding.cardContentEdit.setText(data.getManifesto());
                    // The count shown is the plain string length of the manifesto.
                    binding.cardContentNum.setText(Integer.toString(data.getManifesto().length()));
                    // Images and imagesId are paired by index. Entries with an empty path are
                    // skipped, and the rest are inserted before the add entry.
                    for(int v = 0;v < data.getImages().size();v++ ) {
                        if("".equals(data.getImages().get(v))){ continue;}
                        AddCardImgEntity con = new AddCardImgEntity();
                        con.setPath(data.getImages().get(v));
                        con.setName(data.getImagesId().get(v));
                        imgEntities.add(imgEntities.size()-1,con);
                    }
                    imgAdapter.refresh(imgEntities);
                    binding.cardUploadImg.setText(""+(imgEntities.size()-1));
                    // Recomputes canSubmit from the prefilled values so an unchanged card can be
                    // resubmitted.
                    refreshSubmitState();
                }else{
                    // A null detail or a failed request both show the same prompt and leave the
                    // page.
                    MyToastUtils.show(StringUtils.Companion.getString(R.string.global_game_card_exist));
                    popToBack();
                }
            }

            @Override
            public void onError(ApiException e) {
                MyToastUtils.show(StringUtils.Companion.getString(R.string.global_game_card_exist));
                popToBack();
                super.onError(e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Handles only picker results that were opened with request code 10 and confirmed.
       if ((requestCode == 10 &&resultCode == Activity.RESULT_OK) ) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // The counter is set before any upload starts so that early completions cannot reach
            // zero too soon.
            pendingUploads = selectList.size();
            MyProgressDialog.showLoading(context,false);

            for(LocalMedia media : selectList){
                String path = media.getAvailablePath();
                ImageUploadUtils uploadUtils = null;
                try {
                    uploadUtils = new ImageUploadUtils();
                    // Only successful uploads add an entry, with the server-returned name used on
                    // submit. Failures just count down, so fewer images than were picked may
                    // appear.
                    uploadUtils.uploadImageWithCallback(this, path, new ImageUploadUtils.IUploadImgListener() {
                        @Override
                        public void onSuccess(String name) {
                            AddCardImgEntity img = new AddCardImgEntity();
                            img.setPath(path);
                            img.setName(name);
                            imgEntities.add(imgEntities.size()-1,img);
                            imgAdapter.refresh(imgEntities);
                            binding.cardUploadImg.setText(""+(imgEntities.size()-1));
                            onUploadFinished();

                        }

                        @Override
                        public void onError() {
                            onUploadFinished();


                        }

                    });
                } catch (Exception e) {
                    // A failure to start an upload still counts as finished, so the loading dialog
                    // can close.
                    MyLogUtils.logError(e);
                    onUploadFinished();

                }

            }
        }
    }
    /**
     * Closes the loading dialog once every picked image has succeeded or failed.
     */
    private void onUploadFinished() {
        pendingUploads--;
        if (pendingUploads == 0) {
            MyProgressDialog.dismiss();
        }
    }

    /**
     * Collects the names of required fields whose value is still empty. canSubmit is false if any
     * are found or if the want-find or manifesto text is empty; otherwise it depends on the
     * nickname when the nickname section is shown. The button background reflects the result.
     */
    private void refreshSubmitState() {
        String msgErr = "";
        for(int v = 0; v < gameInfoValues.size(); v++) {
            // Relies on gameInfoValues and the config list sharing order, so index v refers to the
            // same field in both.
            if("".equals(gameInfoValues.get(v).get("value").getAsString()) && cardConfig.getGameInfo().get(v).getRequired() == 1) {
              msgErr = msgErr + " "+cardConfig.getGameInfo().get(v).getName();
            }
        }
        XLogger.debug("获取"+msgErr.equals("")+msgErr);
        if(!msgErr.equals("")||isTextEmpty(binding.lookingForEdit)||isTextEmpty(binding.cardContentEdit))  {
               canSubmit = false;
        }else if(cardConfig.getUserGameIdState()== 1){
            canSubmit = !isTextEmpty(binding.nameEdit);
        }else {
            canSubmit = true;
        }
        binding.addCardConfirm.setBackgroundResource(canSubmit ? R.drawable.bg_app_theme_radius_23dp : R.drawable.bg_unabled_btn);

    }
    /**
     * Returns true only for zero-length text; whitespace counts as filled.
     */
    private Boolean isTextEmpty(EditText str){
         return str.getText().toString().isEmpty();
    }
    /**
     * 提交卡片
     */
    @SuppressLint("CheckResult")
    private void submitCard() {
        // canSubmit is the gate; the checks below repeat its rules one by one so the toast can
        // name what is missing.
        if(canSubmit == false){
            MyToastUtils.show("请先完善信息");
            return;
        }
        if(cardConfig != null){
            String userGameId =binding.nameEdit.getText().toString();
            // The nickname is required only when the nickname section is shown.
            if(cardConfig.getUserGameIdState()==1 && "".equals(userGameId)){
                MyToastUtils.show("游戏昵称未填写");
                return;
            }
            String msgErr = "";
            for(int v = 0; v < gameInfoValues.size(); v++) {
                if("".equals(gameInfoValues.get(v).get("value").getAsString()) && cardConfig.getGameInfo().get(v).getRequired() == 1) {
                    msgErr = msgErr + " "+cardConfig.getGameInfo().get(v).getName();
                }
            }
            if(!"".equals(msgErr)){
               // The missing required field names are listed in the prompt, each preceded by a
               // space.
               MyToastUtils.show(msgErr+"未填写");
               return;
            }
            if(wantFindList.size() <= 0){
                MyToastUtils.show("交友需求未填写");
                return;
            }
            String cardContentEdit = binding.cardContentEdit.getText().toString();
            if("".equals(cardContentEdit)){
                MyToastUtils.show("扩列宣言未填写");
                return;
            }
            JsonObject  params = PostUtils.buildPostParams();
            // gameInfo is sent as a plain array of values in config order, so position is the only
            // link back to each field id.
            JsonArray infos = new JsonArray();
            for(JsonObject j: gameInfoValues){
                infos.add(j.get("value").getAsString());
            }
             params.add("gameInfo",infos);
            JsonArray imgs = new JsonArray();
            // Only entries with a name are sent; the add-button entry has none.
            for(AddCardImgEntity img: imgEntities){
                if(img.getName() != null){
                    imgs.add(img.getName());
                }
            }
             params.add("images",imgs);
            JsonArray wantFinds = new JsonArray();
            for(String wantfind: wantFindList){
                wantFinds.add(wantfind);
            }
            params.add("wantFind",wantFinds);
            params.addProperty("gameId",gameId);
            params.addProperty("userGameId",userGameId);
            params.addProperty("manifesto",cardContentEdit);
            // In edit mode the card id is included, and the matching edit request is chosen below.
            if(!"".equals(cardId)&&cardId != null){params.addProperty("id",cardId);}
            if ("".equals(cardId) ||cardId == null) {
                httpRequest.call(httpRequest.create(ApiService.Ihome.class).addGameCard(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object bool) {
                        // Records a flag in shared preferences after a card is added.
                        MsharedPreferencesDate.getInstance().put("mine_card_num",true).commit();
                        // From "home" the page shows a toast and pops; from anywhere else it
                        // signals card lists to refresh, then pops.
                        if (Objects.equals(fromType, "home")) {
                            MyToastUtils.show("创建成功，为你匹配嗒伴");
                             popToBack();
                        } else {
                            LiveDataBus.getInstance().getLiveData("reFleshCards").postValue(true);
                            popToBack();
                        }
                        // Converts the response into a card item, and posts the add event with it
                        // only when the item has a non-empty id.
                        GameCarBean.ItemsBean records = new Gson().fromJson(new Gson().toJson(bool), GameCarBean.ItemsBean.class);
                        if (records != null && !TextUtils.isEmpty(records.getId())) {
                            CardAddOrEditEvent event = new CardAddOrEditEvent(fromType);
                            event.setItem(records);
                            EventBus.getDefault().post(event);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());

                    }
                });
            } else if(!"".equals(cardId) && cardId != null){
                httpRequest.call(httpRequest.create(ApiService.Imine.class).editGameCard(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object bool) {
                        // A successful edit asks both the card detail and the card lists to
                        // refresh, posts an event with no item, then leaves the page.
                        LiveDataBus.getInstance().getLiveData("reFleshMineCardDetails").postValue(true);
                        LiveDataBus.getInstance().getLiveData("reFleshCards").postValue(true);
                        EventBus.getDefault().post(new CardAddOrEditEvent(fromType));
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());

                    }
                });
            }
        }
    }




}
