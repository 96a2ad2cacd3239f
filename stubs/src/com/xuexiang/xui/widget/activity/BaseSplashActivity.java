/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen: shows the splash view splashLayout, calls onCreateActivity() and, once the
 * subclass has started the splash with startSplash(), calls onSplashFinished() after
 * getSplashDurationMillis() milliseconds.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    /** The splash view (the whole screen). */
    protected LinearLayout splashLayout;

    private final Runnable mSplashEnd = this::finishSplash;
    private boolean mFinishedCalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashLayout = new LinearLayout(this);
        splashLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(splashLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
     * startSplash: onSplashFinished() follows after getSplashDurationMillis() ms; with enableAlphaAnim the splash view fades in over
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
            splashLayout.startAnimation(animation);
        } else {
            splashLayout.postDelayed(mSplashEnd, getSplashDurationMillis());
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
        if (splashLayout != null) {
            splashLayout.clearAnimation();
            splashLayout.removeCallbacks(mSplashEnd);
        }
        super.onDestroy();
    }
}
