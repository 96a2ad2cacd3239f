/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.xuexiang.xpage.PageConfig;

/**
 * A list page whose rows open other pages: row i shows simpleData[i] and opens getPagesClasses()[i].
 */
public abstract class XPageContainerListFragment extends XPageSimpleListFragment
        implements AdapterView.OnItemClickListener {

    /** The rows' texts, one per page: the page's name. */
    protected String[] simpleData;

    /** The pages the rows open, in row order. */
    protected abstract Class<? extends XPageFragment>[] getPagesClasses();

    @Override
    protected void initViews() {
        Class<? extends XPageFragment>[] pages = getPagesClasses();
        simpleData = new String[pages.length];
        for (int i = 0; i < pages.length; i++) {
            simpleData[i] = PageConfig.getPageName(pages[i]);
        }
        initData();
    }

    /**
     * Fills the list from simpleData.
     */
    protected void initData() {
        simpleData = initSimpleData(simpleData);
        getListView().setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, simpleData));
        initListListener();
    }

    /**
     * initSimpleData: the row texts to show; returns them unchanged by default.
     */
    protected String[] initSimpleData(String[] lists) {
        return lists;
    }

    /**
     * initListeners of the list: row clicks reach onItemClick.
     */
    protected void initListListener() {
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openPageAt(position);
    }

    /**
     * Opens the page of row position.
     */
    protected void openPageAt(int position) {
        openPage(getPagesClasses()[position]);
    }
}
