/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xpage.enums.CoreAnim;

/**
 * Everything needed to open one page: its name, its arguments, its transition and whether it goes
 * on the back stack. An activity opened for a page carries it as the "SwitchBean" extra.
 */
public class CoreSwitchBean implements Parcelable {

    private final String mPageName;
    private final Bundle mBundle;
    private final CoreAnim mAnim;
    private final boolean mAddToBackStack;

    public CoreSwitchBean(String pageName, Bundle bundle, CoreAnim anim, boolean addToBackStack) {
        mPageName = pageName;
        mBundle = bundle;
        mAnim = anim == null ? CoreAnim.slide : anim;
        mAddToBackStack = addToBackStack;
    }

    protected CoreSwitchBean(Parcel in) {
        mPageName = in.readString();
        mBundle = in.readBundle(getClass().getClassLoader());
        mAnim = CoreAnim.values()[in.readInt()];
        mAddToBackStack = in.readInt() != 0;
    }

    public String getPageName() {
        return mPageName;
    }

    /**
     * getBundle: the page's arguments (may be null).
     */
    public Bundle getBundle() {
        return mBundle;
    }

    public CoreAnim getAnim() {
        return mAnim;
    }

    public boolean isAddToBackStack() {
        return mAddToBackStack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPageName);
        dest.writeBundle(mBundle);
        dest.writeInt(mAnim.ordinal());
        dest.writeInt(mAddToBackStack ? 1 : 0);
    }

    public static final Creator<CoreSwitchBean> CREATOR = new Creator<CoreSwitchBean>() {
        @Override
        public CoreSwitchBean createFromParcel(Parcel in) {
            return new CoreSwitchBean(in);
        }

        @Override
        public CoreSwitchBean[] newArray(int size) {
            return new CoreSwitchBean[size];
        }
    };
}
