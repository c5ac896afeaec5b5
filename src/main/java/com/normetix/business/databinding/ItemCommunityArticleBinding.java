/*
 * Shows one community article item. setVariable stores the article under BR.article_item and marks
 * the binding dirty, and executeBindings later copies the author's name and the quoted article's
 * author and title into three text views. The bottom tool bar is only looked up, not bound.
 * hasPendingBindings reports the dirty flag.
 */
package com.normetix.business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.BR;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.business.community.view.CommunityBottomToolView;

/**
 * The binding of R.layout.item_community_article: its variable article_item gives the author
 * names and the quoted post's title.
 */
public class ItemCommunityArticleBinding extends ViewDataBinding {
    public final CommunityBottomToolView bottomToolBar;
    public final TextView txtUserName;
    public final TextView txtRelevantUserName;
    public final TextView txtRelevantArticleTitle;
    private CommunityArticleRecyclerViewModel mArticleItem;
    private boolean dirty;

    public ItemCommunityArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bottomToolBar = root.findViewById(R.id.bottom_tool_bar);
        txtUserName = root.findViewById(R.id.txt_user_name);
        txtRelevantUserName = root.findViewById(R.id.txt_relevant_user_name);
        txtRelevantArticleTitle = root.findViewById(R.id.txt_relevant_article_title);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids are refused. A value of the wrong class for this id throws ClassCastException
        // at the cast, while null is accepted and clears the texts.
        if (variableId != BR.article_item) {
            return false;
        }
        mArticleItem = (CommunityArticleRecyclerViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the texts are set, so a setVariable during this pass marks a
        // new rebind.
        dirty = false;
        // With no article, every text becomes null. If userName is set but relevantArticle is
        // null, only txtUserName gets text and both relevant views are left empty.
        CommunityArticleRecyclerViewModel relevant = mArticleItem == null ? null : mArticleItem.relevantArticle;
        txtUserName.setText(mArticleItem == null ? null : mArticleItem.userName);
        txtRelevantUserName.setText(relevant == null ? null : relevant.userName);
        txtRelevantArticleTitle.setText(relevant == null ? null : relevant.title);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
