/** Stand-in for the Aliyun live-room SDK's LiveBeautyView: the beauty-filter panel; an empty view here, as there is no camera. */
package com.aliyun.standard.liveroom.lib.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiveBeautyView extends FrameLayout {

    public LiveBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
