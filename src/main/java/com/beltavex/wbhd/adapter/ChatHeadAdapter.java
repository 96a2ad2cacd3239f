/*
 * RecyclerView adapter for profile cards: avatar loaded with Glide, nickname, signature, up to
 * three game tags, and a section that layoutMode shows or hides. updateList replaces the list
 * contents and setLayoutMode switches the mode; both rebind every row. Taps on the name or avatar
 * go to the single head listener, and taps on the point view go to the single point listener
 * shared by all rows.
 */
package com.beltavex.wbhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.entity.ChatHeadBean;
import com.beltavex.wbhd.fragment.chat.contact.ColorGenerator;
import com.beltavex.wbhd.fragment.chat.contact.TextDrawable;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatHeadAdapter extends RecyclerView.Adapter<ChatHeadAdapter.MyRecycleHolder> {

    /**
     * Created in the constructor and filled only through updateList; the caller's list is not
     * kept.
     */
    private List<ChatHeadBean> items;

    private ColorGenerator colorGenerator = ColorGenerator.DEFAULT;
    private TextDrawable.IBuilder drawableBuilder = TextDrawable.builder().build();

    private Context context;
    /**
     * 0 hides the convention section; any other value shows it.
     */
    private int layoutMode = 0;

    public interface HeadClickListener {
        void onHeadClick();
    }

    public interface PointClickListener {
        void onPointClick();
    }

    private HeadClickListener headClickListener;
    private PointClickListener pointClickListener;

    //构造方法
    public ChatHeadAdapter(Context context, int layoutMode) {
        this.context = context;
        this.layoutMode = layoutMode;

        // 初始化数据集合
        items = new ArrayList<ChatHeadBean>();
    }

    public void updateList(List<ChatHeadBean> userList) {
        // Clearing before addAll makes each call replace the list rather than append, and
        // notifyDataSetChanged then rebinds every row.
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(userList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder myRecycleHolder, int i) {
        if (items != null && items.size() != 0) {
            ChatHeadBean item;
            // A position past the end of the list leaves the holder as it was.
            if (items.size() > i) {
                item = items.get(i);
            } else {
                return;
            }

            if (layoutMode == 0) {
                myRecycleHolder.conventionLayout.setVisibility(View.GONE);
            } else {
                myRecycleHolder.conventionLayout.setVisibility(View.VISIBLE);
            }

            if (item != null) {
                XLogger.debug("onBindViewHolder: " + item.getAvatar());
                Glide.with(context).load(item.getAvatar()).into(myRecycleHolder.avatarView);
                myRecycleHolder.nameView.setText(item.getNickname());
                myRecycleHolder.contentView.setText(item.getSignature());

                if (item.getGames() != null) {
                    // 复用的条目可能隐藏过标签，先恢复显示
                    myRecycleHolder.tag1View.setVisibility(View.VISIBLE);
                    myRecycleHolder.tag2View.setVisibility(View.VISIBLE);
                    myRecycleHolder.tag3View.setVisibility(View.VISIBLE);
                    // The game count picks how many tags show. Example: ["A","B"] sets tag1 to "A"
                    // and tag2 to "B" and hides tag3; an empty list or more than three games hides
                    // all three through the default branch.
                    final int size = item.getGames().size();
                    switch (size) {
                        case 1:
                            myRecycleHolder.tag1View.setText(item.getGames().get(0));
                            myRecycleHolder.tag2View.setVisibility(View.GONE);
                            myRecycleHolder.tag3View.setVisibility(View.GONE);
                            break;
                        case 2:
                            myRecycleHolder.tag1View.setText(item.getGames().get(0));
                            myRecycleHolder.tag2View.setText(item.getGames().get(1));
                            myRecycleHolder.tag3View.setVisibility(View.GONE);
                            break;
                        case 3:
                            myRecycleHolder.tag1View.setText(item.getGames().get(0));
                            myRecycleHolder.tag2View.setText(item.getGames().get(1));
                            myRecycleHolder.tag3View.setText(item.getGames().get(2));
                            break;
                        default:
                            myRecycleHolder.tag1View.setVisibility(View.GONE);
                            myRecycleHolder.tag2View.setVisibility(View.GONE);
                            myRecycleHolder.tag3View.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    // With no games list, all three tags are hidden so a reused row shows no stale
                    // tags.
                    myRecycleHolder.tag1View.setVisibility(View.GONE);
                    myRecycleHolder.tag2View.setVisibility(View.GONE);
                    myRecycleHolder.tag3View.setVisibility(View.GONE);
                }

                // Click handlers are set again on each bind; the callbacks take no arguments, so
                // the listener cannot tell which row was tapped.
                myRecycleHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        headClickListener.onHeadClick();
                    }
                });
                myRecycleHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        headClickListener.onHeadClick();
                    }
                });

                myRecycleHolder.pointView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pointClickListener.onPointClick();
                    }
                });
            }
        }
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_head_layout, viewGroup, false);
        return new MyRecycleHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        // Rebinds every row so the convention section changes visibility at once.
        notifyDataSetChanged();
    }

    public void setHeadClickListener(HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    public void setPointClickListener(PointClickListener pointClickListener) {
        this.pointClickListener = pointClickListener;
    }

    /**
     * Looks up each child view once per created holder, so binding does not repeat findViewById.
     */
    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView contentView;
        public final RadiusImageView avatarView;
        public final TextView tag1View;
        public final TextView tag2View;
        public final TextView tag3View;
        public final ConstraintLayout conventionLayout;
        public final TextView pointView;

        public MyRecycleHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            contentView = (TextView) view.findViewById(R.id.content);
            avatarView = (RadiusImageView) view.findViewById(R.id.iv_img);
            tag1View = (TextView) view.findViewById(R.id.tag1);
            tag2View = (TextView) view.findViewById(R.id.tag2);
            tag3View = (TextView) view.findViewById(R.id.tag3);
            conventionLayout = (ConstraintLayout) view.findViewById(R.id.convention);
            pointView = (TextView) view.findViewById(R.id.point2);
        }
    }
}
