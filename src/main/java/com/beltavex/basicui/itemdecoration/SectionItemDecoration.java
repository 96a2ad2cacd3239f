/*
 * Draws grouped section headers for a vertical RecyclerView from a list whose entries supply
 * section text by layout position. getItemOffsets reserves a bar of sectionBarHeight above the
 * first item and above each item whose text differs from the one before it. onDraw paints a white
 * bar with the text into that reserved space. onDrawOver paints a pinned header for the first
 * visible item at the top of the list and pushes it up as the next section's first item arrives.
 * Because sections is indexed by layout position, its entries must line up one-to-one with the
 * adapter's items.
 */
package com.beltavex.basicui.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.basicui.R;
import com.beltavex.basicui.interfaces.InterfaceSectionDecoration;

import java.util.List;

public class SectionItemDecoration<T extends InterfaceSectionDecoration> extends
        RecyclerView.ItemDecoration {
    /**
     * item_background paint color
     **/
    private Paint backgroundPaint;
    /**
     * item_text color & size
     **/
    private TextPaint textPaint;
    /**
     * Scratch rectangle reused by every getTextBounds call, so drawing allocates no new Rect per
     * frame.
     */
    private Rect textBounds;
    /**
     * itemDecoration Height
     */
    private int sectionBarHeight;
    /**
     * Subtracted from the bar height before halving to place the text baseline; with a 30px bar
     * and a 10px offset, the baseline sits (30 - 10) / 2 = 10px above the bar's bottom edge.
     */
    private int sectionTopOffset;
    private List<T> sections;
    private Context context;
    /**
     * Lets getBackgroundPaint resolve the white color once and reuse it on later frames.
     */
    private boolean backgroundColorSet;

    /**
     * Dimensions are read from resources and truncated to int; the list is held by reference, so
     * later changes to it show up on the next layout and draw.
     */
    public SectionItemDecoration(Context context, List<T> sections) {
        this.sections = sections;
        sectionBarHeight = (int) (context.getResources().getDimension(R.dimen.height_section_bar));
        sectionTopOffset = (int) (context.getResources().getDimension(R.dimen.top_section_bar));
        this.context = context;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(context.getResources().getDimension(
                R.dimen.text_size_section));
        textPaint.setColor(ContextCompat.getColor(context,R.color.black_A4A4A4));
        textBounds = new Rect();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The view's layout position is the index into sections, matching the indices used by
        // onDraw and onDrawOver.
        int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();

        // Positions outside the list get no offset, and position 0 always gets a bar; later
        // positions get one only when their non-null text differs from the previous item's. For
        // example, texts A, A, B give bars above positions 0 and 2.
        if (sections != null && !sections.isEmpty() && adapterPosition <= sections.size() - 1 && adapterPosition > -1) {
            if (adapterPosition == 0)
                outRect.set(0, sectionBarHeight, 0, 0);
            else if (sections.get(adapterPosition).getSectionText() != null
                    && !sections.get(adapterPosition).getSectionText()
                    .equals(sections.get(adapterPosition - 1).getSectionText())) {
                // set section offset
                outRect.set(0, sectionBarHeight, 0, 0);
            }
        }

    }

    /**
     * Draws the section headers beneath the items.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Only attached children are visited; each one that starts a section, by the same rule as
        // getItemOffsets, gets its header drawn in the gap that offset reserved.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int adapterPosition = params.getViewLayoutPosition();
            if (sections != null && !sections.isEmpty() && adapterPosition <= sections.size() - 1 && adapterPosition > -1) {
                if (adapterPosition == 0) {
                    drawSectionHeader(canvas, left, right, child, params, adapterPosition);
                } else if (sections.get(adapterPosition).getSectionText() != null
                        && !sections.get(adapterPosition).getSectionText()
                        .equals(sections.get(adapterPosition - 1).getSectionText())) {

                    // draw the item_background
                    // draw the item_text

                    drawSectionHeader(canvas, left, right, child, params, adapterPosition);
                }
            }
        }
    }

    /**
     * The bar runs from sectionBarHeight above the child's top margin down to that margin, which
     * is exactly the offset space; the text x is the child's left padding, measured from the
     * canvas origin rather than from left.
     */
    private void drawSectionHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int adapterPosition) {
        canvas.drawRect(left, child.getTop() - params.topMargin
                        - sectionBarHeight, right, child.getTop() - params.topMargin,
                getBackgroundPaint(right - left));
        // Position 0 reaches here without a null check on its text, so that text must be non-null.
        textPaint.getTextBounds(sections.get(adapterPosition).getSectionText(), 0, sections.get(adapterPosition).getSectionText().length(),textBounds);
        canvas.drawText(sections.get(adapterPosition).getSectionText(),
                child.getPaddingLeft(),
                child.getTop()
                        - params.topMargin
                        - (sectionBarHeight - sectionTopOffset) / 2
                ,
                textPaint);
    }

    /**
     * The Paint is created in the constructor without a color, so white is applied on the first
     * call.
     */
    private Paint getBackgroundPaint(final int width) {

        if (!backgroundColorSet) {
            backgroundPaint.setColor(ContextCompat.getColor(context,R.color.white));
            backgroundColorSet = true;
        }
        return backgroundPaint;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent,
                           RecyclerView.State state) {

        // The cast means this decoration requires a LinearLayoutManager; any other layout manager
        // throws ClassCastException here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        final int position = layoutManager.findFirstVisibleItemPosition();
        if (position < 0)
            return;

        if (sections != null && !sections.isEmpty() && position <= sections.size() - 1) {
            String prevSection = sections.get(position).getSectionText();
            final View view = parent.findViewHolderForLayoutPosition(position).itemView;
            boolean flag = false;
            // Push-up effect: when the next item starts a new section and the first visible item's
            // bottom is above the bar's height, the canvas shifts up by the difference. With a
            // 40px bar and a bottom at 25, the translate is -15, so the pinned header slides out
            // as the new one comes in.
            if (position + 1 < sections.size() && prevSection != null &&
                    !prevSection.equals(sections.get(position + 1).getSectionText()) && (view.getHeight() + view.getTop()) < sectionBarHeight) {
                canvas.save();
                flag = true;
                canvas.translate(0, view.getHeight() + view.getTop()
                        - sectionBarHeight);
            }
            canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getRight() - parent.getPaddingRight(),
                    parent.getPaddingTop() + sectionBarHeight,
                    getBackgroundPaint(parent.getRight() - parent.getPaddingRight() - parent.getPaddingLeft()));
            // prevSection must be non-null here, because nothing before getTextBounds guards it.
            textPaint.getTextBounds(prevSection, 0, prevSection.length(), textBounds);
            // draw the item_text
            canvas.drawText(prevSection, view.getPaddingLeft(),
                    parent.getPaddingTop() + sectionBarHeight - (sectionBarHeight - sectionTopOffset) / 2, textPaint);
            // Restores only when the save above ran, which keeps save and restore balanced.
            if (flag)
                canvas.restore();
        }
    }
}
