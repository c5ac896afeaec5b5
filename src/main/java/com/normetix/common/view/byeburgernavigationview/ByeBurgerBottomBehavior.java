/*
 * Hides and shows the bar by animating its translationY in response to vertical nested scrolls
 * inside a CoordinatorLayout. The child is remembered in onLayoutChild and onStartNestedScroll, so
 * show() and hide() can also be called directly. Both do nothing until one of those methods has
 * run.
 */
package com.normetix.common.view.byeburgernavigationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Bottom-bar behaviour for a CoordinatorLayout child (set with app:layout_behavior): the bar
 * slides out downwards while the content scrolls down and comes back when it scrolls up.
 */
public class ByeBurgerBottomBehavior extends CoordinatorLayout.Behavior<View> {
    private static final long DURATION_MS = 200;
    private View child;
    private boolean hidden;

    public ByeBurgerBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        this.child = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        this.child = child;
        // Accepting only vertical scrolls keeps horizontal ones from moving the bar.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Only the sign of dy matters. The hidden flag stops each direction from restarting the
        // animation on every scroll step. Nothing is consumed, so the content scrolls as usual.
        if (dy > 0 && !hidden) {
            hide();
        } else if (dy < 0 && hidden) {
            show();
        }
    }

    public void show() {
        if (child != null) {
            hidden = false;
            child.animate().translationY(0).setDuration(DURATION_MS).start();
        }
    }

    public void hide() {
        if (child != null) {
            hidden = true;
            // Moving the bar by its own height puts it just below its laid-out position, off
            // screen when it sits at the bottom edge.
            child.animate().translationY(child.getHeight()).setDuration(DURATION_MS).start();
        }
    }
}
