/*
 * Shows a fixed goods-card label as centred text on a faint green background, full width and 100
 * dp tall, and hands the view to LongClickHelper once it is set up.
 */
package com.normetix.business.cloudservice.tool.aliyunlive.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.aliyun.roompaas.uibase.util.AppUtil;

// 自定义商品卡片组件，可以在布局文件中 用于覆盖默认实现来实测效果
public class CustomLiveGoodsCardView extends AppCompatTextView  {

    public CustomLiveGoodsCardView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {

        super(context, attrs);

        // The colour string is ARGB, so the leading 33 gives the green an alpha of 51 out of 255,
        // about 20% opacity.
        setBackgroundColor(Color.parseColor("#3300ff00"));
        setGravity(Gravity.CENTER);
        setText("商品卡片视图");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // When the view is inflated from XML, the inflater's own layout params replace these.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtil.dp(100)
        ));

        LongClickHelper.attach(this);
    }

}
