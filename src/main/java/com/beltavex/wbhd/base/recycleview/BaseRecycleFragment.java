/*
 * Base lazy fragment for paged lists. A subclass loads a page, then calls onDataLoaded or
 * onRequestError. These update items and pageIndex, set the refresh and footer state through
 * RecyclerViewUtils, and call the subclass's updateAdapter to build or refresh the adapter from
 * items. Pages count from 1, with 20 rows per page by default.
 */
package com.beltavex.wbhd.base.recycleview;

import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.base.fragment.BaseLazyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xhttp2.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleFragment<T extends ViewBinding> extends BaseLazyFragment<T> {

    protected String noMoreText;
    // 初始默认是第一页
    protected int pageIndex = 1;
    //一页数据为多少条
    public int pageSize = 20;
    protected List<Object> items = new ArrayList<>();
    protected BaseRecyclerView recyclerView;
    protected BaseRecyclerViewAdapter adapter;
    protected SmartRefreshLayout refreshLayout;

    protected abstract void updateAdapter();


    /**
     * 发生错误的回调
     *
     */
    protected void onRequestError(ApiException e) {

        // Builds the adapter first, so RecyclerViewUtils receives one even when the first request
        // fails.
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
            // Links the refresh layout so the scroll listener can skip load-more while a refresh
            // is running. Only the first non-null layout is kept.
            this.recyclerView.setSmartRefreshLayout(this.refreshLayout);
        }

        // An empty or null page marks the list as having no more data. On a reload it also clears
        // the old rows, so a stale list is not shown.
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

            this.pageIndex = 1;
            // Takes the caller's list object itself as items, so later appends change that list.
            this.items = resultList;
        } else {

            this.items.addAll(resultList);
            // pageIndex counts the pages loaded so far, and the subclass uses it to choose the
            // next request.
            pageIndex++;
        }


        updateAdapter();
        RecyclerViewUtils.finishRefreshLoad(recyclerView, refreshLayout, adapter);


        // Example: pageSize 20, total 45. After page 2, 40 < 45, so more can load. After page 3,
        // 60 >= 45, so the footer switches to no-more. A total of 0 gives no-more after the first
        // page.
        if (pageIndex * pageSize >= totalRecordSize) {

            RecyclerViewUtils.finishLoadNoMore(recyclerView, refreshLayout, adapter, noMoreText);
        }

    }
}
