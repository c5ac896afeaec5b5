/*
 * Shows the passed picture models in a ViewPager built in code, under a top bar that holds a back
 * button, a page counter and a delete button. onCreate copies the models with a non-empty
 * imagePath into the images list, which both the adapter and the counter read. Deleting removes
 * the current entry from that list and tells the adapter, whose POSITION_NONE answer makes the
 * pager rebuild its pages. Back, the back button and deleting the last picture all end in
 * finishWithResult, which sends the list as it stands.
 */
package com.normetix.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.ValueUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures chosen for a post (extra "image", starting at extra "position") and
 * lets the user delete some. Leaving returns result code 300 with the remaining pictures under
 * "image" (without the empty "add" entry). The entries are the post page's picture models; this
 * screen reads only their public String field imagePath, so it does not depend on their class.
 */
public class PicturePreviewActivity extends Activity {
    public static final int RESULT_CODE = 300;
    /**
     * Filtered copy of the extra and the adapter's only data. Deletes change it in place, and
     * finishWithResult sends it back as it is.
     */
    private final ArrayList<Serializable> images = new ArrayList<>();
    private ViewPager pager;
    private TextView indexView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an unchecked cast. A missing extra gives null, which leaves the list empty and
        // the screen with no pages.
        List<Serializable> given = (List<Serializable>) getIntent().getSerializableExtra("image");
        if (given != null) {
            for (Serializable model : given) {
                // Entries are dropped here when imagePath is null, empty, missing, or not a
                // String.
                if (!TextUtils.isEmpty(imagePathOf(model))) {
                    images.add(model);
                }
            }
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        int padding = ValueUtil.dp2px(this, 16);
        // Top padding of the status bar height keeps the buttons below that area.
        bar.setPadding(padding, ValueUtil.getStatusBarHeight(this), padding, 0);
        bar.addView(textButton("返回", v -> finishWithResult()));
        indexView = textButton("", null);
        indexView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the counter all the space between the two buttons.
        bar.addView(indexView, new LinearLayout.LayoutParams(0, ValueUtil.dp2px(this, 48), 1));
        bar.addView(textButton("删除", v -> deleteCurrent()));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        // Clamps the start position to 0..size-1. For example, position 5 with 3 pictures opens
        // index 2. An empty list gives min(...,-1) = -1, then max gives 0. updateIndex is called
        // directly afterwards so the counter is filled even when the page does not change.
        pager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra("position", 0), images.size() - 1)), false);
        updateIndex();
    }

    /**
     * Reads the public field imagePath by reflection. A null model, a missing or inaccessible
     * field, or a non-String value all give null instead of an exception.
     */
    private static String imagePathOf(Object model) {
        try {
            return model == null ? null : (String) model.getClass().getField("imagePath").get(model);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    private TextView textButton(String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setMinHeight(ValueUtil.dp2px(this, 48));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setOnClickListener(listener);
        return view;
    }

    private void updateIndex() {
        // The counter is one-based: index 1 of 3 pictures reads 2/3. An empty list shows nothing.
        indexView.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void deleteCurrent() {
        if (images.isEmpty()) {
            return;
        }
        // The removal must come before notifyDataSetChanged so that the adapter's count reflects
        // the shorter list.
        images.remove(pager.getCurrentItem());
        pager.getAdapter().notifyDataSetChanged();
        if (images.isEmpty()) {
            // With nothing left to show, the screen closes and returns an empty list.
            finishWithResult();
        } else {
            updateIndex();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("image", images);
        setResult(RESULT_CODE, data);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The path is read again for each page, so every page follows the current list.
            ImageUtil.showLargeImage(container.getContext(), imageView, imagePathOf(images.get(position)));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Answering POSITION_NONE for every page makes the pager drop and recreate its pages
            // on notifyDataSetChanged. This keeps pages matched to the list after a deletion
            // shifts positions.
            return POSITION_NONE;
        }
    }
}
