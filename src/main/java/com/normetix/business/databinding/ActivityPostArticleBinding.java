/*
 * Gives the post-article screen typed access to its nineteen views, each found by id in the
 * constructor; it carries no data, so the binding hooks do nothing and report nothing pending. The
 * fields are final and set only here, so a view that later replaces one in the tree is not seen by
 * them.
 */
package com.normetix.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

/**
 * Typed view references for R.layout.activity_post_article, which binds no variables.
 */
public class ActivityPostArticleBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flayoutRoot;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView txtTitle;
    public final android.widget.TextView txtBack;
    public final android.widget.TextView txtChooseColumn;
    public final android.widget.TextView txtTopic;
    public final android.widget.TextView txtSpecialColumnInfo;
    public final android.widget.TextView txtLocationName;
    public final android.widget.LinearLayout llayoutTopic;
    public final android.widget.RelativeLayout rlayoutLocation;
    public final android.widget.RelativeLayout rlayoutTitle;
    public final android.widget.RelativeLayout rlayoutMultiPicture;
    /**
     * btnPost is typed as a TextView, so the btn_post view may be any TextView subclass; a view
     * that is not a TextView fails the constructor.
     */
    public final android.widget.TextView btnPost;
    public final android.widget.CheckBox chkSelected;
    /**
     * The content editor and the extension toolbar are project views; their lookups need those
     * exact classes, or subclasses of them, at the given ids.
     */
    public final com.normetix.common.view.xrichtext.RichTextEditor edtPostContent;
    public final android.widget.EditText edtPostTitle;
    public final android.widget.ImageView imageTopic;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewSelectImage;
    public final com.normetix.business.community.view.PostArticleExtendToolbar viewExtendToolbar;

    public ActivityPostArticleBinding(DataBindingComponent bindingComponent, View root) {
        // 0 local observable fields: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // findViewById searches root and all its descendants; an id absent from the tree leaves
        // that field null with no error here.
        flayoutRoot = root.findViewById(R.id.flayout_root);
        toolbar = root.findViewById(R.id.toolbar);
        txtTitle = root.findViewById(R.id.txt_title);
        txtBack = root.findViewById(R.id.txt_back);
        txtChooseColumn = root.findViewById(R.id.txt_choose_column);
        txtTopic = root.findViewById(R.id.txt_topic);
        txtSpecialColumnInfo = root.findViewById(R.id.txt_special_column_info);
        txtLocationName = root.findViewById(R.id.txt_location_name);
        llayoutTopic = root.findViewById(R.id.llayout_topic);
        rlayoutLocation = root.findViewById(R.id.rlayout_location);
        rlayoutTitle = root.findViewById(R.id.rlayout_title);
        rlayoutMultiPicture = root.findViewById(R.id.rlayout_multi_picture);
        btnPost = root.findViewById(R.id.btn_post);
        chkSelected = root.findViewById(R.id.chk_selected);
        edtPostContent = root.findViewById(R.id.edt_post_content);
        edtPostTitle = root.findViewById(R.id.edt_post_title);
        imageTopic = root.findViewById(R.id.image_topic);
        recyclerViewSelectImage = root.findViewById(R.id.recycler_view_select_image);
        viewExtendToolbar = root.findViewById(R.id.view_extend_toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for any id: the layout declares no variables to take.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Empty, so a call never schedules a rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
