/*
 * Shows a full-screen, swipeable preview of a list of images that grows out of a tapped thumbnail
 * and shrinks back into it on exit. The arguments give the JSON image list, the start index and
 * the thumbnail's screen bounds. onViewCreated reads them, wires up the ViewPager and its adapter,
 * then waits for the first pre-draw to measure the pager and run the enter animation. Each page
 * change updates the current index, file URL and path and notifies the Delegate. Tapping an image
 * plays the exit animation and finishes the host activity.
 */
package com.beltavex.wbhd.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavex.basic.BaseHandler;
import com.beltavex.basic.model.FcImageDto;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basicui.widght.CircleProgressView;
import com.beltavex.basicui.widght.HackyViewPager;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.activity.DynamicPhotoPreviewActivity;
import com.luck.picture.custom.utils.FcImageUtil;
import com.luck.picture.custom.utils.SketchDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

public class UIPrePhotoFragment extends Fragment implements View.OnClickListener {

    /**
     * Both are set to getActivity() in onViewCreated: context inflates the pages, and activity is
     * what exit() finishes.
     */
    protected Context context;
    /**
     * Main-looper handler created in onViewCreated, passed to every page's image load and released
     * in onDestroy.
     */
    protected BaseHandler handler;
    protected Activity activity;
    private HackyViewPager  viewPager;//ViewPager控件

    public int position;//当前预览图所在位置；

    private int left;//缩略图 距离屏幕左边距离
    private int top;//缩略图 距离屏幕顶部距离
    private int width;//缩略图宽度
    private int height;//缩略图高度
    /**
     * Comes from the "anim" argument; when it is false the enter animation is skipped, but exit
     * still animates.
     */
    private boolean animate;

    /** 背景透明渐变 */
    private ColorDrawable background;

    private SamplePagerAdapter adapter;


    private View rootView;

    /**
     * Raw image list from the "imageJsonArray" argument, parsed once in initData.
     */
    private String imageJson;
    /**
     * Cached images.size(); it serves as the adapter's page count and as the total sent to the
     * Delegate.
     */
    private int imageCount;

    /**
     * Offset in pixels from the ViewPager's on-screen origin to the thumbnail's, measured in the
     * first pre-draw.
     */
    private int translateX, translateY;
    // 缩略图相对 ViewPager 的缩放比例
    private float startScaleX, startScaleY;

    /**
     * Starts empty so that updateCurrentImage returns early if it runs before initData replaces
     * this with the parsed list.
     */
    private List<FcImageDto> images = new ArrayList<>();

    /**
     * Callbacks to the host: onPageChanged receives a 1-based position, while onImageLongClick
     * gets the 0-based adapter index.
     */
    public interface Delegate {

        /**
         * 当图片切换时会去执行此方法
         *
         * @param position 当前图片位置
         * @param count 图片总数量
         * @param path 当前图片的存储路径
         */
        void onPageChanged(int position, int count, String path);

        /**
         * 长按图片时会执行此方法
         *
         * @param position 当前图片位置
         */
        void onImageLongClick(int position, String url, String path);
    }

    public String currentFileUrl;//当前位置fileUrl

    public String currentPath;//当前位置path

    private Delegate delegate;


    /**
     * Runs only on a fresh creation, so a restored fragment appears without the enter animation.
     * The pager's screen position and size are known only after layout, which is why a one-shot
     * pre-draw listener is used.
     */
    private void setupPreDraw(Bundle savedInstanceState) {  //预览图预先计算
        if (savedInstanceState == null) {
            viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the measuring and the animation start happen on one frame
                    // only.
                    viewPager.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Figure out where the thumbnail and full size versions are, relative
                    // to the screen and each other
                    int[] screenLocation = new int[2];
                    viewPager.getLocationOnScreen(screenLocation);
                    // Example: a thumbnail at left 40, top 300, sized 200x150, with a pager at
                    // screen (0, 0) sized 1080x1920, gives a translation of (40, 300) and a start
                    // scale of about 0.185 by 0.078.
                    translateX = left - screenLocation[0];
                    translateY = top - screenLocation[1];


                    // Scale factors to make the large version the same size as the thumbnail
                    startScaleX = (float) width / viewPager.getWidth();
                    startScaleY = (float) height / viewPager.getHeight();
                    startEnterAnimation();
                    // Returning true lets this frame draw, with the start transform already
                    // applied.
                    return true;
                }
            });
        }
    }
    /**
     * Missing keys fall back to 0, or to false for "anim". A null Bundle leaves every field at its
     * default, including a null imageJson.
     */
    private void readArguments(){
        Bundle args = this.getArguments();
        if (args == null) return;
        position = args.getInt("position", 0);
        imageJson = args.getString("imageJsonArray");
        top = args.getInt("TOP", 0);
        left = args.getInt("LEFT", 0);
        width = args.getInt("WIDTH", 0);
        height = args.getInt("HEIGHT", 0);
        animate = args.getBoolean("anim");
    }


    /**
     * index is the 0-based page, and the Delegate gets index + 1 capped at count, so page 0 of 5
     * is reported as 1 of 5. The public position, currentFileUrl and currentPath then follow the
     * new page.
     */
    private void updateCurrentImage(int count,int index){
        if (images == null || images.isEmpty())return;
        int currentIndex = index + 1;
        if(currentIndex >count){
            currentIndex = count;
        }
        if (delegate != null){
            delegate.onPageChanged(currentIndex, count,resolvePath(images.get(index).path,images.get(index).fileUrl));
        }
        position = index;
        currentFileUrl = images.get(index).fileUrl;
        currentPath = images.get(index).path;
    }
    /**
     * Must run after readArguments and initView, because it needs imageJson, position and the
     * ViewPager.
     */
    private void initData() {
        images = FcImageUtil.parseImageList(imageJson);
        imageCount = images.size();
        updateCurrentImage(imageCount,position);
        adapter = new SamplePagerAdapter();
        viewPager.setAdapter(adapter);
        // The pager already shows page 0 after setAdapter, so only other start indices need the
        // jump.
        if(position != 0) {
            viewPager.setCurrentItem(position);
        }
    }

    private void initView(){
        viewPager = rootView.findViewById(R.id.viewPageImg);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the current-image fields and the Delegate in step with the visible page,
                // then passes the adapter's primary view and path to SketchDisplayHelper.
                updateCurrentImage(imageCount,position);
                SketchDisplayHelper.getInstance().displaySketchImage(adapter.getCurrentView(),
                        adapter.getCurrentPath());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The pivot sits at the top-left corner, so scaling by startScale and shifting by translate
     * places the pager exactly over the thumbnail. It then eases back to full size and position
     * while the background fades from transparent to opaque black, both over 433 ms.
     */
    public void startEnterAnimation() {
        if (!animate) return;
        viewPager.setPivotX(0);
        viewPager.setPivotY(0);
        viewPager.setScaleX(startScaleX);
        viewPager.setScaleY(startScaleY);
        viewPager.setTranslationX(translateX);
        viewPager.setTranslationY(translateY);
        TimeInterpolator sDecelerator = new DecelerateInterpolator();

        viewPager.animate().setDuration(433).scaleX(1).scaleY(1)
                .translationX(0).translationY(0).setInterpolator(sDecelerator);
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(background, "alpha", 0, 255);
        bgAnim.setDuration(433);
        bgAnim.start();
    }

    /**
     * Reverses the enter animation with an accelerating curve. withEndAction needs API 16
     * (JELLY_BEAN), hence the version check. At the same time the background fades from its
     * current alpha to 0.
     */
    public void startExitAnimation(final Runnable endAction) {
        TimeInterpolator sInterpolator = new AccelerateInterpolator();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewPager.animate().setDuration(433)
                    .scaleX(startScaleX).scaleY(startScaleY)
                    .translationX(translateX).translationY(translateY)
                    .setInterpolator(sInterpolator).withEndAction(endAction);
        }

        ObjectAnimator bgAnim = ObjectAnimator.ofInt(background, "alpha", 0);
        bgAnim.setDuration(433);
        bgAnim.start();
    }

    /**
     * The host activity is finished only after the shrink animation has ended.
     */
    public void exit() {
        startExitAnimation(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * 设置代理
     */
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Pages are created on demand from images, and each page view serves as its own key object.
     */
    private class SamplePagerAdapter extends PagerAdapter {

        /**
         * Set in setPrimaryItem to the page the pager currently treats as primary; null until the
         * first call.
         */
        private String primaryPath;
        private View primaryView;

        public String getCurrentPath() {
            return primaryPath;
        }

        public View getCurrentView() {
            return primaryView;
        }

        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public View instantiateItem(final ViewGroup container, final int position) {
            MyLogUtils.log("instantiateItem"+position);
            String path = images.get(position).path;
            String imagePath = resolvePath(path,images.get(position).fileUrl);
            View view =  LayoutInflater.from(context).inflate(R.layout.layout_pre_item, container, false);

            SketchImageView imgPre = view.findViewById(R.id.img_pre);
            CircleProgressView progressBar = view.findViewById(R.id.progress_bar);
            // The image load receives this bar with its maximum set to 100.
            progressBar.setMax(100);
            // 显示图片
            imgPre.setOnClickListener(UIPrePhotoFragment.this);
            SketchDisplayHelper.getInstance().displayImage(handler,imgPre, imagePath, progressBar);
            imgPre.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (delegate != null) {
                        delegate.onImageLongClick(position,images.get(position).fileUrl,path);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // super returns POSITION_UNCHANGED, so existing pages keep their places when
            // notifyDataSetChanged is called.
            return super.getItemPosition(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            primaryView = (View) object;
            primaryPath = images.get(position).path;
        }
    }

    private String resolvePath(String path,String fileUrl){
        return path;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_preview_photo, container,false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the handler that every page's image load was given.
        handler.release();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getActivity();
        activity = getActivity();
        handler = new BaseHandler(Looper.getMainLooper());
        // Order matters: the arguments feed initData, and initView finds the pager that initData
        // and setupPreDraw use.
        readArguments();
        initView();
        initData();
        setupPreDraw(savedInstanceState);

        // Creating this after setupPreDraw works because the pre-draw listener fires later, at the
        // first draw, when startEnterAnimation animates this drawable.
        background = new ColorDrawable(Color.BLACK);

        // Only a DynamicPhotoPreviewActivity host is given the drawable whose alpha the animations
        // change.
        if (activity instanceof DynamicPhotoPreviewActivity){
            ((DynamicPhotoPreviewActivity)activity).setRootBackground(background);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the page images, which register this fragment as their click listener, trigger the
        // exit.
        if (v instanceof SketchImageView){
            exit();
        }
    }
}
