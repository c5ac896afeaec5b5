/*
 * Reserves a gap after each item but the last and paints a coloured rectangle into it.
 * getItemOffsets and onDraw apply the same skip rule, so the painted rectangle covers exactly the
 * space that was reserved. Instances come only from the Builder.
 */
package com.normetix.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of a given colour and thickness between RecyclerView rows (vertical lists) or
 * columns (horizontal lists); none after the last item.
 */
public class NormetixItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared with RecyclerView.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    /**
     * The divider thickness in pixels, used both as the reserved gap and as the painted
     * rectangle's size.
     */
    private final int space;
    private final Paint paint = new Paint();

    private NormetixItemDecoration(int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a gap and 4 does not; views without an adapter
        // position, such as ones being removed, get none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            // Vertical lists put the gap below each row, horizontal lists to the right of each
            // column.
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The same skip as in getItemOffsets, so no rectangle is painted where no gap was
            // reserved.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // The rectangle spans the list's width inside its padding, starting at the child's
                // bottom edge.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + space, paint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + space,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public static class Builder {
        private Context context;
        private int orientation = RecyclerView.VERTICAL;
        /**
         * Defaults give a 1-pixel, opaque light-grey divider on a vertical list.
         */
        private int deviderSpace = 1;
        private int color = 0xFFEEEEEE;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** RecyclerView.VERTICAL (1) or HORIZONTAL (0). */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Thickness in pixels. */
        public Builder setDeviderSpace(int deviderSpace) {
            this.deviderSpace = deviderSpace;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public NormetixItemDecoration build() {
            return new NormetixItemDecoration(orientation, deviderSpace, color);
        }
    }
}
