package com.normetix.business.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The function bar at the bottom of a news page, used in layouts.
 */
public class NewsBottomBarView extends LinearLayout {
    public NewsBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
