/*
 * A pill-shaped row holding a search icon and a single-line text field. Every text change,
 * including one from setEdtText, goes to the OnTextInputListener, and the keyboard's search key
 * sends the current text to the SearchListener. Both listeners are optional and can be set or
 * replaced at any time, because they are read when an event fires.
 */
package com.normetix.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ImageView;

import com.normetix.common.utils.ValueUtil;

/**
 * A rounded search box: reports every change of the text, and the text when the keyboard's
 * search key is pressed.
 */
public class NormetixSearchBar extends LinearLayout {
    private final EditText editText;
    private OnTextInputListener onTextInputListener;
    private SearchListener searchListener;

    public interface OnTextInputListener {
        void onTextInput(String content);
    }

    public interface SearchListener {
        void onSearch(String content);
    }

    public NormetixSearchBar(Context context) {
        this(context, null);
    }

    public NormetixSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ValueUtil.dp2px(context, 12);
        setPadding(padding, 0, padding, 0);
        // A 34dp minimum height with a 17dp corner radius makes the ends fully round.
        setMinimumHeight(ValueUtil.dp2px(context, 34));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ValueUtil.dp2px(context, 17));
        background.setColor(0xFFF2F2F2);
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        int iconSize = ValueUtil.dp2px(context, 18);
        // The icon is a fixed 18dp square, and the text field takes the rest of the width.
        addView(icon, new LayoutParams(iconSize, iconSize));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextSize(14);
        // A single line makes the enter key send the editor action instead of adding a newline.
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Shows a search key on the keyboard, which the editor action listener below catches.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(ValueUtil.dp2px(context, 6), 0, 0, 0);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires for typing and for setText alike, so programmatic changes also reach the
            // listener.
            @Override
            public void afterTextChanged(Editable s) {
                if (onTextInputListener != null) {
                    onTextInputListener.onTextInput(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search key; other actions, or a search with no listener,
            // fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                searchListener.onSearch(editText.getText().toString());
                return true;
            }
            return false;
        });
        // Zero width with weight 1 lets the field fill whatever space the icon leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** false makes the box display-only (taps then go to the bar's own click listener). */
    public void setEditable(boolean editable) {
        // Turning off focus and clicks keeps the field from opening the keyboard.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setClickable(editable);
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setEdtText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text.
        editText.setSelection(editText.length());
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.onTextInputListener = listener;
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }
}
