/*
 * Shows one game card: it loads the card by id, fills the header, a two-column info grid and a
 * horizontal photo strip, and switches buttons depending on whether the viewer owns it. initViews
 * sets the context and user first, builds both recyclers, then requests the detail; a LiveDataBus
 * event reloads it. Clicks go through onViewCliked, which wraps them in a join point for
 * SingleClickAspectJ; the aspect may then run a closure that calls handleViewClick. cardDetail,
 * cardId and isOwner are shared between the load callback and the click handler.
 */
package com.beltavex.wbhd.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.basictool.utils.StringUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter;
import com.beltavex.wbhd.base.adapter.PhotosAdapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentMyCardDetailBinding;
import com.beltavex.wbhd.dialog.CardMoreDialog;
import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.fragment.home.AddCardFragment;
import com.beltavex.wbhd.ui.widget.itemDivider.HorizontalItemDivider;
import com.beltavex.wbhd.ui.widget.overscroll.decorator.OverScrollDecoratorHelper;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.ViewUtils;
import com.beltavex.wbhd.utils.chat.ChatUtils;
import com.beltavex.wbhd.utils.sdkinit.SystemUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(anim = CoreAnim.slide)
public class MyCardDetailFragment extends SupportFragment<FragmentMyCardDetailBinding> {

    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Filled on the first click by reflection and reused afterwards.
     */
    private static Annotation clickAnnotation;

    private String gameId;
    private String cardId;
    private String gameName;
    private Context hostContext;
    private CardDetailBean cardDetail;
    /**
     * Set on each successful load by comparing the card's user id with the signed-in user's id;
     * passed to the more-menu dialog.
     */
    private Boolean isOwner  = false;
    /**
     * One request object per fragment, reused by every load and reload.
     */
    private CustomRequest request = XHttp.custom();

    private LoginGetUserInfo userInfo;
    /**
     * Guards the photo recycler setup so the layout manager and divider are attached only once.
     */
    private boolean layoutInitialized = false;

    static {
        initJoinPoints();
    }

    @SuppressLint("CheckResult")
    private void loadCardDetail(){
        JsonObject post = PostUtils.buildPostParams();
        post.addProperty("id",cardId);
        // Posts the shared base params plus the card id; the response arrives as a loose Object
        // and is converted in onSuccess.
        request.call(request.create(ApiService.Imine.class).getGameCardDetail(post))
                .subscribeWith(new NoTipRequestSubscriber<Object>(){
                    @Override
                    public void onError(ApiException e) {
                        // A failed request shows the missing-card message and leaves the page
                        // before the base subscriber handles the error.
                        MyToastUtils.showToast(StringUtils.Companion.getString(R.string.global_game_card_exist));
                        popToBack();
                        super.onError(e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Object data) {
                        // Round-trips the untyped response through JSON to map it onto
                        // CardDetailBean.
                        cardDetail = new Gson().fromJson(new Gson().toJson(data), CardDetailBean.class);
                        // A response with no game id is treated the same as a failed load: toast
                        // and pop.
                        if (cardDetail != null&&!TextUtils.isEmpty(cardDetail.getGameId())){
                            isOwner = Objects.equals(cardDetail.getUserId(), userInfo.getUserId());
                            // Owners see share and edit; other viewers see the go-home and chat
                            // buttons instead.
                            setVisible(binding.cardGoHome,!isOwner);
                            setVisible(binding.cardGoChat,!isOwner);

                            setVisible(binding.cardShare,isOwner);
                            setVisible(binding.cardEdit,isOwner);

                            gameName = cardDetail.getName();
                            gameId = cardDetail.getGameId();
                            // Keeps the requested id on the bean, since the share and more-menu
                            // actions read it from there.
                            cardDetail.setId(cardId);
                           // Prepends the player's in-game id as a synthetic row with id -1, which
                           // bindData uses to add the copy icon. The trailing space gives the icon
                           // a character to replace, e.g. "abc" becomes "abc ".
                           if (!Objects.equals(cardDetail.getUserGameId(),"")){
                               CardDetailBean.GameInfoBean aa = new CardDetailBean.GameInfoBean();
                               aa.setName("游戏昵称");
                               aa.setValue(cardDetail.getUserGameId()+" ");
                               aa.setId(-1);
                               cardDetail.getGameInfo().add(0,aa);
                           }
                            // Removes rows whose value is empty; i-- re-checks the index after a
                            // removal, since the next row shifts into it.
                            for (int i = 0; i <cardDetail.getGameInfo().size() ; i++) {
                                if (Objects.equals(cardDetail.getGameInfo().get(i).getValue(),"")){
                                    cardDetail.getGameInfo().remove(i);
                                    i--;
                                }
                            }
                            adapter.refresh(cardDetail.getGameInfo());

                            ImageLoader.get().loadImage(binding.cardAvatar,cardDetail.getLogo());
                            ImageLoader.get().loadImage(binding.myCardAvatar,cardDetail.getThumbAvatar());
                            binding.myCardName.setText(cardDetail.getNickname());
                            binding.myCardSign.setText(Objects.equals(cardDetail.getSignature(), "") ?"暂无签名": cardDetail.getSignature());
                            TextView tv = (TextView) findViewById(R.id.card_name);
                            tv.setText(gameName+"扩列卡");
                            /*实现文字加粗*/
                            TextPaint tp = tv.getPaint();
                            tp.setStrokeWidth(1.0f);
                            tp.setStyle(Paint.Style.FILL_AND_STROKE);
                            String value = "";
                            // Joins the wanted entries with "/": ["a","b","c"] gives "a/b/c", one
                            // entry is shown as is, and an empty list leaves the text empty.
                            if (cardDetail.getWantFind().size() == 1) {
                                value = cardDetail.getWantFind().get(0);
                            }
                            if (cardDetail.getWantFind().size() > 1) {
                                for (String item : cardDetail.getWantFind()) {
                                    if (Objects.equals(value, "")) {
                                        value = value + item;
                                    } else {
                                        value = value + "/" + item;
                                    }
                                }
                            }
                            binding.lookForContent.setText(value);
                            binding.cardContent.setText(cardDetail.getManifesto());

                            // The same list is passed as both the shown pictures and the image
                            // paths.
                            showImages(cardDetail.getImages(),cardDetail.getImages());
                        }else {
                            MyToastUtils.showToast(StringUtils.Companion.getString(R.string.global_game_card_exist));
                            popToBack();
                        }
                      }
                });
    }

    private void setVisible(View view,Boolean visible){
        view.setVisibility(visible?View.VISIBLE:View.GONE);
    }
    /**------------------------------游戏详情list------------------*/
    private SimpleDelegateAdapter<CardDetailBean.GameInfoBean> adapter;
    private void initGameInfoList() {
        // The grid's two columns replace the manager set by the helper call; the adapter's
        // LinearLayoutHelper does not decide this layout.
        WidgetUtils.initRecyclerView(binding.gameInfoRecyclerView, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostContext, 2);
        binding.gameInfoRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SimpleDelegateAdapter<CardDetailBean.GameInfoBean>(R.layout.adapter_card_detail_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, CardDetailBean.GameInfoBean model) {
                if (model != null){
                holder.text(R.id.game_info_content,model.getValue());
                holder.text(R.id.game_info_title,model.getName());
                // Only the synthetic in-game id row, marked with id -1, gets the copy icon and the
                // tap-to-copy handler.
                if (model.getId()==-1) {
                    TextView tv = holder.findView(R.id.game_info_content);
                    SpannableString ss = new SpannableString(model.getValue());
                    // The span covers the last character, the space added in onSuccess: for "abc "
                    // the length is 4, so it covers index 3 to 4.
                    int mImgLen = model.getValue().length();
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_chat_copy);
                    // Bounds are left 13, top 3, right intrinsic width + 11 and bottom intrinsic
                    // height + 5, which offset the icon from the text inside its box.
                    drawable.setBounds(11+2, 3, drawable.getIntrinsicWidth() + 2+9, drawable.getIntrinsicHeight() + 2+3);
                    // 2 centers the icon vertically on the text
                    ImageSpan mImageSpan = new ImageSpan(drawable, 2);

                    ss.setSpan(mImageSpan, mImgLen - 1, mImgLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(ss);
                    holder.click(R.id.game_info_box, v -> {
                        copy(model,v);
                    });
                }
                }
            }

            /**
             * 拷贝点击
             */
            private void copy(CardDetailBean.GameInfoBean item, View view) {
                // Copies the value including its trailing space.
                SystemUtils.copyToClipboard(getContext(), item.getValue());
                MyToastUtils.showToast(getString(R.string.global_successful_replication));
            }
        };
        binding.gameInfoRecyclerView.setAdapter(adapter);
    }
    /**------------------------------游戏详情list------------------*/

    @NonNull
    @Override
    protected FragmentMyCardDetailBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyCardDetailBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initArgs() {
        super.initArgs();

        // Sets up the status bar before the views are built.
        StatusBarUtils.initStatusBarStyle(getActivity(), false, -1);
        if (getArguments() != null) {
            // cardId is the only input to the detail request; without the "cardID" argument the
            // request is sent with a null id.
            cardId = getArguments().getString("cardID");
        }
    }

    @Override
    protected void initViews() {
        // Both must be set before the calls below: the recyclers build their layout managers with
        // hostContext, and onSuccess compares against userInfo.
        userInfo= UserUtils.getUserInfo();
        hostContext = getContext();
        initImageRecycler();
        initGameInfoList();
        loadCardDetail();

        // Bound to this fragment's lifecycle; each event, whatever its Boolean value, reloads the
        // card.
        LiveDataBus.getInstance().getTypedLiveData("reFleshMineCardDetails", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadCardDetail();
            }
        });
    }

    /**
     * 点击事件经 SingleClick 切面处理，防止重复点击
     */
    @OnClick
    @SingleClick
    public void onViewCliked(View view) {
        try {
            // Builds a join point for this call from the shared static part; the aspect uses it to
            // decide whether the click runs.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            // The closure carries this fragment, the view and the join point; the aspect calls it
            // only if the click proceeds.
            ProceedingJoinPoint proceedingJoinPoint = new MyCardDetailFragment$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // Reflection happens once; later clicks read the cached annotation.
                annotation = MyCardDetailFragment.class.getDeclaredMethod("onViewCliked", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Re-throws anything from the aspect unchanged, including checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * The real click handling, reached from MyCardDetailFragment$AjcClosure1.run. cardDetail is
     * null until the first successful load; every branch except back and edit needs it and does
     * nothing before then.
     */
    static final void handleViewClick(MyCardDetailFragment fragment, View view, JoinPoint joinPoint) {
        // Back always works; every other id except edit returns early until the first successful
        // load.
        int viewId = view.getId();
     if (viewId == R.id.card_go_back){
         fragment.popToBack();
     }else if (fragment.cardDetail == null && viewId != R.id.card_edit){
         return;
     }else if (viewId == R.id.card_more_menu){
         // Sets the id again before the dialog opens, because a reload replaces cardDetail with a
         // new bean.
         fragment.cardDetail.setId(fragment.cardId);
         new CardMoreDialog(fragment.hostContext,fragment.cardDetail,fragment.isOwner).show();
     }else if (viewId == R.id.card_share){
         ViewUtils.Companion.showShareDialog(fragment.hostContext, BusinessUtils.Companion.buildGameCardShareInfo(fragment.cardDetail));
     }else if (viewId == R.id.card_edit){
         // Before a load finishes, gameId and gameName are still null and are passed that way.
         fragment.createPageWithArgs(AddCardFragment.class, "cardID", fragment.cardId,"gameID",fragment.gameId,"gameName",fragment.gameName,"fromType","cardDetail");
     }else if (viewId == R.id.card_go_chat){
         ChatUtils.startChatWithCard(fragment.getActivity(), fragment.cardDetail.getUserId(),0,fragment.cardId);
     }else if (viewId == R.id.card_go_home){
         // If a profile page tagged "MyFragment" is on the stack, it pops back to it and keeps
         // that entry (flags 0); otherwise it opens a new profile for the card's owner.
         FragmentManager fgm = fragment.getFragmentManager();
         Fragment myTab = fgm.findFragmentByTag("MyFragment");
         if (myTab!=null){
         fgm.popBackStackImmediate("MyFragment",0);
         }
         else {
             fragment.createPageWithFlagArg(MyFragment.class,true,"toUserID",fragment.cardDetail.getUserId());
         }
     }
    }

    /**
     * Describes the public void onViewCliked(View) method execution that every click's join point
     * refers to.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyCardDetailFragment.java", MyCardDetailFragment.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewCliked", "com.beltavex.wbhd.fragment.my.MyCardDetailFragment",
                        "android.view.View", "view", "", "void"), 314);
    }

    /**
     * The unchecked cast to the type parameter is erased, so any Throwable escapes without being
     * wrapped. Returning RuntimeException lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void initImageRecycler() {
        if (!layoutInitialized) {
            // Horizontal list with a spacer drawable between items and overscroll bounce enabled.
            LinearLayoutManager manager = new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false);
            HorizontalItemDivider divider = new HorizontalItemDivider(hostContext, R.drawable.rectangle_solid_tran_height_10);
            binding.photosRecyclerView.setLayoutManager(manager);
            binding.photosRecyclerView.addItemDecoration(divider);
            OverScrollDecoratorHelper.setUpOverScroll(binding.photosRecyclerView, 1);
            layoutInitialized = true;
        }
    }

    /**
     * 展示图片集
     */
    private void showImages(List<String> viewingPictures, List<String> imagePaths) {

        // Each image is a third of the screen width minus 80dp: a 1080px screen at 3x density
        // gives (1080 − 240) / 3 = 280px.
        int totalWidth = MyScreenUtils.Companion.getScreenWidth(hostContext) - MyScreenUtils.Companion.dpToPx(hostContext, 80);
        int index = (totalWidth / 3);
        int showIndex;
        // Hides the whole image block when there are no pictures.
        if (viewingPictures == null || viewingPictures.isEmpty()) {
            binding.conImg.setVisibility(View.GONE);
        } else {
            binding.conImg.setVisibility(View.VISIBLE);
            // One picture uses span count 1; two or more use 2.
            if (viewingPictures.size() == 1) {
                showIndex = 1;
            } else {
                showIndex = 2;
            }
            PhotosAdapter photosAdapter = new PhotosAdapter(viewingPictures);
            photosAdapter.setImageWidth(index);
            photosAdapter.setSpanCount(showIndex);
            binding.photosRecyclerView.setAdapter(photosAdapter);
            if (imagePaths == null || imagePaths.isEmpty()) {
                photosAdapter.setImagePaths(imagePaths);
            }
        }

    }
}
