package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Replacement for HappyBubble's BubbleDialog: a dialog whose content sits in a BubbleLayout placed
 * next to the clicked view (below it for Position.BOTTOM), centred on it and kept on screen.
 * The setters return the subclass type so calls can be chained.
 *
 * @param <T> the subclass, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public class BubbleDialog<T extends BubbleDialog> extends Dialog {
    /** Side of the clicked view the bubble opens on. */
    public enum Position {
        BOTTOM
    }

    /** Automatic placement: UP_AND_DOWN moves the bubble above the view when it doesn't fit below. */
    public enum Auto {
        UP_AND_DOWN
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Position position = Position.BOTTOM;
    private Auto auto;
    private boolean contentSet;

    public BubbleDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Panel);
        setCanceledOnTouchOutside(true);
    }

    public T setBubbleContentView(View contentView) {
        this.contentView = contentView;
        return (T) this;
    }

    public T setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return (T) this;
    }

    public T setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return (T) this;
    }

    public T setPosition(Position position) {
        this.position = position;
        return (T) this;
    }

    /** With null the bubble always opens on the side given by setPosition. */
    public T autoPosition(Auto auto) {
        this.auto = auto;
        return (T) this;
    }

    @Override
    public void show() {
        if (!contentSet) {
            if (bubbleLayout == null) {
                bubbleLayout = new BubbleLayout(getContext());
            }
            if (contentView != null && contentView.getParent() == null) {
                bubbleLayout.addView(contentView);
            }
            setContentView(bubbleLayout);
            contentSet = true;
        }
        placeWindow();
        super.show();
    }

    /** Puts the window under (or, with Auto, over) the clicked view, centred on it. */
    private void placeWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.START;
        if (clickedView != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            bubbleLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            int width = bubbleLayout.getMeasuredWidth();
            int height = bubbleLayout.getMeasuredHeight();
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            Rect frame = new Rect();
            clickedView.getWindowVisibleDisplayFrame(frame);

            int x = location[0] + clickedView.getWidth() / 2 - width / 2;
            params.x = Math.max(0, Math.min(x, metrics.widthPixels - width));
            int below = location[1] + clickedView.getHeight();
            boolean fitsBelow = frame.bottom <= frame.top || below + height <= frame.bottom;
            boolean above = position != Position.BOTTOM
                    || (auto == Auto.UP_AND_DOWN && !fitsBelow && location[1] - height >= frame.top);
            params.y = (above ? location[1] - height : below) - frame.top;
        }
        window.setAttributes(params);
    }
}
