package com.normetix.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.common.utils.ValueUtil;

/**
 * A list section header: a bold title and, when the section holds more items than it shows, a
 * "more" link on the right. Optional grey dividers above and below.
 */
public class TextMoreHeaderView extends LinearLayout {

    public interface onItemClickedListener {
        void onItemClicked();
    }

    /**
     * @param moreText        text of the "more" link; empty gives "查看更多"
     * @param count           how many items the section has
     * @param limit           how many it shows; the link appears when count &gt; limit
     * @param showTopDivider  a divider above the header (content comes before it)
     * @param showBottomLine  a thin line under the header
     */
    public TextMoreHeaderView(Context context, String title, String moreText, int count, int limit,
                              boolean showTopDivider, boolean showBottomLine, onItemClickedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (showTopDivider) {
            addDivider(ValueUtil.dp2px(context, 8));
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ValueUtil.dp2px(context, 16);
        row.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView moreView = new TextView(context);
        moreView.setText(TextUtils.isEmpty(moreText) ? "查看更多" : moreText);
        moreView.setTextSize(13);
        moreView.setTextColor(0xFF999999);
        moreView.setVisibility(count > limit ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked();
            }
        });
        row.addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (showBottomLine) {
            addDivider(Math.max(1, ValueUtil.dp2px(context, 0.5f)));
        }
    }

    private void addDivider(int height) {
        View divider = new View(getContext());
        divider.setBackgroundColor(0xFFF2F2F2);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
