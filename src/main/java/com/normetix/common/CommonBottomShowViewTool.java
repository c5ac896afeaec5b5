/*
 * Shows a bottom-anchored dialog built entirely in code. Builder collects the context, items, grid
 * spans and listener; show() assembles a vertical layout holding a RecyclerView grid and a cancel
 * row, then displays it. MenuAdapter creates each cell and routes taps back through a lambda that
 * dismisses the dialog before calling the listener. A static field remembers the last dialog
 * shown, so isDialogShowing can be asked from anywhere, and the dialog's dismiss listener clears
 * it. setContext must be called before show.
 */
package com.normetix.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.popview.PopMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu sliding up from the bottom: a grid of icon + title cells and a cancel row. Tapping a
 * cell closes the menu and reports the cell's position.
 */
public class CommonBottomShowViewTool {
    /**
     * Holds only the most recently shown dialog. Dismissing an older dialog after a newer one was
     * shown leaves this field on the newer one, because of the identity check in the dismiss
     * listener.
     */
    private static Dialog showingDialog;

    /**
     * position is the tapped cell's adapter position, which is its index in the list given to
     * setData.
     */
    public interface CommonBottomItemClickListener {
        void onItemClick(int position);
    }

    /** True while a bottom menu is on screen. */
    public static boolean isDialogShowing() {
        return showingDialog != null && showingDialog.isShowing();
    }

    public static class Builder {
        private Context context;
        /**
         * Starts as an empty list, so calling show() without setData gives a menu with only the
         * cancel row.
         */
        private List<PopMenuItem> data = new ArrayList<>();
        private int spanCount = 4;
        /**
         * 0 means unset, in which case show() uses spanCount as the total span.
         */
        private int specialSpan;
        private CommonBottomItemClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setData(List<PopMenuItem> data) {
            this.data = data;
            return this;
        }

        /** Cells per row. */
        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /**
         * The grid's total span; each cell takes specialSpan / spanCount of it. 0 (the default)
         * means spanCount.
         */
        public Builder setSpecialSpan(int specialSpan) {
            this.specialSpan = specialSpan;
            return this;
        }

        public Builder setListener(CommonBottomItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            Dialog dialog = new Dialog(context, R.style.NormetixCommonDialog);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            // Example: with spanCount 4 and specialSpan 0, totalSpan is 4 and cellSpan is 1,
            // giving four cells per row. With spanCount 3 and specialSpan 12, cellSpan is 4,
            // giving three per row. With specialSpan 10 and spanCount 3, cellSpan is 3, so three
            // cells fill 9 of the 10 spans.
            int totalSpan = specialSpan > 0 ? specialSpan : spanCount;
            // Both Math.max calls keep the result at least 1 and avoid dividing by zero when
            // spanCount is 0. When spanCount exceeds totalSpan, cellSpan becomes 1, so totalSpan
            // cells fit in each row.
            int cellSpan = Math.max(1, totalSpan / Math.max(1, spanCount));
            GridLayoutManager layoutManager = new GridLayoutManager(context, totalSpan);
            // Every position gets the same span size, so all rows are laid out alike.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return cellSpan;
                }
            });
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(layoutManager);
            int padding = ValueUtil.dp2px(context, 12);
            recyclerView.setPadding(0, padding, 0, padding);
            // The dialog is dismissed before the listener runs, and a null listener is allowed.
            recyclerView.setAdapter(new MenuAdapter(data, position -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }));
            root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setTextSize(16);
            cancel.setTextColor(0xFF333333);
            cancel.setGravity(Gravity.CENTER);
            cancel.setBackgroundColor(0xFFF5F5F5);
            // Cancel only dismisses; the item listener is not called.
            cancel.setOnClickListener(v -> dialog.dismiss());
            root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ValueUtil.dp2px(context, 48)));

            dialog.setContentView(root);
            // Tapping outside the dialog also closes it without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            // getWindow may return null, hence the check. The window is pinned to the bottom edge
            // at full screen width.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Clears the static field only when d is still the remembered dialog, so a newer menu
            // stays tracked.
            dialog.setOnDismissListener(d -> {
                if (showingDialog == d) {
                    showingDialog = null;
                }
            });
            // Recorded before show(). isDialogShowing also checks isShowing, so the field alone
            // does not make it true.
            showingDialog = dialog;
            dialog.show();
        }
    }

    private static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        private final List<PopMenuItem> items;
        private final CommonBottomItemClickListener clickListener;

        MenuAdapter(List<PopMenuItem> items, CommonBottomItemClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView title;

            Holder(LinearLayout cell, ImageView icon, TextView title) {
                super(cell);
                this.icon = icon;
                this.title = title;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = ValueUtil.dp2px(context, 8);
            cell.setPadding(0, padding, 0, padding);
            // Full width within its span, so each cell is centred in its share of the row.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            int size = ValueUtil.dp2px(context, 44);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setTextSize(13);
            title.setTextColor(0xFF333333);
            title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = ValueUtil.dp2px(context, 6);
            cell.addView(title, titleParams);
            return new Holder(cell, icon, title);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PopMenuItem item = items.get(position);
            holder.icon.setImageDrawable(item.getDrawable());
            holder.title.setText(item.getTitle());
            // The position is read when the tap happens rather than captured at bind time, so it
            // reflects where the holder sits now.
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
