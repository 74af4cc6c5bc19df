/*
 * Measures each visible child, then walks the children in order, starting a new row whenever the
 * next child plus the minimum gap would pass the inner width. onMeasure sums the row heights and
 * takes the widest row to size the layout. onLayout repeats the same row-breaking against the
 * laid-out width. It places each row's children with a gap stretched to share the spare width,
 * capped at the maximum. GONE children take no room.
 */
package com.calbeza.component.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calbeza.component.StyleableAttributes;

/**
 * Lays its children out left to right and wraps to a new row when one is full. Children in a row
 * are horizontal_spacing_min apart; spare width in a row widens the gaps up to
 * horizontal_spacing_max. Rows are vertical_spacing apart.
 */
public class HorizontalFlowLayout extends ViewGroup {

    private int horizontalSpacingMin;
    private int horizontalSpacingMax;
    private int verticalSpacing;

    public HorizontalFlowLayout(Context context) {
        this(context, null);
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.HorizontalFlowLayout, defStyleAttr, 0);
        horizontalSpacingMin = a.getDimensionPixelSize(StyleableAttributes.HorizontalFlowLayout_horizontal_spacing_min, 0);
        // A max below the min would shrink gaps, so it is never less than the min.
        horizontalSpacingMax = Math.max(horizontalSpacingMin,
                a.getDimensionPixelSize(StyleableAttributes.HorizontalFlowLayout_horizontal_spacing_max, horizontalSpacingMin));
        verticalSpacing = a.getDimensionPixelSize(StyleableAttributes.HorizontalFlowLayout_vertical_spacing, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against this layout's own specs, with its padding taken out.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A row's first child is placed even when it is wider than the row, so a child never
            // wraps onto an empty row. With a 300 px inner width, an 8 px minimum gap and children
            // 100 px wide, the third child gives 208 + 8 + 100 = 316 and wraps.
            if (rowWidth > 0 && rowWidth + horizontalSpacingMin + w > maxWidth) {
                height += rowHeight + verticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? horizontalSpacingMin : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given. Otherwise the widest row plus padding is requested, and
        // resolveSize caps it at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int i = 0;
        int count = getChildCount();
        while (i < count) {
            // Collect one row: as many visible children as fit with the minimum gaps.
            int rowWidth = 0;
            int rowHeight = 0;
            int visible = 0;
            int end = i;
            for (; end < count; end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) continue;
                int w = child.getMeasuredWidth();
                // The same break rule as onMeasure, so rows here match the measured ones when the
                // widths agree.
                if (visible > 0 && rowWidth + horizontalSpacingMin + w > maxWidth) break;
                rowWidth += (visible > 0 ? horizontalSpacingMin : 0) + w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                visible++;
            }
            int gap = horizontalSpacingMin;
            if (visible > 1) {
                // rowWidth already includes the minimum gaps, so the spare width is shared out on
                // top of them. Two 100 px children in 300 px give 8 + 92 = 100, cut down to the
                // maximum if that is smaller. Integer division leaves any remainder at the right.
                gap = Math.min(horizontalSpacingMax, horizontalSpacingMin + (maxWidth - rowWidth) / (visible - 1));
            }
            int left = getPaddingLeft();
            for (int j = i; j < end; j++) {
                View child = getChildAt(j);
                if (child.getVisibility() == GONE) continue;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + gap;
            }
            // The next row starts below this row's tallest child.
            top += rowHeight + verticalSpacing;
            i = end;
        }
    }
}
