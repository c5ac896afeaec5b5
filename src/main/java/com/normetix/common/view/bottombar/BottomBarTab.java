/*
 * Lays out one tab as a FrameLayout: a centred column with a 24dp icon over an 11sp title, plus a
 * rounded red badge overlaid near the top and hidden until a count is set. BottomBar creates each
 * tab with its id and calls setColor to tint the icon and title together. Callers reach a tab
 * through BottomBar's lookup methods to set badges.
 */
package com.normetix.common.view.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.common.utils.ValueUtil;

/**
 * One tab of the BottomBar: an icon over a title, tinted with the active or inactive colour, and
 * a small badge in the upper right that shows a count.
 */
public class BottomBarTab extends FrameLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;
    private final GradientDrawable badgeBackground = new GradientDrawable();
    private final String title;

    BottomBarTab(Context context, int id, Drawable icon, String title) {
        super(context);
        this.title = title;
        // The id from the tabs XML becomes the view id, which BottomBar reports and searches by.
        setId(id);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        int iconSize = ValueUtil.dp2px(context, 24);
        content.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(11);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(9);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(ValueUtil.dp2px(context, 14));
        badgeView.setMinHeight(ValueUtil.dp2px(context, 14));
        int padding = ValueUtil.dp2px(context, 3);
        badgeView.setPadding(padding, 0, padding, 0);
        // The radius is half of the 14dp minimum height, so a one-digit badge is a circle and
        // longer counts become pills.
        badgeBackground.setCornerRadius(ValueUtil.dp2px(context, 7));
        badgeBackground.setColor(Color.RED);
        badgeView.setBackground(badgeBackground);
        badgeView.setVisibility(View.GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Horizontally centred and then shifted 22dp right, which moves the badge from the tab's
        // centre toward the icon's upper right.
        badgeParams.leftMargin = ValueUtil.dp2px(context, 22);
        badgeParams.topMargin = ValueUtil.dp2px(context, 3);
        addView(badgeView, badgeParams);
    }

    public String getTitle() {
        return title;
    }

    /** Shows the count in the badge; 0 (or less) hides the badge. */
    public void setBadgeCount(int count) {
        if (count <= 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            // Counts above 99 are capped in the text; for example, 150 shows 99+.
            badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
        badgeView.setBackground(badgeBackground);
    }

    void setColor(int color) {
        titleView.setTextColor(color);
        // SRC_IN keeps the icon's shape and replaces all its colours with the tint.
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
