/*
 * Draws index bands above the first row of each index-tag group in the area-code list. setData
 * supplies the list the adapter shows and a string of tags. getItemOffsets reserves 80 pixels
 * above each row that starts a group, and onDraw paints a band with the tag text into that gap.
 * Both methods map row p to list item p - 1 and skip the header row, so they must keep the same
 * rule for which rows start a group. Nothing is reserved or drawn until setData has supplied a
 * non-empty list.
 */
package com.beltavex.wbhd.fragment.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.core.http.entity.login.AreaCountryCode;
import com.beltavex.wbhd.fragment.chat.contact.ColorUtil;
import com.beltavex.wbhd.fragment.chat.contact.DpUtil;

import java.util.List;

/**
 * 索引Tag 装饰器
 */
public class AreaDecoration extends RecyclerView.ItemDecoration {
    /**
     * 字段数据
     */
    private List<AreaCountryCode> countryCodes;
    /**
     * drawIndexHeader receives the position of a row's tag within this string as the index it
     * passes to ColorUtil.
     */
    private String indexTags;
    private Context context;
    private Paint paint;
    /**
     * Reused by each drawIndexHeader call to receive the row's decorated bounds.
     */
    private final Rect bounds = new Rect();

    /**
     * 索引TAG的装饰类
     */
    public AreaDecoration(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 绘制条目上方的索引
     */
    private void drawIndexHeader(Canvas canvas, RecyclerView parent, View view, AreaCountryCode item, int index) {
        final int width = parent.getWidth();
        parent.getDecoratedBoundsWithMargins(view, bounds);
        final int top = bounds.top;
        // The band runs from the row's decorated top down to that top plus its Y translation plus
        // 80, matching the reserved gap; e.g. top 200 with no translation draws from 200 to 280.
        final int end = top + Math.round(ViewCompat.getTranslationY(view)) + 80;
        //绘制矩形
        paint.setColor(Color.parseColor("#EDF9F9"));
        canvas.drawRect(0, top, width, end, paint);
        //绘制文字
        ColorUtil.applyColor(paint, index);
        paint.setTextSize(60);
        paint.setColor(Color.parseColor("#A4A4A4"));
        // CENTER alignment centres the text on a point 25 dp from the left, and the baseline sits
        // 26 pixels above the band bottom.
        canvas.drawText(item.getIndexTag(), DpUtil.dp2px(context, 25f), end - 26, paint);
    }

    /**
     * 数据传递
     */
    public void setData(List<AreaCountryCode> contactItems, String indexTags) {
        // Keeps a reference to the given list rather than a copy, so drawing uses whatever that
        // list holds at the time.
        this.countryCodes = contactItems;
        this.indexTags = indexTags;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An adapter position of -1 (NO_POSITION), as for a view being removed, is caught by the
        // check below.
        int position = parent.getChildAdapterPosition(view);
        //防空处理
        if (countryCodes == null || countryCodes.size() == 0 || countryCodes.size() < position || position < 0) {
            //兜底
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        //头部条目不留索引空间
        if (position != 0) {
            // The first country row always gets a gap, even when its tag is empty.
            if (position == 1) {
                //第一个为索引ABCD
                outRect.set(0, 80, 0, 0);
            } else {
                if (position > 1) {
                    // An empty tag never starts a group, so no gap is reserved for it.
                    if (TextUtils.isEmpty(countryCodes.get(position - 1).getIndexTag())) {
                        return;
                    }
                    // A gap is added only where the tag differs from the row above; e.g. tags A,
                    // A, B in rows 1, 2, 3 give gaps above rows 1 and 3 only.
                    if (!countryCodes.get(position - 1).getIndexTag().equals(countryCodes.get(position - 2).getIndexTag())) {
                        //索引和上个索引不匹配同时不为空 （绘制索引）
                        outRect.set(0, 80, 0, 0);
                    }
                }
            }
        }

    }

    /**
     * 绘制索引Tag背景和文字
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        //绘制头部索引Tag
        c.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Uses the layout position, while getItemOffsets uses the adapter position.
            final int position = params.getViewLayoutPosition();
            //防空处理
            if (countryCodes == null || countryCodes.size() == 0 || countryCodes.size() < position || position < 0) {
                continue;
            }
            //索引Tag绘制，跳过头部条目
            if (position != 0) {
                if (position == 1) {
                    //第一个为索引ABCD
                    drawIndexHeader(c, parent, view, countryCodes.get(position - 1), indexTags.indexOf(countryCodes.get(position - 1).getIndexTag()));
                } else if (position > 1) {
                    if (TextUtils.isEmpty(countryCodes.get(position - 1).getIndexTag())) {
                        continue;
                    }
                    // Same group-start rule as getItemOffsets, so each band is painted into the
                    // gap reserved for it.
                    if (!countryCodes.get(position - 1).getIndexTag().equals(countryCodes.get(position - 2).getIndexTag())) {
                        //索引和上个索引不匹配同时不为空 （绘制索引）
                        drawIndexHeader(c, parent, view, countryCodes.get(position - 1), indexTags.indexOf(countryCodes.get(position - 1).getIndexTag()));
                    }
                }
            }

        }
        c.restore();
    }

    /**
     * Nothing is drawn over the rows; the bands are painted beneath them in onDraw.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }
}
