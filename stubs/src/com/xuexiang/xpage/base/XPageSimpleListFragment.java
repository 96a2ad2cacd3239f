/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A page whose view is a single list under the title bar.
 */
public abstract class XPageSimpleListFragment extends XPageFragment {

    private ListView mListView;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(inflater.getContext());
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public ListView getListView() {
        return mListView;
    }
}
