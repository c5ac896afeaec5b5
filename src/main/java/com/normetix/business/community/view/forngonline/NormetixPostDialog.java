/*
 * Builds the menu list once, in the constructor. It then inflates one TextView row per item into a
 * vertical LinearLayout, which becomes the bubble content. Each row keeps its position in the
 * final list and its postType. A tap passes the position, postType and title to the listener if
 * one is set, and cancels the dialog if none is. The listener can be set after construction,
 * because rows read it at tap time.
 */
package com.normetix.business.community.view.forngonline;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normetix.business.R;
import com.normetix.business.community.model.PostDialogItemViewModel;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's post menu, a bubble under the post button: a post item, then the
 * agricultural report and service log items and the scan item where the flags ask for them. An
 * extra item (the short video) goes first when its gravity is TOP or LEFT, else last.
 */
public class NormetixPostDialog extends BubbleDialog<NormetixPostDialog> {
    /** The postType of the post item: a plain post. */
    private static final int POST_TYPE_ARTICLE = 21;

    /**
     * The final order of the rows; the positions passed to the listener index into this list after
     * the extra item has been placed.
     */
    private final List<Item> items = new ArrayList<>();
    private OnDialogItemClickListener onDialogItemClickListener;

    public NormetixPostDialog(Activity activity, boolean showReportItems, boolean showScanItem) {
        this(activity, showReportItems, showScanItem, null);
    }

    public NormetixPostDialog(Activity activity, boolean showReportItems, boolean showScanItem, PostDialogItemViewModel extraItem) {
        super(activity);
        items.add(new Item(activity.getString(R.string.label_post_menu_article), ContextCompat.getDrawable(activity, R.drawable.ic_post_article), POST_TYPE_ARTICLE));
        if (showReportItems) {
            // The report, service log, scan and extra items all carry postType 0, so a listener
            // must tell them apart by position or by title.
            items.add(new Item(activity.getString(R.string.label_post_report), ContextCompat.getDrawable(activity, R.drawable.ic_post_report), 0));
            items.add(new Item(activity.getString(R.string.label_post_service_log), ContextCompat.getDrawable(activity, R.drawable.ic_post_service_log), 0));
        }
        if (showScanItem) {
            items.add(new Item(activity.getString(R.string.label_normal_scan), ContextCompat.getDrawable(activity, R.drawable.ic_normal_scan), 0));
        }
        if (extraItem != null) {
            // The masks split the combined gravity. For example, TOP|RIGHT gives a vertical part
            // of TOP, so the item goes first. BOTTOM|RIGHT fails both tests, so the item is
            // appended. START also masks to the LEFT value, so a START item goes first.
            int vertical = extraItem.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontal = extraItem.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            Item item = new Item(extraItem.title, extraItem.icon, 0);
            if (vertical == Gravity.TOP || horizontal == Gravity.LEFT) {
                items.add(0, item);
            } else {
                items.add(item);
            }
        }

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            TextView row = (TextView) inflater.inflate(R.layout.item_post_dialog, content, false);
            row.setText(item.title);
            // Relative drawables put the icon at the start edge, which becomes the right edge in
            // right-to-left layouts.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
            // A copy of i made for each pass, because the lambda can capture only an effectively
            // final value.
            int position = i;
            row.setOnClickListener(v -> {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClick(position, item.postType, item.title);
                } else {
                    cancel();
                }
            });
            content.addView(row);
        }
        setBubbleContentView(content);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public interface OnDialogItemClickListener {
        void onItemClick(int position, int postType, String itemTitle);
    }

    /**
     * Holds the label, icon and postType of one menu row; none of them changes after construction.
     */
    private static class Item {
        final String title;
        final Drawable icon;
        final int postType;

        Item(String title, Drawable icon, int postType) {
            this.title = title;
            this.icon = icon;
            this.postType = postType;
        }
    }
}
