/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xpage.enums.CoreAnim;

/**
 * Activity that hosts pages (XPageFragment). Pages are added on top of each other in the content
 * frame (a covered page is hidden and paused) and kept on the fragment back stack; back (or popPage())
 * pops the top page, and finishes the activity when its last page would go. An activity started for a page gets it as the
 * "SwitchBean" extra and opens it on creation.
 */
public class XPageActivity extends AppCompatActivity {

    public static final String KEY_SWITCH_BEAN = "SwitchBean";

    /** Pages are laid over the content frame. */
    private static final int CONTAINER_ID = android.R.id.content;

    /** True when the activity shows a view of its own (getCustomRootView()) under its pages. */
    private boolean mHasCustomRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getCustomRootView();
        mHasCustomRoot = root != null;
        if (mHasCustomRoot) {
            setContentView(root);
        }
        CoreSwitchBean bean = getIntent().getParcelableExtra(KEY_SWITCH_BEAN);
        if (bean != null && savedInstanceState == null) {
            openPage(bean);
        }
    }

    /**
     * getCustomRootView: the activity's own content view, or null to show only pages.
     */
    protected View getCustomRootView() {
        return null;
    }

    /**
     * onRelease: called while the activity is destroyed.
     */
    protected void onRelease() {
    }

    @Override
    protected void onDestroy() {
        onRelease();
        super.onDestroy();
    }

    /**
     * Opens the page of that class in this activity.
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return openPageWithBundle(clazz, null);
    }

    /**
     * Opens the page of that class in this activity, with these arguments.
     */
    public <T extends XPageFragment> Fragment openPageWithBundle(Class<T> clazz, Bundle bundle) {
        return openPage(new CoreSwitchBean(PageConfig.getPageName(clazz), bundle,
                PageConfig.getPageAnim(clazz), true));
    }

    /**
     * openPage by name: the page opened, or null when no page has that name.
     */
    public Fragment openPage(String pageName, Bundle bundle) {
        Class<? extends XPageFragment> clazz = PageConfig.getInstance().findPage(pageName);
        if (clazz == null) {
            return null;
        }
        return openPage(new CoreSwitchBean(pageName, bundle, PageConfig.getPageAnim(clazz), true));
    }

    /**
     * Opens the page the bean describes on top of the current one; null when it cannot be made.
     */
    public Fragment openPage(CoreSwitchBean bean) {
        Class<? extends XPageFragment> clazz = PageConfig.getInstance().findPage(bean.getPageName());
        if (clazz == null) {
            return null;
        }
        XPageFragment fragment;
        try {
            fragment = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create page " + clazz.getName(), e);
        }
        if (bean.getBundle() != null) {
            fragment.setArguments(new Bundle(bean.getBundle()));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (bean.getAnim() == CoreAnim.slide) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        Fragment current = fragmentManager.findFragmentById(CONTAINER_ID);
        if (current != null) {
            // The covered page is hidden and paused; popping this page shows and resumes it again.
            transaction.hide(current);
            transaction.setMaxLifecycle(current, Lifecycle.State.STARTED);
        }
        transaction.add(CONTAINER_ID, fragment, bean.getPageName());
        if (bean.isAddToBackStack()) {
            transaction.addToBackStack(bean.getPageName());
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * popPage: removes the top page; finishes the activity when no page would be left to show.
     */
    public void popPage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int lastPage = mHasCustomRoot ? 0 : 1;
        if (fragmentManager.getBackStackEntryCount() > lastPage && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The top page sees the key first.
        Fragment current = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (current instanceof XPageFragment && ((XPageFragment) current).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        popPage();
    }
}
