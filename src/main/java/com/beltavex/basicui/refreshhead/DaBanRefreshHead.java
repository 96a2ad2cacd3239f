/*
 * Provides a pull-to-refresh header for the SmartRefreshLayout library that shows an animated GIF
 * and a status line. The constructor inflates the header view and reads the status strings;
 * onInitialized stores the kernel and asks it to paint a white background. onStateChanged drives
 * the header: pulling down loads or restarts the GIF, and each state sets its own text. Returning
 * to None stops the animation and clears the image, and finishing or detaching from the window
 * also stops it.
 */
package com.beltavex.basicui.refreshhead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basicui.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class DaBanRefreshHead extends SimpleComponent implements RefreshHeader {

    protected String pullingText;
    protected String releaseToRefreshText;
    protected String releaseToTwoLevelText;
    protected String refreshingText;
    protected String loadingText;
    protected String successText;
    protected String failText;

    protected Context context;

    protected ImageView imageView;
    protected TextView refreshTextView;

    protected RefreshKernel refreshKernel;


    public DaBanRefreshHead(Context context) {
        this(context, null);
    }

    public DaBanRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        View.inflate(context, R.layout.layout_daban_refresh_head, this);
        pullingText = context.getString(R.string.refresh_head_pulling_refresh);
        releaseToRefreshText = context.getString(R.string.refresh_head_do_refresh);
        refreshingText = context.getString(R.string.refresh_head_refreshing);
        // The Loading state shows the same text as refreshing.
        loadingText = context.getString(R.string.refresh_head_refreshing);
        successText = context.getString(R.string.refresh_head_success);
        failText = context.getString(R.string.refresh_head_fail);
        imageView = findViewById(R.id.img_refresh);
        refreshTextView = findViewById(R.id.tv_refresh);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * With no drawable set, Glide loads the GIF resource without disk caching; once a GifDrawable
     * is in place, a stopped one is restarted instead of reloaded. Because the None state clears
     * the drawable, each pull cycle after a reset begins with a fresh load.
     */
    private void loadGifAnimation() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            Glide.with(context)
                    .asGif()
                    .load(R.drawable.gif_pull_refresh)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);

            MyLogUtils.log("DaBanRefreshHead","首次加载");
        } else {
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                if (!gifDrawable.isRunning()) {
                    gifDrawable.start();
                    MyLogUtils.log("DaBanRefreshHead","下拉加载动画");
                }
            }
        }
    }

    /**
     * Does nothing unless the image currently holds a running GifDrawable, so it can be called
     * from any state.
     */
    private void stopGifAnimation() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            if (gifDrawable.isRunning()) {
                gifDrawable.stop();
                MyLogUtils.log("DaBanRefreshHead","停止动画");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the GIF when the header leaves the window so it does not keep animating while
        // off-screen.
        stopGifAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            refreshTextView.setText(successText);
        } else {
            refreshTextView.setText(failText);
        }
        stopGifAnimation();
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        this.refreshKernel = kernel;
        // The kernel paints the header's white background rather than the header drawing it
        // itself.
        this.refreshKernel.requestDrawBackgroundFor(this, ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                // Clearing the drawable after stopping means the next PullDownToRefresh takes the
                // fresh-load branch of loadGifAnimation.
                if (oldState != null) {
                    stopGifAnimation();
                    imageView.setImageDrawable(null);
                }
                break;
            case PullDownToRefresh:
                // Runs on each PullDownToRefresh entry; repeat calls leave an already running GIF
                // alone.
                loadGifAnimation();
                refreshTextView.setText(pullingText);
                break;
            case Refreshing:
            // Released and refreshing share one text.
            case RefreshReleased:
                refreshTextView.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                refreshTextView.setText(releaseToRefreshText);
                break;
            case ReleaseToTwoLevel:
                refreshTextView.setText(releaseToTwoLevelText);
                break;
            case Loading:
                refreshTextView.setText(loadingText);
                break;
            default:
                break;
        }
        // Logs every transition, including states the switch ignores.
        MyLogUtils.log("DaBanRefreshHead", "old:State" + oldState.name() + "new:state:" + newState.name());
    }

    /**
     * Starts no animation of its own; the GIF is driven from onStateChanged instead.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
