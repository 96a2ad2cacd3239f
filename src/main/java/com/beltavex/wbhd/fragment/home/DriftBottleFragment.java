/*
 * Drift-bottle screen: it sends a text bottle to the server and fetches one back into a chat.
 * Clicks on the bound views reach onViewCliked, which builds an AspectJ join point and hands it to
 * the SingleClick aspect. The aspect proceeds through DriftBottleFragment$AjcClosure1 into
 * handleClick, which dispatches by view id. Sending opens a DriftBottleDialog and passes its
 * submitted text to sendBottle; the same dialog field is dismissed when the send succeeds.
 * Receiving first collects the ids of every local chat conversation and posts them. It then stores
 * the returned bottle as a received message and opens a chat with its sender.
 */
package com.beltavex.wbhd.fragment.home;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.home.DriftBottleBean;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentDriftBottleBinding;
import com.beltavex.wbhd.dialog.DriftBottleDialog;
import com.beltavex.wbhd.ui.widget.dialog.MyProgressDialog;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.chat.ChatUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(anim = CoreAnim.slide)
public class DriftBottleFragment extends SupportFragment<FragmentDriftBottleBinding> implements GenBackPressedListener {

    /**
     * Describes the execution of onViewCliked. It is built once in the static initializer, shared
     * by all instances, and passed to Factory.makeJP on each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Caches the SingleClick annotation of onViewCliked, read by reflection on the first click.
     */
    private static Annotation clickAnnotation;

    /**
     * A single CustomRequest shared by receiveBottle and sendBottle.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Reused across receive clicks. loadConversationIds clears it at the start.
     */
    private ArrayList<String> conversationIds = new ArrayList<>();

    /**
     * Replaced each time showSendDialog runs. The success handler in sendBottle dismisses
     * whichever dialog was created last.
     */
    private DriftBottleDialog bottleDialog;

    private String draft = "";

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DriftBottleFragment.java", DriftBottleFragment.class);
        // The signature must describe onViewCliked(View) exactly, since the aspect sees this as
        // the method being advised.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewCliked", "com.beltavex.wbhd.fragment.home.DriftBottleFragment", "android.view.View",
                "view", "", "void"), 131);
    }

    @NonNull
    @Override
    protected FragmentDriftBottleBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDriftBottleBinding.inflate(inflater,container,false);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initArgs() {
        StatusBarUtils.initStatusBarStyle(getActivity(),false,getContext().getResources().getColor(R.color.app_theme_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onBackPressed() {
        XLogger.debug("onBackPressed");
    }

    /**
     * Routes the click through the SingleClick aspect, which then runs handleClick.
     */
    @OnClick
    @SingleClick
    public void onViewCliked(View view) {
        try {
            // Join point for this click: this fragment is both its this and its target, and the
            // clicked view is its single argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            // The order fragment, view, join point must match the indices that
            // DriftBottleFragment$AjcClosure1.run reads.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DriftBottleFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            // Reflection runs only while the cache is empty; later clicks reuse the stored
            // annotation.
            if (annotation == null) {
                annotation = DriftBottleFragment.class.getDeclaredMethod("onViewCliked", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            // The aspect's around advice decides whether the closure proceeds into handleClick.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions, such as NoSuchMethodException from the reflection,
            // leave unwrapped even though onViewCliked declares none.
            throw rethrow(throwable);
        }
    }

    static final void handleClick(DriftBottleFragment fragment, View view, JoinPoint joinPoint) {
        // A further time check: a click on the same view within 1000 ms of the last one returns
        // before any dispatch.
        if (ClickUtils.isFastDoubleClick(view, 1000L)) {
            return;
        }
        // Ids other than these three fall through and nothing happens.
        switch (view.getId()) {
            case R.id.back:
                fragment.popToBack();
                break;
            case R.id.bottle_send:
                fragment.showSendDialog(view);
                break;
            case R.id.bottle_receive:
                fragment.loadConversationIds();
                break;

        }

    }

    private void loadConversationIds(){
        // Clearing first limits the list to the conversations found in this call.
        conversationIds.clear();
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> totalList = new ArrayList<>(conversationMap.values());
        if (totalList.size()>0){
            for (EMConversation conversation : totalList) {
                conversationIds.add(conversation.conversationId());
            }
        }
        // With no conversations the request is still sent, with an empty chattingUsers array.
        receiveBottle(conversationIds);
    }

    private void showSendDialog(View view){
        bottleDialog = new DriftBottleDialog(context);
        bottleDialog.show();
        bottleDialog.setDelegate(new DriftBottleDialog.Delegate() {
            @Override
            public void onContentSubmitted(@NonNull String content) {
                // The submitted text goes straight to sendBottle; the dialog stays open until that
                // request succeeds.
                sendBottle(content);
            }
        });
    }

    /**
     * 捞瓶子
     */
    @SuppressLint("CheckResult")
    private void receiveBottle(ArrayList<String> conversationIds){
        // The loading dialog opened here is dismissed by both the success path and the error path.
        MyProgressDialog.showLoading(context,false);
        JsonObject param = PostUtils.buildPostParams();
        JsonArray chats = new JsonArray();
        for (String id : conversationIds) {
            chats.add(id);
        }
        // The local conversation ids go to the server under chattingUsers; for example, ids a and
        // b become ["a","b"].
        param.add("chattingUsers",chats);
        request.call(request.create(ApiService.Ihome.class)
                .receiveDriftBottle(param))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The response arrives as a plain Object, so it is turned back into JSON
                        // and parsed again as a DriftBottleBean.
                        String data = new Gson().toJson(response);
                        DriftBottleBean bottle = new Gson().fromJson(data,DriftBottleBean.class);
                        LoginGetUserInfo userInfo = UserUtils.getUserInfo();
                        // If there is no bottle or no stored user, a toast is shown instead of a
                        // chat being opened.
                        if (bottle!=null&&userInfo!=null){
                            // The message is built to appear received: it comes from the bottle's
                            // sender to the current user, with status SUCCESS and direction
                            // RECEIVE.
                            EMMessage message = EMMessage.createTextSendMessage(bottle.getContent(),userInfo.getUserId());
                            message.setFrom(bottle.getFrom());
                            message.setTo(userInfo.getUserId());
                            message.setAttribute("chat_to_user_avatar",bottle.getAvatar());
                            message.setAttribute("chat_from_user_avatar",bottle.getAvatar());
                            message.setStatus(EMMessage.Status.SUCCESS);
                            message.setDirection(EMMessage.Direct.RECEIVE);
                            // Passing true creates the conversation with the sender if none
                            // exists. The message is then appended and saved locally, so the chat
                            // opened next already shows the bottle.
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(bottle.getFrom(), EMConversation.EMConversationType.Chat, true);
                            conversation.appendMessage(message);
                            EMClient.getInstance().chatManager().saveMessage(message);
                            conversation.updateMessage(message);

                            ChatUtils.startDriftChat(getActivity(),bottle.getFrom(),bottle.getId(),2);

                        }else {
                            MyToastUtils.showToast("暂无可打捞的瓶子");
                        }
                        // On success the loading dialog closes only after the chat is launched, or
                        // after the toast when there is no bottle.
                        MyProgressDialog.dismiss();
                    }
                    @Override
                    public void onError(ApiException e) {
                        MyProgressDialog.dismiss();
                        MyToastUtils.showToast("暂无可打捞的瓶子");
                    }
                });
    }

    /**
     * 丢瓶子
     */
    @SuppressLint("CheckResult")
    private void sendBottle(String content){
        // The request body is the common post parameters plus the bottle text under content.
        JsonObject param = PostUtils.buildPostParams();
        param.addProperty("content",content);
        request.call(request.create(ApiService.Ihome.class)
                .sendDriftBottle(param))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        MyToastUtils.showToast("发送成功，等待回应~");
                        // Only success closes the dialog; on error the exception message is shown
                        // and the dialog stays open.
                        bottleDialog.dismiss();
                    }
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.showToast(e.getMessage());
                    }
                });
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
