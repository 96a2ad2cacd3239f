/*
 * Shows large images in a SketchImageView through one shared instance. displayImage turns on zoom
 * with adaptive two-level scales, GIF decoding and Sketch's own download progress, then starts the
 * load through loadImage. It then binds a display listener and, only when both a Handler and a
 * CircleProgressView are given, a download listener that drives that view. A completed display and
 * a call to displaySketchImage both go to onImageShown with the view and url.
 */
package com.luck.picture.custom.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basicui.widght.CircleProgressView;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DownloadProgressListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;
import me.panpf.sketch.zoom.AdaptiveTwoLevelScales;

/**
 * 描述：Sketch显示帮助类
 */
public class SketchDisplayHelper {
    /**
     * Built once when the class loads; the private constructor stops other instances.
     */
    private static final SketchDisplayHelper INSTANCE = new SketchDisplayHelper();
    private SketchDisplayHelper() {}
    public static SketchDisplayHelper getInstance() {return INSTANCE;}

    /**
     * 给图片添加显示的回调监听
     */
    private void bindDisplayListener(SketchImageView sketchImageView, String url) {
        // Only onCompleted does anything; start, cancel and error events are received and ignored.
        sketchImageView.setDisplayListener(new DisplayListener() {
            @Override
            public void onCompleted(@NonNull Drawable drawable, @NonNull ImageFrom imageFrom, @NonNull ImageAttrs imageAttrs) {//展示完成
                onImageShown(sketchImageView, url);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCanceled(@NonNull CancelCause cancelCause) {//取消加载

            }

            @Override
            public void onError(@NonNull ErrorCause errorCause) {//加载错误

            }
        });
    }

    /**
     * 绑定网络下载进度监听
     *
     * @param handler         用于延时隐藏进度条
     * @param sketchImageView 显示大图的控件
     * @param url             大图url
     * @param progressView    进度条控件
     */
    private void bindDownloadProgressListener(final Handler handler, final SketchImageView sketchImageView, final String url, final CircleProgressView progressView) {
        // If either the Handler or the progress view is missing, there is nothing to drive, so no
        // listener is set here and the view keeps whatever download listener it already had.
        if (handler == null || progressView == null) {
            return;
        }
        sketchImageView.setDownloadProgressListener(new DownloadProgressListener() {
            @Override
            public void onUpdateDownloadProgress(int totalLength, int completedLength) {
                // While bytes remain, the view is made visible and primed at 1 before the real
                // percent is applied.
                if (completedLength < totalLength) {
                    progressView.setProgress(1);
                    progressView.setVisibility(View.VISIBLE);
                }
                // Integer percent: for example, 512 of 2048 bytes gives 512*100/2048 = 25. A total
                // of zero or less gives 0 instead of dividing by zero.
                final int percent = totalLength > 0 ? completedLength * 100 / totalLength : 0;
                progressView.setProgress(percent);
                // At 100 or more the view is pinned at 100, then hidden 300 ms later through the
                // handler's queue, so the full ring shows briefly before it disappears.
                if (percent >= 100) {
                    progressView.setProgress(100);
                    Runnable runnable = new Runnable() {
                        public void run() {
                            progressView.setVisibility(View.GONE);
                        }
                    };
                    handler.postDelayed(runnable, 300l);
                }
                // Logs every progress update, not only the last one.
                MyLogUtils.log(String.format("SketchDownloadProgress url:%s ,percent:%s", url, percent));
            }
        });
    }

    /**
     * 加载大图
     *
     * @param handler         用于延时隐藏进度条
     * @param sketchImageView 显示大图的控件
     * @param url             大图url
     * @param progressView    进度条控件
     */
    public void displayImage(final Handler handler, final SketchImageView sketchImageView, final String url, final CircleProgressView progressView) {
        MyLogUtils.log("SketchDisplayImage: " + url);
        sketchImageView.setZoomEnabled(true);
        sketchImageView.getZoomer().setZoomScales(new AdaptiveTwoLevelScales());
        sketchImageView.setShowDownloadProgressEnabled(true);
        sketchImageView.getOptions().setDecodeGifImage(true);
        sketchImageView.setShowImageFromEnabled(false);
        loadImage(sketchImageView, url);
        bindDisplayListener(sketchImageView, url);
        bindDownloadProgressListener(handler, sketchImageView, url, progressView);
    }

    /**
     * 加载图片
     */
    public void loadImage(final SketchImageView sketchImageView, final String url) {
        // Builds the display request from the view's own context and asks for GIF decoding on the
        // request itself. This holds even when loadImage is called directly without displayImage's
        // option setup. commit starts the request.
        Sketch.with(sketchImageView.getContext()).display(url, sketchImageView).decodeGifImage().commit();
    }

    /**
     * 若传入的是SketchImageView,按图片显示完成处理
     */
    public void displaySketchImage(View view, String url) {
        // Null views and any view that is not a SketchImageView are ignored; anything else is
        // handled as an image that has just been shown.
        if (view == null) {return;}
        if (!(view instanceof SketchImageView)) {return;}
        onImageShown(((SketchImageView) view), url);
    }

    /**
     * 图片显示完成
     */
    private void onImageShown(final SketchImageView sketchImageView, final String url) {
    }
}
