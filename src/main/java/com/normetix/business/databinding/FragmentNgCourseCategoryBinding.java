/*
 * Exposes the course category fragment's views and wraps the included final-exam entry in its own
 * ViewNgFinalExamEntryBinding, built on the view found at llayout_exam_entry. No variables pass
 * through, so the binding hooks do nothing and nothing is ever pending.
 */
package com.normetix.business.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;

/**
 * Typed view references for R.layout.fragment_ng_course_category, which binds no variables;
 * llayoutExamEntry is its included final-exam entry.
 */
public class FragmentNgCourseCategoryBinding extends ViewDataBinding {
    public final ViewGroup llayoutRoot;
    public final RecyclerView recyclerView;
    public final View imageCourseCategory;
    public final android.widget.TextView txtCourseCategoryCount;
    public final ViewNgFinalExamEntryBinding llayoutExamEntry;

    public FragmentNgCourseCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root itself is the layout container; a root that is not a ViewGroup throws
        // ClassCastException here.
        llayoutRoot = (ViewGroup) root;
        recyclerView = root.findViewById(R.id.recycler_view);
        imageCourseCategory = root.findViewById(R.id.image_course_category);
        txtCourseCategoryCount = root.findViewById(R.id.txt_course_category_count);
        // The include must be present: a null lookup reaches the nested constructor, whose own
        // findViewById calls need a view.
        llayoutExamEntry = new ViewNgFinalExamEntryBinding(bindingComponent, root.findViewById(R.id.llayout_exam_entry));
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
        return false;
    }
}
