/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen: shows the splash view a, calls v() (onCreateActivity) and, once the subclass
 * has started the splash with x(), calls w() (onSplashFinished) after s() milliseconds.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    /** The splash view (the whole screen). */
    protected LinearLayout a;

    private final Runnable mSplashEnd = this::finishSplash;
    private boolean mFinishedCalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new LinearLayout(this);
        a.setOrientation(LinearLayout.VERTICAL);
        setContentView(a, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onCreateActivity();
    }

    /**
     * getSplashDurationMillis.
     */
    protected long getSplashDurationMillis() {
        return 2000L;
    }

    /**
     * onCreateActivity: called from onCreate once the splash view is shown.
     */
    protected abstract void onCreateActivity();

    /**
     * onSplashFinished: the splash time is over.
     */
    protected abstract void onSplashFinished();

    /**
     * startSplash: w() follows after s() ms; with enableAlphaAnim the splash view fades in over
     * that time.
     */
    protected void startSplash(boolean enableAlphaAnim) {
        if (enableAlphaAnim) {
            AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
            animation.setDuration(getSplashDurationMillis());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    finishSplash();
                }

                @Override
                public void onAnimationRepeat(Animation anim) {
                }
            });
            a.startAnimation(animation);
        } else {
            a.postDelayed(mSplashEnd, getSplashDurationMillis());
        }
    }

    private void finishSplash() {
        if (!mFinishedCalled && !isFinishing() && !isDestroyed()) {
            mFinishedCalled = true;
            onSplashFinished();
        }
    }

    @Override
    protected void onDestroy() {
        if (a != null) {
            a.clearAnimation();
            a.removeCallbacks(mSplashEnd);
        }
        super.onDestroy();
    }
}
