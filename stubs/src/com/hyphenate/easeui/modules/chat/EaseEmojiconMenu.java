/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.modules.chat.interfaces.EaseEmojiconMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.IChatEmojiconMenu;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * Emoji panel, built in code: a grid of the default emoji, seven to a row, showing
 * setemojiconRow rows at a time, and a delete key under it.
 */
public class EaseEmojiconMenu extends LinearLayout implements IChatEmojiconMenu {
    private static final int COLUMNS = 7;
    private static final int CELL_DP = 44;

    private int emojiconRow = 3;
    private EaseEmojiconMenuListener listener;
    private RecyclerView grid;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Number of emoji rows visible at once; call before init. */
    public void setemojiconRow(int emojiconRow) {
        this.emojiconRow = emojiconRow;
    }

    /** Builds the panel. */
    public void init() {
        removeAllViews();
        grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        // This shows only the default emoji, in one scrolling grid. EaseIMKit's panel pages its
        // emoji groups with an indicator and a tab bar, and puts a delete key in each page rather
        // than one key under the grid.
        grid.setAdapter(new EmojiconAdapter(EaseDefaultEmojiconDatas.getData()));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, dp(CELL_DP) * emojiconRow));

        TextView delete = new TextView(getContext());
        delete.setText("\u232B");
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.parseColor("#666666"));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteImageClicked();
                }
            }
        });
        LayoutParams deleteParams = new LayoutParams(dp(56), dp(CELL_DP));
        deleteParams.gravity = Gravity.END;
        addView(delete, deleteParams);
    }

    /** Height in px of the emoji grid above the delete key. */
    public void setPagerViewHeight(int height) {
        if (grid != null) {
            grid.getLayoutParams().height = height;
            grid.requestLayout();
        }
    }

    @Override
    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    private class EmojiconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final EaseEmojicon[] emojicons;

        EmojiconAdapter(EaseEmojicon[] emojicons) {
            this.emojicons = emojicons;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(CELL_DP)));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EaseEmojicon emojicon = emojicons[position];
            TextView cell = (TextView) holder.itemView;
            cell.setText(EaseSmileUtils.getSmiledText(cell.getContext(), emojicon.getEmojiText()));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExpressionClicked(emojicon);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojicons.length;
        }
    }
}
