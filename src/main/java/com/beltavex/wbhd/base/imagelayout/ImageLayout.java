/*
 * Shows a horizontally scrolling, reorderable strip of picked media with a trailing add cell,
 * backed by a GridImageAdapter. Two lists are kept, mediaList here and the adapter's own list, and
 * each change is copied between them: deletes remove the same index from both, drag moves swap in
 * the adapter's list and copy it back, and setList copies inward to the adapter. Add and item taps
 * go to a DialogSelectPhotoDelegate when one is set, otherwise to SelectorHelper's picker or
 * preview, which need the Activity checked in init. An ItemTouchHelper drives drag reordering with
 * a short scale-up and scale-down of the held item.
 */
package com.beltavex.wbhd.base.imagelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.imagelayout.adapter.GridImageAdapter;
import com.beltavex.wbhd.base.imagelayout.listener.OnItemLongClickListener;
import com.beltavex.wbhd.ui.widget.itemDivider.HorizontalItemDivider;
import com.luck.picture.custom.SelectorHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageLayout extends LinearLayout {
    private RecyclerView recyclerView;

    /**
     * Kept for the Activity casts in openSelector and the preview fallback; init rejects any
     * context that is not an Activity.
     */
    private Context context;

    private GridImageAdapter adapter;
    /**
     * Upper bound on selected items, passed to the adapter and the picker; once the list reaches
     * it the adapter drops the add cell.
     */
    private int maxCount = 9;

    /**
     * Optional; told about each removal and when the list is empty after a delete.
     */
    private Delegate delegate;

    /**
     * When set, replaces the built-in picker and preview on add and item taps.
     */
    private DialogSelectPhotoDelegate dialogSelectDelegate;

    public interface DialogSelectPhotoDelegate {
        void onAddClick();

        /**
         * Receives this layout's own mediaList field, not a separate list.
         */
        void onPreview(int position, List<LocalMedia> mediaList);
    }

    public interface Delegate {
        void onListEmpty();

        /**
         * Called before the item is removed from mediaList, so it is still present there during
         * the call.
         */
        void onMediaRemoved(LocalMedia media);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setDialogSelectDelegate(DialogSelectPhotoDelegate dialogSelectDelegate) {
        this.dialogSelectDelegate = dialogSelectDelegate;
    }

    /**
     * Drag scale state: canEnlarge is false from the start of the scale-up until the scale-down
     * ends; itemEnlarged is true from the end of the scale-up until clearView starts the
     * scale-down.
     */
    private boolean canEnlarge = true;
    private boolean itemEnlarged = false;

    public ImageLayout(@NonNull Context context) throws Exception {
        super(context);
        init(context);
    }

    public ImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) throws Exception {
        super(context, attrs);
        init(context);
    }

    public ImageLayout(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) throws Exception {
        this.context = context;
        // Fails here instead of building a layout whose picker and preview calls would fail the
        // Activity cast later.
        if (!(context instanceof Activity)) throw new Exception("imageLayout 初始化失敗,Context 不是 Activity!");
        //初始化布局
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.layout_image_select, this);
        recyclerView = inflate.findViewById(R.id.ry_image_select);
       var linearLayoutManager = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //关闭Recyclerview默认动画
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, the notifyItemChanged in clearView rebinds the dropped item
        // without a cross-fade; the cast assumes the default animator type.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        //分割线
        recyclerView.addItemDecoration(
                new HorizontalItemDivider(this.context,
                        R.drawable.rectangle_solid_white_height_4)
        );
        // mediaList is already set here because field initializers run right after super()
        // returns; the adapter copies it into its own list, so later changes must be copied
        // across, as setList and swapItems do.
        adapter=new GridImageAdapter(getContext(), mediaList);
        adapter.setMaxCount(maxCount);
        recyclerView.setAdapter(adapter);

        initListeners();
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {
                //判断是否由回调类
                if (dialogSelectDelegate != null) {
                    dialogSelectDelegate.onAddClick();
                } else {
                    openSelector();
                }
            }

            @Override
            public void onDelete(int position) {
                MyLogUtils.log("删除的位置:" + position);
                // The adapter has already removed this index from its list; the bound check skips
                // removal when the index is past the end of this list.
                if (mediaList.size() > position) {
                    if (delegate != null) {
                        delegate.onMediaRemoved(mediaList.get(position));
                    }
                    mediaList.remove(position);
                }
                // Checked even when nothing was removed, so an already empty list still reports
                // onListEmpty.
                if (mediaList.isEmpty() && delegate != null) {
                    delegate.onListEmpty();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                if (dialogSelectDelegate != null) {
                    dialogSelectDelegate.onPreview(position, mediaList);
                } else {
                    SelectorHelper.INSTANCE.openPreview((Activity) context, position, mediaList);
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v) {
                // The add cell is never dragged; only picture holders start a drag.
                if (holder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    //如果不是最后一个item，则执行开启拖拽
                    //itemTouchHelper 调用开始拖动
                    itemTouchHelper.startDrag(holder);
                }
            }
        });
        // isLongPressDragEnabled also lets the helper start a drag on a long press without this
        // listener.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Drag-only reordering: no swipe flags are given, the add cell is excluded throughout, and a
     * held item is dimmed to 0.7 alpha and scaled to 1.1.
     */
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                //设置透明度
                viewHolder.itemView.setAlpha(1.0f);
                // Scales back only if the scale-up ran or is running; canEnlarge turns true again
                // only when this 50 ms scale-down ends, so a new drag cannot start a scale-up
                // during it.
                if (itemEnlarged || !canEnlarge) {
                    itemEnlarged = false;
                    View itemView = viewHolder.itemView;
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1.1f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.1f, 1f);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.setDuration(50);
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            canEnlarge = true;
                        }
                    });
                }
                super.clearView(recyclerView, viewHolder);
                // Rebinds the dropped item so it shows the reordered data.
                adapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
            }

        }

        @Override
        public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType,
                                         float animateDx, float animateDy) {
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }


        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                // Dims the item whenever the helper queries its flags; clearView restores full
                // opacity.
                viewHolder.itemView.setAlpha(0.7f);
            } else {
                // Zero flags keep the add cell from being dragged or swiped.
                return makeMovementFlags(0, 0);
            }
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //拖动
            return makeMovementFlags(drag, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                // Only the first draw of a drag starts the scale-up; canEnlarge stays false until
                // clearView's scale-down ends.
                if (canEnlarge) {
                    canEnlarge = false;
                    View itemView = viewHolder.itemView;
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 1.1f);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setDuration(50);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            itemEnlarged = true;
                        }
                    });
                }
                // The add cell skips super, so it is never moved by dX or dY.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        /**
         * 顺序改变的时候会被调用
         *
         * @param recyclerView recyclerView
         * @param source       原来的viewHolder
         * @param target       目标viewHolder
         * @return 始终返回 true
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            try {
                //操作数据的时候,传一个mediaList 对列表进行重排,处理完成后传回去
                //源下标
                int sourcePosition = source.getAbsoluteAdapterPosition();
                //目标下标
                int targetPosition = target.getAbsoluteAdapterPosition();
                //判断目标位置的itemType 是否是添加按钮
                int currentItemType = target.getItemViewType();
                // Dropping onto the add cell changes nothing but still returns true, so the add
                // cell stays last.
                if (currentItemType == GridImageAdapter.TYPE_CAMERA) {
                    //如果是，跳过该ITEM处理
                    return true;
                }
                //列表满足大于或者小于目标下标
                if (sourcePosition < targetPosition) {
                    for (int i = sourcePosition; i < targetPosition; i++) {
                        // 生成原数据中所有item移动
                        swapItems(i, i + 1);
                    }
                } else {
                    // 如果原下标大于目标下标
                    for (int i = sourcePosition; i > targetPosition; i--) {
                        // 生成原数据中所有item移动
                        swapItems(i, i - 1);
                    }
                }
                // One move notice covers the whole shift, matching the data after the swaps.
                adapter.notifyItemMoved(sourcePosition, targetPosition);
            } catch (Exception ex) {
                // Any exception is printed and swallowed; onMove still returns true.
                ex.printStackTrace();
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // A null holder, sent when the drag is released, is treated like the add cell, so
            // super runs only for picture holders.
            int viewHolderItemViewType = viewHolder != null
                    ? viewHolder.getItemViewType()
                    : GridImageAdapter.TYPE_CAMERA;
            if (viewHolderItemViewType != GridImageAdapter.TYPE_CAMERA) {
                super.onSelectedChanged(viewHolder, actionState);
            }
        }
    });

    /**
     * 操作数据,移动顺序
     *
     * @param sourcePosition 原下标
     * @param targetPosition 目标下标
     */
    private void swapItems(int sourcePosition, int targetPosition) {
        // Swaps in the adapter's list, which drives what is shown, then copies that whole list
        // into mediaList so both keep the same order.
        var dataList = adapter.getMediaList();
        Collections.swap(dataList, sourcePosition, targetPosition);
        setData(adapter.getMediaList());
    }

    /**
     * 返回已选媒体的路径
     *
     * @return 路径列表,列表为空时返回 null
     */
    public List<String> getData() {
        // Paths come from getPath, in the current drag order.
        if (!mediaList.isEmpty()) {
            List<String> uriList = new ArrayList<>();
            for (var media : mediaList) {
                String uri = media.getPath();
                uriList.add(uri);
            }
            return uriList;
        }
        return null;
    }

    /**
     * 打开选择器
     */
    public void openSelector() {
        // Passes the current mediaList and maxCount so the picker knows the existing picks and the
        // limit; the cast relies on the Activity check in init.
        SelectorHelper.INSTANCE.openActivityPicker((Activity) context,
                mediaList, maxCount, true, 273);
    }

    /**
     * 设置或更新照片的列表
     *
     * @param result 照片列表
     */
    public void setData(List<LocalMedia> result) {
        // Replaces mediaList only, keeping the same list object; the adapter is not updated, so
        // setList is needed to refresh what is shown.
        mediaList.clear();
        mediaList.addAll(result);
    }

    /**
     * 设置照片列表并刷新显示
     *
     * @param result 照片列表
     */
    public void setList(List<LocalMedia> result) {
        setData(result);
        // Copies from mediaList, now equal to result, into the adapter's own list before redrawing
        // every cell.
        adapter.getMediaList().clear();
        adapter.getMediaList().addAll(mediaList);
        adapter.notifyDataSetChanged();
        // result.size() is the index of the add cell while the list is below maxCount, so this
        // scrolls to the end of the strip.
        recyclerView.scrollToPosition(result.size());
    }

    /**
     * Created at field time, before init runs in any constructor; setData clears and refills it
     * rather than replacing it.
     */
    private final List<LocalMedia> mediaList = new ArrayList<>();

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // adapter is null only before init; getItemCount uses the new limit at the adapter's next
        // refresh.
        if(adapter!=null){
            adapter.setMaxCount(this.maxCount);
        }
    }
}
