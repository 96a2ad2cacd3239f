/*
 * Adapter for the media strip: it shows one cell per LocalMedia in its own list and, while that
 * list is below maxCount, one extra add cell at index size. Picture cells load a thumbnail with
 * Glide or show an audio placeholder, show a duration label for video or audio, and carry a delete
 * button. Taps, deletes and long presses go out through OnItemClickListener and
 * OnItemLongClickListener. Deletes change the list here first and are then reported by position.
 */
package com.beltavex.wbhd.base.imagelayout.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.imagelayout.listener.OnItemLongClickListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy, filled in the constructor; ImageLayout edits it directly through getMediaList.
     */
    private final ArrayList<LocalMedia> mediaList = new ArrayList<>();

    private final LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    private int maxCount;

    /**
     * Returns the live list, so a caller's changes show after a notify.
     */
    public ArrayList<LocalMedia> getMediaList(  ) {
        return mediaList;
    }

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        // Default limit, replaced through setMaxCount.
        this.maxCount = 9;
        this.inflater = LayoutInflater.from(context);
        this.mediaList.addAll(list);
    }

    /**
     * The add cell sits right after the last media item, at index size.
     */
    private boolean isAddPosition(int position) {
        return position == mediaList.size();
    }

    @Override
    public int getItemCount() {
        // Example: maxCount 9 with 3 items gives 4 cells, the last an add cell; with 9 items there
        // are 9 cells and no add cell.
        if (mediaList.size() < maxCount) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (isAddPosition(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }

    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMaxCount(int maxCount) {
        // Sends no notify; getItemCount picks up the new limit at the next refresh.
        this.maxCount = maxCount;
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        // Only picture cells use ViewHolder; any other holder is taken to be the add cell.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            //删除按钮
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            // handleDelete reads the holder's position at click time, not the bound position, so
            // the right item goes after earlier removals shift the list.
            viewHolder.deleteView.setOnClickListener(v -> handleDelete(viewHolder, v));
            //【Media处理】
            LocalMedia media = mediaList.get(position);
            int mediaType = media.getChooseModel();
            String path = media.getAvailablePath();
            Object firstUrl = path;
            //视频时长
            long duration = media.getDuration();
            // The duration label shows only for media whose MIME type has video; audio turns it on
            // below.
            boolean isLongImg = PictureMimeType.isHasVideo(media.getMimeType());
            viewHolder.durationView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);

            // Audio forces the label visible with an audio icon; every other type gets the video
            // icon, and its label stays hidden unless the type has video.
            if (mediaType == SelectMimeType.ofAudio()) {
                // 音频
                viewHolder.durationView.setVisibility(View.VISIBLE);
                viewHolder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ps_ic_audio,
                        0,
                        0,
                        0
                );
            } else {
                viewHolder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ps_ic_video,
                        0,
                        0,
                        0
                );
            }
            //视频时长
            viewHolder.durationView.setText(DateUtils.formatDurationTime(duration));

            if (mediaType == SelectMimeType.ofAudio()) {
                //音频类型
                viewHolder.imageView.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                //图库显示一个占位颜色
                Glide.with(viewHolder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                                ? Uri.parse(path)
                                : firstUrl)
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.imageView);
            }
            // Click listeners are attached only if set before binding; a holder bound earlier gets
            // none until rebound.
            if (onItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, v));
            }
            if (onItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(v -> handleLongClick(viewHolder, v));
            }
        } else {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.imageView.setImageResource(R.mipmap.ic_add_image);
            // The add cell only reports onAddClick; it has no delete or duration handling.
            addViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddClick();
                    }
                }
            });
        }

    }

    private void handleDelete(ViewHolder viewHolder, View v) {
        int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        // NO_POSITION means the holder is not tied to a data item right now, so the click is
        // ignored.
        if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return;
        //删除 position 定位
        if (mediaList.size() > absoluteAdapterPosition) {
            //删除
            mediaList.remove(absoluteAdapterPosition);
            // The removal is announced, then the following cells are rebound so they pick up their
            // new positions.
            notifyItemRemoved(absoluteAdapterPosition);
            notifyItemRangeChanged(absoluteAdapterPosition, mediaList.size());
            if (onItemClickListener != null) {
                // Reported after this list has changed; the position is where the item was before
                // removal.
                onItemClickListener.onDelete(absoluteAdapterPosition);
            }
        }
    }

    private void handleItemClick(ViewHolder viewHolder, View v) {
        //获取位置
        int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();

        // Reached only when a listener existed at bind time, because the click handler is attached
        // under that check.
        onItemClickListener.onItemClick(v, absoluteAdapterPosition);
    }

    private boolean handleLongClick(ViewHolder viewHolder, View v) {
        //获取位置
        int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        this.onItemLongClickListener.onItemLongClick(viewHolder, absoluteAdapterPosition, v);
        // Returns true so the long press is consumed and no click follows.
        return true;
    }

    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE a media cell; ImageLayout uses TYPE_CAMERA
     * to keep the add cell out of drags.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_PICTURE gets the add-cell layout.
        if (viewType == TYPE_PICTURE) {
            return new ViewHolder(inflater.inflate(R.layout.adapter_gride_image_item, parent, false));
        } else {
            return new AddViewHolder(inflater.inflate(R.layout.adapter_gride_image_add_item, parent, false));
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        TextView durationView;

        public AddViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }


    /**
     * onDelete runs after the adapter has already removed the item from its list.
     */
    public interface OnItemClickListener {
        void onAddClick();

        void onDelete(int position);

        void onItemClick(View view, int position);
    }
}
