/*
 * Activity counterpart of the paged-list base. Subclasses report each page through onDataLoaded or
 * a failure through onRequestError. These keep items and pageIndex current, drive the refresh and
 * footer state via RecyclerViewUtils, and call updateAdapter so the subclass can rebind. pageSize
 * defaults to 20 and pages count from 1.
 */
package com.beltavex.wbhd.base.recycleview;

import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.core.SupportActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xhttp2.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerActivity<T extends ViewBinding> extends SupportActivity<T> {

    protected BaseRecyclerView recyclerView;
    // 适配器
    protected BaseRecyclerViewAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    protected String noMoreText;

    protected int pageIndex = 1;
    public int pageSize = 20;
    protected List<Object> items = new ArrayList<>();


    protected abstract void updateAdapter();


    /**
     * 发生错误的回调
     */
    protected void onRequestError(ApiException e) {

        // Creates the adapter if needed, so the error footer has an adapter to attach to.
        if (adapter == null) {
            updateAdapter();
        }
        String msg = e == null ? "" : e.getDisplayMessage();
        RecyclerViewUtils.finishLoadError(recyclerView, refreshLayout, adapter, msg);
    }

    /**
     * 数据加载完成后回调
     *
     * @param isReload        是否是第一页数据，即reset操作
     * @param resultList      数据集
     * @param totalRecordSize 数据列表的总长度，应该是从后台获取到的。
     */
    protected void onDataLoaded(boolean isReload, List resultList, int totalRecordSize) {

        if (this.recyclerView != null) {
            // Only the first non-null refresh layout is kept, so calling this on every load is
            // harmless.
            this.recyclerView.setSmartRefreshLayout(this.refreshLayout);
        }
        // An empty page ends paging. A reload that returns nothing also empties items and redraws,
        // so no stale rows remain.
        if (resultList == null || resultList.isEmpty()) {
            if (adapter == null) {
                updateAdapter();
            }
            RecyclerViewUtils.finishLoadNoMore(recyclerView, refreshLayout, adapter, noMoreText);

            if (isReload) {
                if (items != null) {
                    items.clear();
                }
                updateAdapter();
            }

            return;
        }

        if (isReload) {
            // A reload restarts paging at page 1 and uses the new list object directly.
            this.pageIndex = 1;
            this.items = resultList;
        } else {
            this.items.addAll(resultList);
            // Appends the rows and moves to the next page number.
            pageIndex++;
        }


        updateAdapter();
        RecyclerViewUtils.finishRefreshLoad(recyclerView, refreshLayout, adapter);


        // Example: pageSize 20, total 20. After the first page, 20 >= 20, so no-more is shown at
        // once. With a total of 21, a second page is allowed.
        if (pageSize * pageIndex >= totalRecordSize) {
            RecyclerViewUtils.finishLoadNoMore(recyclerView, refreshLayout, adapter, noMoreText);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
