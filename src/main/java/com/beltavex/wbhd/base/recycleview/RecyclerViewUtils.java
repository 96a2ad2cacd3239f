/*
 * Static helpers that move a BaseRecyclerView, an optional SmartRefreshLayout and a
 * BaseRecyclerViewAdapter together into a finished state: no more data, ready to load again, or a
 * load error, each setting the matching adapter footer.
 */
package com.beltavex.wbhd.base.recycleview;

import android.text.TextUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    /**
     * 加载全部
     */
    public static void finishLoadNoMore(BaseRecyclerView recyclerView, SmartRefreshLayout refreshLayout, BaseRecyclerViewAdapter adapter, String message) {
        recyclerView.setLoading(false);
        // Turns off further loading on the view before the footer switches to the no-more text.
        recyclerView.setCanLoadable(false);
        // The refresh layout is optional; a null one is skipped.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        // A null or empty message becomes "".
        adapter.setFootNoMore(TextUtils.isEmpty(message)?"":message);
    }

    /**
     * 显示加载更多 底部
     */
    public static void showLoadMoreFoot(BaseRecyclerViewAdapter adapter) {
        adapter.setFootLoadMore();
    }

    /**
     * 刷新结束，恢复可加载状态
     */
    public static void finishRefreshLoad(BaseRecyclerView recyclerView, SmartRefreshLayout refreshLayout, BaseRecyclerViewAdapter adapter) {
        recyclerView.setLoading(false);
        recyclerView.setCanLoadable(true);
        if (refreshLayout != null) refreshLayout.finishRefresh();
        adapter.setFootLoading();
        adapter.notifyDataSetChanged();
    }

    public static void finishLoadError(BaseRecyclerView recyclerView, SmartRefreshLayout refreshLayout, BaseRecyclerViewAdapter adapter, String message) {
        recyclerView.setLoading(false);
        // Passes false so the refresh layout finishes the refresh as unsuccessful.
        if (refreshLayout != null) refreshLayout.finishRefresh(false);
        adapter.setFootMessage(message);
    }
}
