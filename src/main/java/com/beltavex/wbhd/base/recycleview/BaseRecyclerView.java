/*
 * RecyclerView with scroll-to-bottom load-more. Each constructor registers a scroll listener. It
 * pauses Glide requests while dragging or settling and resumes them when idle, but only when
 * imageLoader is non-null. When scrolling stops at the bottom, it sets loading, shows the footer
 * and calls OnLoadingListener.onLoadMore. Load-more fires only after setCanLoadable(true), and
 * loading stays true until setLoading(false), blocking further triggers until then.
 */
package com.beltavex.wbhd.base.recycleview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.ImageLoader;

public class BaseRecyclerView extends RecyclerView {

    private boolean canLoadable;
    private boolean loading;
    private Context context;
    private OnIScrollListener scrollListener;
    private OnLoadingListener loadingListener;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageLoader imageLoader;
    private SmartRefreshLayout smartRefreshLayout;

    public BaseRecyclerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initScrollListener();
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScrollListener();
    }

    public BaseRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScrollListener();
    }

    /**
     * Expects a non-empty array, because value[0] is read first. Example: {4, 7, 5} returns 7.
     */
    private int maxValue(int[] value) {
        int max = value[0];
        for (int i : value) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    private boolean canScrollDownCompat(RecyclerView view) {
        int version = Build.VERSION.SDK_INT;
        // Below API 14, a scrollY smaller than the view height also counts as able to scroll.
        // Otherwise only ViewCompat's downward check (direction 1) decides.
        if (version < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            if (ViewCompat.canScrollVertically(view, 1) || view.getScrollY() < view.getHeight()){
                return true;
            }else {
                return false;
            }
        }else {
            return ViewCompat.canScrollVertically(view, 1);
        }
    }


    private boolean isAtBottom(RecyclerView view) {
        try {
            // If the layout-manager check throws, for example with no layout manager set, the code
            // falls back to asking whether the view can still scroll down.
            return isLastItemVisible(view);
        }catch (Exception e){
            return !canScrollDownCompat(view);
        }

    }


    public void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // Image requests pause while the list is moving and resume when it stops, so fewer
                // loads run during a fling.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (imageLoader != null) {
                            Glide.with(context).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (imageLoader != null) {
                            Glide.with(context).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (imageLoader != null) {
                            Glide.with(context).resumeRequests();
                        }
                        break;
                }

                //判断是否可加载更多
                if (!canLoadable) {
                    return;
                }
                //判断是否正在加载数据
                if (loading) {
                    return;
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (isAtBottom(recyclerView)) {
                        // Set before calling the listener, so later idle events at the bottom do
                        // not start a second load.
                        loading = true;
                        if (loadingListener != null) {
                            Adapter adapter = getAdapter();
                            if (adapter != null && adapter instanceof BaseRecyclerViewAdapter) {
                                RecyclerViewUtils.showLoadMoreFoot((BaseRecyclerViewAdapter) adapter);
                            }
                            loadingListener.onLoadMore();
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only vertical movement notifies the scroll listener; horizontal-only scrolling
                // is ignored.
                boolean showScroll = Math.abs(dy) > 0;
                if (showScroll) {
                    if (scrollListener != null) {
                        scrollListener.onScrolled2();
                    }
                }

            }
        });
    }

    public boolean isLastItemVisible(RecyclerView recyclerView) {
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // With no children laid out, the list is not treated as being at the bottom.
        if (childCount <= 0) {
            return false;
        }
        int lastItemPacel = 0;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Uses the last completely visible position, so a partly visible last item does not
            // count. Example: 30 items, last complete position 28, so the result is false.
            lastItemPacel = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            lastItemPacel = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // The span count sizes the array. The largest of the last visible positions across
            // spans is then compared, and partly visible items count here.
            lastItemPacel = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            int[] lastPositions = new int[lastItemPacel];
            lastItemPacel = maxValue(((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(lastPositions));
        }
        // With any other layout manager lastItemPacel stays 0, so this is true only when there is
        // exactly one item.
        return lastItemPacel == itemCount - 1;
    }

    public void setCanLoadable(boolean canLoadable) {
        this.canLoadable = canLoadable;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnIScrollListener(OnIScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // Keeps the first layout set; later calls are ignored, and passing null leaves the field
        // empty.
        if (this.smartRefreshLayout == null){
            this.smartRefreshLayout = smartRefreshLayout;
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // Same first-wins rule as setSmartRefreshLayout.
        if (this.swipeRefreshLayout == null){
            this.swipeRefreshLayout = swipeRefreshLayout;
        }
    }

    public interface OnIScrollListener {
        void onScrolled2();
    }

    public interface OnLoadingListener {
        void onLoadMore();
    }
}
