package com.normetix.common.view.likebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.normetix.common.R;

/**
 * The "like" mark of a post: shows the liked or the not-liked picture.
 */
public class LikeButton extends AppCompatImageView {
    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        setImageResource(liked ? R.drawable.common_like_on : R.drawable.common_like_off);
    }
}
