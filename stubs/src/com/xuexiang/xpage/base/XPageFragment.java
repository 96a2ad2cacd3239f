/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.utils.Utils;

/**
 * A page: a fragment hosted by an XPageActivity. Its view comes from inflateView(); then initArgs() reads
 * the arguments and initPage() builds the page (by default initViews() then initListeners()).
 */
public abstract class XPageFragment extends Fragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflateView(inflater, container);
        initArgs();
        initPage();
        return mRootView;
    }

    /**
     * inflateView: the page's view.
     */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Reads the page's arguments.
     */
    protected void initArgs() {
    }

    protected void initPage() {
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /**
     * hideCurrentPageSoftInput: hides the soft keyboard of the focused view.
     */
    protected void hideCurrentPageSoftInput() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Utils.hideSoftInput(activity.getCurrentFocus());
        }
    }

    /**
     * The view made by inflateView() (the view the title bar is added to).
     */
    public View getRootView() {
        return mRootView;
    }

    /** Finds a view in the page's content. */
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /**
     * The page's content view, the same view as getRootView().
     */
    public View getContentView() {
        return mRootView;
    }

    /**
     * The page's name: @Page(name), or the class's simple name.
     */
    public String getPageTitle() {
        return PageConfig.getPageName(getClass());
    }

    /**
     * Opens the page of that class in this page's activity.
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return new PageOption(clazz).open(this);
    }

    /**
     * switchPage: this page gives way to the page of that class, which opens in its place.
     */
    public <T extends XPageFragment> Fragment switchPage(Class<T> clazz) {
        FragmentActivity activity = getActivity();
        if (activity instanceof XPageActivity) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
                fragmentManager.popBackStackImmediate();
            }
        }
        return openPage(clazz);
    }

    /**
     * Closes this page (and its activity when it is the last page there).
     */
    public void popToBack() {
        hideCurrentPageSoftInput();
        FragmentActivity activity = getActivity();
        if (activity instanceof XPageActivity) {
            ((XPageActivity) activity).popPage();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /**
     * A key pressed while this is the top page; true when the page consumed it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }
}
