/*
 * Wraps a subclass-supplied list of rows with an optional header at position 0, a trailing
 * load-state footer while loadable is true, and a single empty-state row when loadable is false,
 * emptyEnabled is true and the list is empty. getItemCount sizes the list and caches the result in
 * itemCount and emptyShown. getItemViewType reads those cached values to map each adapter position
 * to a built-in type or to getItemType of the header-shifted data index. onCreateViewHolder and
 * onBindViewHolder then build and fill the matching holder. The setFoot methods change footState
 * and refresh the last row, so the footer shows whichever state was set last.
 */
package com.beltavex.wbhd.base.recycleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.List;

/**
 * Subclasses supply row types, row holders and row binding, and always receive data indexes with
 * the header already subtracted.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Filled from the first parent seen in onCreateViewHolder when no subclass has set it.
     */
    protected Context context;
    protected int defaultIconRes = R.mipmap.icon_logo;
    /**
     * 头布局
     */
    private RecyclerView.ViewHolder headHolder;
    /**
     * Text for the message and no-more footers; the empty row also shows it, and there it
     * overrides emptyText.
     */
    private String footMessage;
    /**
     * Written by getItemCount and read by getItemViewType and notifyFootChanged, so it holds the
     * size from the last getItemCount call rather than the current data size.
     */
    public int itemCount;
    public String emptyText;
    /**
     * When true, the no-more footer shows blank text instead of noMoreText.
     */
    protected boolean hideFootText;

    public interface HeadDelegate {
        void onHeadBound();
    }

    public interface BaseDelegate {
        void onItemAction(Object obj, int action);
    }

    private HeadDelegate headDelegate;
    private EmptyDelegate emptyDelegate;


    /**
     * 加载中
     */
    private static final int TYPE_LOADING = 180162560;
    /**
     * 加载更多
     */
    private static final int TYPE_LOAD_MORE = 180162561;
    private static final int TYPE_FOOTER_NO_MORE = 180162562;

    private static final int TYPE_FOOTER_MESSAGE = 180162563;

    /**
     * Selects what the footer row shows in onBindViewHolder; it starts in the loading state.
     */
    private int footState = TYPE_LOADING;

    /**
     * 底布局
     */
    private static final int TYPE_FOOTER = 180193688;

    /**
     * 头布局
     */
    private static final int TYPE_HEAD = 180193689;

    /**
     * 空view
     */
    private static final int TYPE_EMPTY = 180195328;


    /**
     * When true, getItemCount adds a footer slot; the empty row can only appear while this is
     * false.
     */
    protected boolean loadable = true;

    protected boolean emptyEnabled = false;
    /**
     * Recomputed on every getItemCount call and only set true while loadable is false.
     */
    protected boolean emptyShown = false;


    protected List data;
    /**
     * The inflated layout must contain tv_tip, iv_tip and view_tip, which EmptyViewHolder looks
     * up.
     */
    private int emptyLayoutId = R.layout.adapter_base_empty;

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(List mData) {
        this();
        this.data = mData;
    }


    /**
     * Returned values must differ from the built-in TYPE_ constants, because onCreateViewHolder
     * handles those itself instead of calling createItemViewHolder.
     */
    public abstract int getItemType(int position);


    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(final RecyclerView.ViewHolder baseViewHolder, final int position);

    private int getRealPosition(int position) {
        // With a header, adapter position 1 maps to data index 0; callers check for the header at
        // position 0 first, so -1 is never used as an index.
        return headHolder != null ? position - 1 : position;
    }


    public void setFootLoading() {
        // Unlike the other setFoot methods, this refreshes the whole list, not only the last row.
        footState = TYPE_LOADING;
        notifyDataSetChanged();
    }


    public void setFootLoadMore() {
        footState = TYPE_LOAD_MORE;
        notifyFootChanged();
    }


    /**
     * Example: 3 rows, loadable, with a header gives 3 + 1 footer + 1 header = 5. Null data gives
     * 0 even when loadable, so no footer appears, while an empty list gives 1.
     */
    @Override
    public int getItemCount() {
        if (loadable) {
            itemCount =
                    data == null ? 0 : data.size() + 1;
        } else {
            itemCount =
                    data == null ? 0 : data.size();
        }
        // Example: loadable false, emptyEnabled true and an empty list give a count of 1 (2 with a
        // header), the lone empty row.
        if (!loadable && emptyEnabled) {
            if (itemCount == 0) {
                emptyShown = true;
                itemCount = 1;
            } else {
                emptyShown = false;
            }
        }

        if (headHolder != null) itemCount++;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        int realPosition = getRealPosition(position);
        if (headHolder != null && position == 0) {
            return TYPE_HEAD;
        }
        // A count of 1, or 2 with a header, means the only non-header slot is the empty row.
        if (emptyEnabled && emptyShown) {
            if ((headHolder == null && itemCount == 1) || (headHolder != null && itemCount == 2)) {
                return TYPE_EMPTY;
            }
        }
        if (!loadable) return getItemType(realPosition);
        // The last slot is the footer, except when the data list is empty: the count is then 1, or
        // 2 with a header, and that lone slot shows the empty layout instead.
        if (position + 1 == itemCount) {
            return itemCount == (headHolder == null ? 1 : 2) ? TYPE_EMPTY : TYPE_FOOTER;
        } else {
            return getItemType(realPosition);
        }
    }


    public void setFootMessage(String message) {
        this.footMessage = message;
        footState = TYPE_FOOTER_MESSAGE;
        notifyFootChanged();
    }

    //到底了
    public void setFootNoMore(String message) {
        footMessage = message;
        footState = TYPE_FOOTER_NO_MORE;
        notifyFootChanged();
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    protected void notifyFootChanged() {
        // Before any getItemCount call itemCount is 0 and nothing is notified.
        if (itemCount > 0) {
            notifyItemChanged(itemCount - 1);
        }
    }


    public void setEmptyDelegate(EmptyDelegate emptyDelegate) {
        this.emptyDelegate = emptyDelegate;
    }

    /**
     * Adding or removing a header shifts every later position by one, so the matching insert or
     * remove notification keeps RecyclerView's positions in step.
     */
    public void setHeadHolder(RecyclerView.ViewHolder head) {
        RecyclerView.ViewHolder oldHead = this.headHolder;
        this.headHolder = head;
        if (oldHead == null && head != null) {
            notifyItemInserted(0);
        } else if (oldHead != null && head == null) {
            notifyItemRemoved(0);
        } else if (oldHead != head) {
            notifyItemChanged(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // Footer and empty rows span the full grid width; every other type, the header
                    // included, takes a single span.
                    return (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY ? gridLayoutManager.getSpanCount() : 1);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            // The head delegate runs on the first header bind only, then is cleared so rebinding
            // does not call it again.
            if (headDelegate != null) {
                headDelegate.onHeadBound();
                headDelegate = null;
            }
            return;
        }
        if (holder instanceof FootViewHolder) {
            FootViewHolder vh = (FootViewHolder) holder;

            // The animated indicator is shown only in the load-more state; every other state hides
            // it.
            switch (footState) {
                case TYPE_LOADING:
                    vh.footText.setText(loadingText);
                    hideGif(vh.footProgress);
                    break;
                case TYPE_LOAD_MORE:
                    vh.footText.setText(loadMoreText);
                    showGif(vh.footProgress);
                    break;
                case TYPE_FOOTER_NO_MORE:
                    vh.footText.setText(noMoreText);
                    if (hideFootText) {
                        vh.footText.setText("");
                    }
                    hideGif(vh.footProgress);
                    break;
                case TYPE_FOOTER_MESSAGE:
                    vh.footText.setText(footMessage);
                    hideGif(vh.footProgress);
                    break;
            }
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            if (!TextUtils.isEmpty(emptyText)) {
                vh.tipText.setText(emptyText);
            }
            // Applied after emptyText, so a non-empty footMessage wins when both are set.
            if (!TextUtils.isEmpty(footMessage)) {
                vh.tipText.setText(footMessage);
            }
            if (emptyImageRes != -1) {
                vh.tipImage.setImageResource(emptyImageRes);
            }
        } else {
            // Data rows get the header-shifted index.
            bindItemViewHolder(holder, getRealPosition(position));
        }
    }

    /**
     * -1 keeps the image from the empty layout; any other value is passed to setImageResource on
     * bind.
     */
    public int emptyImageRes = -1;
    /**
     * -1 keeps the layout's top margin; it is read when an empty holder is constructed, so a
     * change only affects empty rows built afterwards.
     */
    public int emptyTopMargin = -1;


    private void hideGif(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        // Besides hiding the view, a Glide GifDrawable is stopped; other drawables are only
        // hidden.
        if (imageView.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) imageView.getDrawable();
            gifDrawable.stop();
        }

    }

    private void showGif(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        if (imageView.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) imageView.getDrawable();
            gifDrawable.start();
        }
    }

    public String loadingText = "加载中";
    public String loadMoreText = "加载更多";
    public String noMoreText = "- 到底了 -";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        switch (viewType) {
            case TYPE_FOOTER: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_base_footer, parent, false);
                return new FootViewHolder(itemView);
            }
            case TYPE_HEAD:
                // The same header holder instance is returned each time this type is requested.
                return headHolder;
            case TYPE_EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
                return new EmptyViewHolder(emptyView);
            default:
                return createItemViewHolder(parent, viewType);
        }
    }


    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    public interface EmptyDelegate {
        void onEmptyClick();
    }

    /**
     * 上拉加载更多
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView footText;
        private ImageView footProgress;

        public FootViewHolder(View itemView) {
            super(itemView);
            footText = itemView.findViewById(R.id.loadmore_default_footer_tv);
            footProgress = itemView.findViewById(R.id.loadmore_default_footer_progressbar);
            footProgress.setVisibility(View.VISIBLE);
            // Loads the animated indicator into the progress view through the XUI ImageLoader.
            ImageLoader.get().loadGifImage(footProgress,R.mipmap.ic_loading_more);
        }
    }

    protected class EmptyViewHolder extends RecyclerView.ViewHolder {
        private ImageView tipImage;
        private TextView tipText;
        private View tipView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tipText = (TextView) itemView.findViewById(R.id.tv_tip);
            tipImage = (ImageView) itemView.findViewById(R.id.iv_tip);
            tipView = itemView.findViewById(R.id.view_tip);
            // The delegate is read at click time, so one set after the row is built still receives
            // clicks.
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (emptyDelegate != null) {
                        emptyDelegate.onEmptyClick();
                    }
                }
            });
            if (emptyTopMargin != -1) {
                // The cast requires iv_tip to have margin-capable layout params.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipImage.getLayoutParams();
                layoutParams.topMargin = emptyTopMargin;
                tipImage.setLayoutParams(layoutParams);
            }
        }
    }
}
