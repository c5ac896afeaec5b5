/*
 * Wires its four buttons in the constructor. The picture button posts a "select_image" event on
 * RxBus. The tag button loads experts and shows them in a dialog. The topic button opens the topic
 * selector route. The keyboard button hides the soft input. bindingParent must be called before
 * tagging does anything, because picked names are inserted into that editor. recycle dismisses an
 * open dialog and drops the editor.
 */
package com.normetix.business.community.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.community.interactor.impl.CommunityInteractorImpl;
import com.normetix.business.community.model.CommunityUserViewModel;
import com.normetix.common.RxBus;
import com.normetix.common.view.xrichtext.RichTextEditor;

import java.util.List;

/**
 * The bar under the post editor: add a picture, tag a user (an expert of the agriculture
 * service, inserted as a link), add a topic, and hide the keyboard while it shows.
 */
public class PostArticleExtendToolbar extends LinearLayout {
    /**
     * Only the first page of this size is requested, so experts beyond the first 50 never appear
     * in the picker.
     */
    private static final int TAG_USER_PAGE_SIZE = 50;
    private RichTextEditor editor;
    private AlertDialog dialog;

    public PostArticleExtendToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_post_article_extend_toolbar, this, true);
        findViewById(R.id.txt_select_image).setOnClickListener(v -> RxBus.getDefault().post("select_image", "image"));
        findViewById(R.id.txt_tag_user).setOnClickListener(v -> tagUser());
        findViewById(R.id.txt_add_topic).setOnClickListener(v -> addRelativeCropSection());
        // Uses this view's window token; flags of 0 set no condition such as hiding only an
        // implicitly shown keyboard.
        findViewById(R.id.txt_hide_keyboard).setOnClickListener(v -> ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0));
    }

    public void keyboardVisibility(boolean visible) {
        findViewById(R.id.txt_hide_keyboard).setVisibility(visible ? VISIBLE : GONE);
    }

    /** A class dynamic has no topic. */
    public void setPostType(int postType) {
        // Only type 888 hides the topic button; every other type shows it.
        findViewById(R.id.txt_add_topic).setVisibility(postType == 888 ? GONE : VISIBLE);
    }

    public void bindingParent(RichTextEditor editor) {
        this.editor = editor;
    }

    /** Lets the user pick an expert and inserts "@name" linked to the user. */
    public void tagUser() {
        new CommunityInteractorImpl(NormetixApp.getAppComponent().getRetrofit()).loadExpertList(1, TAG_USER_PAGE_SIZE)
                .subscribe(this::showUsers, throwable -> { });
    }

    private void showUsers(List<CommunityUserViewModel> users) {
        // The response can arrive after recycle has cleared the editor or after the activity has
        // begun finishing; in both cases no dialog is built. The cast requires an Activity
        // context.
        if (editor == null || ((Activity) getContext()).isFinishing()) {
            return;
        }
        String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).userName;
        }
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.label_tag_user)
                .setItems(names, (d, which) -> editor.insertLinkText("normetix://user/" + users.get(which).userId, "@" + names[which]))
                .show();
    }

    public void addRelativeCropSection() {
        LPRouter.go(getContext(), "farm_example_topic_selector");
    }

    public void recycle() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        editor = null;
    }
}
