/*
 * Holds typed references to the views of the agriculture service search layout, each found once by
 * id in the constructor. No variables are bound and no fields are observed, so every data-binding
 * hook reports that there is nothing to do.
 */
package com.normetix.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

/**
 * Typed view references for R.layout.activity_agriculture_service_search, which binds no variables.
 */
public class ActivityAgricultureServiceSearchBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMain;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewFindExpert;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewIndustry;
    public final View llayoutEmpty;

    public ActivityAgricultureServiceSearchBinding(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means this binding observes nothing.
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null.
        toolbar = root.findViewById(R.id.toolbar);
        recyclerViewMain = root.findViewById(R.id.recycler_view_main);
        recyclerViewFindExpert = root.findViewById(R.id.recycler_view_find_expert);
        recyclerViewIndustry = root.findViewById(R.id.recycler_view_industry);
        llayoutEmpty = root.findViewById(R.id.llayout_empty);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells the caller that this binding accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can be reported.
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
        // With nothing bound there is never pending work, so executePendingBindings has nothing to
        // run.
        return false;
    }
}
