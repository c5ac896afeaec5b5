/*
 * Lays out up to nine image views in a square grid: one picture alone gets one two-thirds-wide
 * cell, four get a 2x2 grid, and any other count fills rows of three. setAdapter rebuilds the
 * children and sets the column count. onMeasure then derives the cell size and height, and
 * onLayout places each child from its index.
 */
package com.normetix.common.view.ninegirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.ValueUtil;

import java.util.List;

/**
 * Up to nine thumbnails in rows of three (a single picture is shown larger), each opening the
 * adapter's zoom screen on tap.
 */
public class NormetixNineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private final int spacing;
    private int cellSize;
    /**
     * Set by setAdapter and read by onMeasure and onLayout, so it always matches the current
     * children.
     */
    private int columns = COLUMNS;

    public NormetixNineGridView(Context context) {
        this(context, null);
    }

    public NormetixNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = ValueUtil.dp2px(context, 4);
    }

    public void setAdapter(NormetixNineGridViewClickAdapter adapter) {
        removeAllViews();
        List<NormetixImageInfo> infoList = adapter.getImageInfo();
        // Only the first nine pictures are shown; an empty list leaves the view with no children
        // and zero height.
        int count = Math.min(MAX_COUNT, infoList.size());
        columns = count == 1 ? 1 : count == 4 ? 2 : COLUMNS;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            // The index is copied into a final local so each click reports its own position.
            final int index = i;
            imageView.setOnClickListener(v -> adapter.onImageItemClick(imageView, index));
            addView(imageView);
            ImageUtil.showImage(getContext(), imageView, infoList.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // a single picture takes two thirds of the width, the others a third each
        cellSize = count == 1 ? (width - spacing) * 2 / 3 : (width - spacing * (COLUMNS - 1)) / COLUMNS;
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = count == 0 ? 0 : (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column is index mod columns and row is index div columns: with 3 columns, child 4
            // lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
