/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.imageview.ImageLoader;

/**
 * ViewHolder that finds (and caches) the item's child views by id and sets them in one call.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * findView: the child with that id, as the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * getView: the child with that id.
     */
    public View getView(@IdRes int viewId) {
        return findView(viewId);
    }

    public RecyclerViewHolder text(@IdRes int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public RecyclerViewHolder textColorId(@IdRes int viewId, @ColorRes int colorId) {
        TextView view = findView(viewId);
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorId));
        return this;
    }

    /**
     * image: the ImageView shows that drawable resource.
     */
    public RecyclerViewHolder imageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * The ImageView shows the image at path (url, file, uri ...), loaded by ImageLoader.
     */
    public RecyclerViewHolder image(@IdRes int viewId, Object imagePath) {
        ImageView view = findView(viewId);
        ImageLoader.get().loadImage(view, imagePath);
        return this;
    }

    public RecyclerViewHolder backgroundResId(@IdRes int viewId, @DrawableRes int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * visible: sets the child's visibility (View.VISIBLE, INVISIBLE or GONE).
     */
    public RecyclerViewHolder visibility(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder click(@IdRes int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
