/*
 * Exposes the community main fragment's search text and recycler view, each looked up by id once
 * at construction; with no variables, all binding hooks are no-ops.
 */
package com.normetix.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

/**
 * Typed view references for R.layout.fragment_community_main, which binds no variables.
 */
public class FragmentCommunityMainBinding extends ViewDataBinding {
    public final android.widget.TextView txtSearch;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentCommunityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Either field is null if its id is not under root; a view of another type fails the
        // assignment with ClassCastException.
        txtSearch = root.findViewById(R.id.txt_search);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false; nothing here ever becomes pending.
        return false;
    }
}
