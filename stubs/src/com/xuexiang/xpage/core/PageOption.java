/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

import java.io.Serializable;

/**
 * Builder for opening a page: its arguments, whether it goes on the back stack and whether it
 * opens in a new activity (the one set by PageConfig.j).
 */
public class PageOption {

    private final Class<? extends XPageFragment> mPageClazz;
    private final Bundle mBundle = new Bundle();
    private boolean mAddToBackStack = true;
    private boolean mNewActivity = false;

    public PageOption(Class<? extends XPageFragment> pageClazz) {
        mPageClazz = pageClazz;
    }

    /** putBoolean */
    public PageOption putBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    /** putDouble */
    public PageOption putDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    /** putFloat */
    public PageOption putFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    /** putInt */
    public PageOption putInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    /** putLong */
    public PageOption putLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    /** putParcelable */
    public PageOption putParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    /** putSerializable */
    public PageOption putSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    /** putString */
    public PageOption putString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    /** setAddToBackStack */
    public PageOption setAddToBackStack(boolean addToBackStack) {
        mAddToBackStack = addToBackStack;
        return this;
    }

    /** setNewActivity */
    public PageOption setNewActivity(boolean newActivity) {
        mNewActivity = newActivity;
        return this;
    }

    /**
     * open from an activity: the page opened in it, or null when the page went to a new activity.
     */
    public Fragment open(XPageActivity activity) {
        return openFrom(activity);
    }

    /**
     * open from a page: the page opened in its activity, or null when the page went to a new
     * activity (also when the host activity cannot hold pages).
     */
    public Fragment open(XPageFragment fragment) {
        return openFrom(fragment.requireActivity());
    }

    private Fragment openFrom(Activity activity) {
        CoreSwitchBean bean = new CoreSwitchBean(PageConfig.getPageName(mPageClazz), mBundle,
                PageConfig.getPageAnim(mPageClazz), mAddToBackStack);
        if (!mNewActivity && activity instanceof XPageActivity) {
            return ((XPageActivity) activity).openPage(bean);
        }
        Intent intent = new Intent(activity, PageConfig.getInstance().getContainActivityClazz());
        intent.putExtra(XPageActivity.KEY_SWITCH_BEAN, bean);
        activity.startActivity(intent);
        return null;
    }
}
