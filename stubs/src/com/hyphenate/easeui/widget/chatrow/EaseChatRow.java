/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the message list. A subclass inflates or builds its views (onInflateView), looks them
 * up (onFindViewById) and fills them from the message (onSetUpView). The base finds the common
 * views of an inflated layout by their kit names (timestamp, iv_userhead, bubble, tv_userid,
 * progress_bar, msg_status) unless the subclass has set them, shows the time above a message
 * sent more than 30 s after the previous one, the sender's avatar, and the send status.
 */
public abstract class EaseChatRow extends LinearLayout {
    /** Time gap above which a row shows its time. */
    private static final long TIMESTAMP_INTERVAL_MS = 30 * 1000L;

    /** Profile of the signed-in user (anything with getAvatarUrl()); avatar of sent rows. */
    public static Object mUserInfo;
    /** Profile of the chat peer (anything with getAvatarUrl()); avatar of received rows. */
    public static Object toUserData;

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    /** True when the row uses the sent-message look. */
    protected boolean showSenderType;
    protected MessageListItemClickListener itemClickListener;
    protected EaseChatRowActionCallback itemActionCallback;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected ViewGroup bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected View statusView;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.showSenderType = isSender;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        initView();
    }

    private void initView() {
        onInflateView();
        View view = findViewByName("timestamp");
        if (timeStampView == null && view instanceof TextView) {
            timeStampView = (TextView) view;
        }
        view = findViewByName("iv_userhead");
        if (userAvatarView == null && view instanceof ImageView) {
            userAvatarView = (ImageView) view;
        }
        view = findViewByName("bubble");
        if (bubbleLayout == null && view instanceof ViewGroup) {
            bubbleLayout = (ViewGroup) view;
        }
        view = findViewByName("tv_userid");
        if (usernickView == null && view instanceof TextView) {
            usernickView = (TextView) view;
        }
        view = findViewByName("progress_bar");
        if (progressBar == null && view instanceof ProgressBar) {
            progressBar = (ProgressBar) view;
        }
        view = findViewByName("msg_status");
        if (statusView == null && view != null) {
            statusView = view;
        }
        onFindViewById();
    }

    /** A view of the inflated layout by its resource name, or null. */
    private View findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Binds the message to the row; previous is the message above it or null. */
    public void setUpView(EMMessage message, int position, EMMessage previous,
                          MessageListItemClickListener itemClickListener, EaseChatRowActionCallback itemActionCallback) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemActionCallback = itemActionCallback;
        setUpBaseView(previous);
        onSetUpView();
        setClickListener();
        onViewUpdate();
    }

    private void setUpBaseView(EMMessage previous) {
        if (timeStampView != null) {
            if (previous == null || Math.abs(message.getMsgTime() - previous.getMsgTime()) > TIMESTAMP_INTERVAL_MS) {
                timeStampView.setText(formatTime(message.getMsgTime()));
                timeStampView.setVisibility(VISIBLE);
            } else {
                timeStampView.setVisibility(GONE);
            }
        }
        if (usernickView != null) {
            usernickView.setVisibility(GONE);
        }
        if (userAvatarView != null) {
            String avatar = avatarOf(showSenderType ? mUserInfo : toUserData);
            if (TextUtils.isEmpty(avatar)) {
                // The sender puts its own avatar on each message under this key.
                avatar = message.getStringAttribute("chat_to_user_avatar", "");
            }
            if (TextUtils.isEmpty(avatar)) {
                Glide.with(this).clear(userAvatarView);
            } else {
                Glide.with(this).load(avatar).circleCrop().into(userAvatarView);
            }
        }
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                        return;
                    }
                    if (itemActionCallback != null) {
                        itemActionCallback.onBubbleClick(message);
                    }
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemClickListener != null && itemClickListener.onBubbleLongClick(v, message);
                }
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
        }
    }

    private void onViewUpdate() {
        switch (message.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
        }
    }

    protected void onMessageCreate() {
        showStatus(false, false);
    }

    protected void onMessageInProgress() {
        showStatus(true, false);
    }

    protected void onMessageSuccess() {
        showStatus(false, false);
    }

    protected void onMessageError() {
        showStatus(false, true);
    }

    private void showStatus(boolean progress, boolean failed) {
        if (progressBar != null) {
            progressBar.setVisibility(progress ? VISIBLE : GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(failed ? VISIBLE : GONE);
        }
    }

    /** The result of getAvatarUrl() of the app's profile object, or null. */
    private static String avatarOf(Object user) {
        if (user == null) {
            return null;
        }
        try {
            Object value = user.getClass().getMethod("getAvatarUrl").invoke(user);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    /** What the row's view holder does with a click the list's listener left unhandled. */
    public interface EaseChatRowActionCallback {
        void onBubbleClick(EMMessage message);
    }
}
