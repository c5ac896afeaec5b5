/*
 * Builds a horizontal row of BottomBarTab views from an XML resource and keeps one selected
 * position, which sets the tint of every tab. Taps go through onTabClicked, which handles
 * reselection and the interceptor before selectTabAtPosition changes the position, recolours the
 * tabs and reports the tab's id. setItems must run before tabs can be selected, looked up or
 * reported. The selected position is also saved and restored with the view state.
 */
package com.normetix.common.view.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.XmlRes;
import androidx.core.content.ContextCompat;

import com.normetix.common.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tab bar. Tabs come from an XML resource:
 * <pre>
 * &lt;tabs&gt;
 *     &lt;tab id="@+id/tab_home" icon="@drawable/ic_home" title="@string/tab_home"/&gt;
 * &lt;/tabs&gt;
 * </pre>
 * A tapped tab is first offered to the TabSelectionInterceptor (by position), then selected and
 * reported to the OnTabSelectListener (by id); tapping the selected tab again is reported to the
 * OnTabReselectListener (by position).
 */
public class BottomBar extends LinearLayout {
    private static final String STATE_SUPER = "super_state";
    private static final String STATE_POSITION = "current_position";
    private static final int INACTIVE_COLOR = Color.parseColor("#999999");

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private final int activeColor;
    /**
     * Index into tabs. selectTabAtPosition and restore keep it in range, and setItems resets it to
     * 0.
     */
    private int currentPosition = 0;
    private TabSelectionInterceptor tabSelectionInterceptor;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        // Takes colorPrimary from the context's theme, with a fixed fallback when the theme does
        // not define it.
        activeColor = typedArray.getColor(0, Color.parseColor("#2E9E5B"));
        typedArray.recycle();
        // A background set in XML is kept; only a bar without one gets white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /** Replaces the tabs with those of the XML resource and selects the first. */
    public void setItems(@XmlRes int xmlRes) {
        // Old tabs and views are cleared first, so calling setItems again replaces the tabs rather
        // than appending to them.
        removeAllViews();
        tabs.clear();
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            int event;
            // Every tab start tag, at any depth, becomes a tab in document order. Other tags are
            // skipped.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    // A missing id gives NO_ID. A missing icon gives 0, and addTab then shows no
                    // icon.
                    addTab(parser.getAttributeResourceValue(null, "id", NO_ID),
                            parser.getAttributeResourceValue(null, "icon", 0),
                            parser.getAttributeResourceValue(null, "title", 0),
                            parser.getAttributeValue(null, "title"));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse failures surface as an unchecked exception.
            throw new IllegalArgumentException("Bad bottom bar tab XML", e);
        }
        // Position 0 is selected by colour only; the select listener is not called here.
        currentPosition = 0;
        updateColors();
    }

    private void addTab(int id, int iconRes, int titleRes, String rawTitle) {
        Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(getContext(), iconRes) : null;
        // A title given as a string resource is resolved. A literal title attribute is used as
        // written, and a missing one gives null.
        String title = titleRes != 0 ? getResources().getString(titleRes) : rawTitle;
        BottomBarTab tab = new BottomBarTab(getContext(), id, icon, title);
        // The position is captured for each tab when it is added. It matches the tab's index in
        // tabs because tabs are only ever appended.
        final int position = tabs.size();
        tab.setOnClickListener(v -> onTabClicked(position));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void onTabClicked(int position) {
        // Reselection is checked first, so the interceptor is never asked about the current tab.
        if (position == currentPosition) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(position);
            }
            return;
        }
        // A true answer drops the tap and leaves the selection and colours unchanged.
        if (tabSelectionInterceptor != null && tabSelectionInterceptor.shouldInterceptTabSelection(position)) {
            return;
        }
        selectTabAtPosition(position);
    }

    private void updateColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setColor(i == currentPosition ? activeColor : INACTIVE_COLOR);
        }
    }

    public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
        this.tabSelectionInterceptor = interceptor;
    }

    /** Also reports the tab selected at this moment, if there is one. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
        // With no tabs yet, nothing is reported. A listener set before setItems therefore hears
        // nothing until the next selection.
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(tabs.get(currentPosition).getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        this.onTabReselectListener = listener;
    }

    public BottomBarTab getTabAtPosition(int position) {
        // There is no range check here; an out-of-range position throws IndexOutOfBoundsException.
        return tabs.get(position);
    }

    /** The tab with this id from the tabs XML, or null. */
    public BottomBarTab getTabWithId(@IdRes int id) {
        for (BottomBarTab tab : tabs) {
            // If two tabs share an id, the first match wins. This includes NO_ID from tabs
            // declared without one.
            if (tab.getId() == id) {
                return tab;
            }
        }
        return null;
    }

    public void selectTabAtPosition(int position) {
        selectTabAtPosition(position, false);
    }

    /**
     * Selects the tab (without asking the interceptor) and reports it to the select listener.
     *
     * @param animate unused: the colours change at once
     */
    public void selectTabAtPosition(int position, boolean animate) {
        // Out-of-range positions are ignored silently, including any position on an empty bar.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentPosition = position;
        updateColors();
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getCurrentTabPosition() {
        return currentPosition;
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The bar's position is wrapped in a Bundle together with the superclass state, which
        // onRestoreInstanceState unwraps.
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        bundle.putInt(STATE_POSITION, currentPosition);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            int position = bundle.getInt(STATE_POSITION, 0);
            // A saved position is applied only when tabs are already set and long enough. For
            // example, a saved 3 with 3 tabs is dropped and the current selection stays. The
            // select listener is not told either way.
            if (position < tabs.size()) {
                currentPosition = position;
                updateColors();
            }
            return;
        }
        // Any other state shape is passed to the superclass unchanged.
        super.onRestoreInstanceState(state);
    }
}
