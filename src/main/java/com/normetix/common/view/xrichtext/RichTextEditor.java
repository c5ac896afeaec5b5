/*
 * Edits a vertical stack of EditText sections and ImageView pictures and serializes it to simple
 * HTML. lastFocusEdit follows focus and decides where text, links and pictures go. The text
 * watcher on each section reports a typed "@" or "#" to the listener. getEditData walks the
 * children in order: each section is escaped with its URL spans turned into anchors, and each
 * picture becomes an img tag built from its view tag.
 */
package com.normetix.common.view.xrichtext;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.ValueUtil;

import java.util.Arrays;

/**
 * An editor of text sections and pictures, one below the other. getEditData gives the content as
 * simple HTML: escaped text, "&lt;br&gt;" for line breaks, &lt;a href="url"&gt;text&lt;/a&gt; for
 * inserted links and &lt;img src="url"/&gt; for pictures. A long press on a picture removes it.
 */
public class RichTextEditor extends LinearLayout {
    /**
     * Set in the constructor and then reassigned only to EditText sections, so it is never null
     * and insert methods can use it directly.
     */
    private EditText lastFocusEdit;
    private AddCustomTextListener addCustomTextListener;

    /** Told when the user types "@" (tag a user) or "#" (link a crop). */
    public interface AddCustomTextListener {
        void OnTagUser();

        void OnAddCrop();
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        lastFocusEdit = createEditText("");
        addView(lastFocusEdit);
    }

    public void setAddCustomTextListener(AddCustomTextListener listener) {
        this.addCustomTextListener = listener;
    }

    private EditText createEditText(String text) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setTextSize(16);
        editText.setGravity(Gravity.TOP | Gravity.START);
        int padding = ValueUtil.dp2px(getContext(), 4);
        editText.setPadding(padding, padding, padding, padding);
        editText.setText(text);
        editText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each section records itself on gaining focus, so inserts target the section the user
        // last worked in.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 1 means one character was added, as by typing; pastes and
                // multi-character inserts such as a link do not trigger, but insertText with a
                // lone "@" does.
                if (count != 1 || addCustomTextListener == null) {
                    return;
                }
                char typed = s.charAt(start);
                if (typed == '@') {
                    addCustomTextListener.OnTagUser();
                } else if (typed == '#') {
                    addCustomTextListener.OnAddCrop();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return editText;
    }

    public void setHint(int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the first text section gets the hint.
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).setHint(resId);
                return;
            }
        }
    }

    /** Inserts the text at the cursor of the text section last in focus. */
    public void insertText(String text) {
        // getSelectionStart returns -1 when there is no selection, so this clamps to 0.
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        lastFocusEdit.getText().insert(cursor, text);
    }

    /** Inserts a link (e.g. "@name" to "normetix://user/12") at the cursor, followed by a space. */
    public void insertLinkText(String url, String text) {
        SpannableString link = new SpannableString(text);
        // Exclusive at both ends, so text typed right before or after the link does not join it.
        link.setSpan(new URLSpan(url), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        lastFocusEdit.getText().insert(cursor, link);
        // The space goes right after the link: cursor 5 with "@Tom" puts the link at 5 to 9 and
        // the space at 9.
        lastFocusEdit.getText().insert(cursor + text.length(), " ");
    }

    /** Adds a picture below the text section last in focus. */
    public void insertUrlImage(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // getEditData reads the URL from this tag; an ImageView without a tag is left out of the
        // output.
        imageView.setTag(url);
        imageView.setOnLongClickListener(v -> {
            // Removing a picture can leave two text sections next to each other.
            removeView(v);
            return true;
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = ValueUtil.dp2px(getContext(), 6);
        // Each picture goes directly below the focused section, so several pictures added there
        // appear newest first.
        addView(imageView, indexOfChild(lastFocusEdit) + 1, params);
        ImageUtil.showImage(getContext(), imageView, url);
    }

    /** Adds a text section at the index (getLastIndex() adds it at the end) and focuses it. */
    public void addEditTextAtIndex(int index, String text) {
        EditText editText = createEditText(text);
        // Indexes past the end are clamped, so getLastIndex() or any larger value appends.
        addView(editText, Math.min(index, getChildCount()));
        editText.requestFocus();
        editText.setSelection(editText.length());
        lastFocusEdit = editText;
    }

    /** The index just after the last section. */
    public int getLastIndex() {
        return getChildCount();
    }

    public void setCursorAtTheEnd() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                EditText editText = (EditText) getChildAt(i);
                editText.requestFocus();
                editText.setSelection(editText.length());
                lastFocusEdit = editText;
                return;
            }
        }
    }

    public String getEditData() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                appendText(html, ((EditText) child).getText());
            } else if (child instanceof ImageView && child.getTag() != null) {
                html.append("<img src=\"").append(child.getTag()).append("\"/>");
            }
        }
        // Text that is only whitespace gives ""; a section holding only a newline gives "<br>",
        // which is kept.
        return html.toString().trim().isEmpty() ? "" : html.toString();
    }

    private static void appendText(StringBuilder html, Editable text) {
        int position = 0;
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // Links are sorted by start so the text between them can be copied in one forward pass.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (URLSpan link : links) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            // A link that starts inside one already written is skipped, so no text appears twice.
            if (start < position) {
                continue;
            }
            // For "hi @Tom x" with a link on 3 to 7, this writes "hi ", then the anchor, and the
            // loop's final step adds " x".
            html.append(escape(text.subSequence(position, start)));
            html.append("<a href=\"").append(link.getURL()).append("\">")
                    .append(escape(text.subSequence(start, end))).append("</a>");
            position = end;
        }
        html.append(escape(text.subSequence(position, text.length())));
    }

    private static String escape(CharSequence text) {
        // Encoding runs before the newline swap, so the inserted "<br>" tags are not escaped
        // themselves.
        return TextUtils.htmlEncode(text.toString()).replace("\n", "<br>");
    }
}
