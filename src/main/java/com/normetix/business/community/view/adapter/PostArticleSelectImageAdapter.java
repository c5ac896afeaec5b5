package com.normetix.business.community.view.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.base.model.PostArticleSelectImageModel;
import com.normetix.business.R;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

/**
 * The picture grid of the post screen: chosen pictures with a delete mark, and the "add" cell
 * (an entry without a path).
 */
public class PostArticleSelectImageAdapter extends BaseQuickAdapter<PostArticleSelectImageModel, RecyclerViewBaseViewHolder> {
    public PostArticleSelectImageAdapter() {
        super(R.layout.item_post_article_select_image);
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder helper, PostArticleSelectImageModel item) {
        boolean isAddCell = TextUtils.isEmpty(item.imagePath);
        helper.setGone(R.id.rlayout_root, isAddCell);
        helper.setGone(R.id.image, !isAddCell);
        helper.setGone(R.id.txt_delete, !isAddCell);
        if (!isAddCell) {
            ((ImageView) helper.getView(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(item.imagePath));
        }
        helper.addOnClickListener(R.id.rlayout_root);
        helper.addOnClickListener(R.id.image);
        helper.addOnClickListener(R.id.txt_delete);
    }

    /** The delete mark removes the picture; the post screen then restores the "add" cell. */
    public void globalClickAction(View view, int position, PostArticleSelectImageModel item) {
        if (view.getId() == R.id.txt_delete) {
            getData().remove(item);
            notifyDataSetChanged();
            RxBus.getDefault().post("post_article_delete_image", item.imagePath);
        }
    }
}
