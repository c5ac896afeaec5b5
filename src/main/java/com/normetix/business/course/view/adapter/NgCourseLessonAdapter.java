/*
 * Lists one course's lessons, each with its title, its watched share and a colour for its state,
 * and turns taps into RxBus events instead of acting on them itself. Listeners elsewhere handle
 * the events; the adapter keeps no state beyond its data.
 */
package com.normetix.business.course.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

import java.util.HashMap;

/**
 * The lessons of one course with what the user watched of each; the lesson playing is marked. A
 * tap asks for the lesson ("ng_lesson_item_tap"), or says it is locked ("ng_lesson_islocked").
 */
public class NgCourseLessonAdapter extends BaseQuickAdapter<CourseLessonViewModel, RecyclerViewBaseViewHolder> {
    public NgCourseLessonAdapter(String courseTitle, String courseImage, String courseId, boolean isRecommended,
                                 String courseStatus, boolean isSequenceUnlock) {
        super(R.layout.item_ng_course_lesson);
        // Reads the lesson from the current data at the tapped position; a locked lesson posts its
        // own event and stops, so no tap event is sent for it.
        setOnItemClickListener((adapter, view, position) -> {
            CourseLessonViewModel lesson = getData().get(position);
            if (lesson.isLocked) {
                RxBus.getDefault().post("ng_lesson_islocked", "locked");
                return;
            }
            // The tap event carries a map holding the lesson under "lesson" and its index under
            // "position".
            HashMap<String, Object> params = new HashMap<>();
            params.put("lesson", lesson);
            params.put("position", position);
            RxBus.getDefault().post("ng_lesson_item_tap", params);
        });
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder holder, CourseLessonViewModel item) {
        holder.setText(R.id.txt_lesson_title, item.title);
        // The progress line is the in-progress prefix for the selected lesson followed by the
        // watched share; web lessons leave the share out, so a selected web lesson shows only the
        // prefix.
        holder.setText(R.id.txt_lesson_progress, (item.isSelected ? "学习中 " : "") + (item.isWebTypeLesson() ? "" : item.getLessonWatchedProgress()));
        // The colour goes by priority: selected first, then read, otherwise gray.
        holder.setTextColor(R.id.txt_lesson_title, mContext.getResources().getColor(item.isSelected ? R.color.normetix_answer_card_current
                : item.isRead ? R.color.normetix_text_color_detail : R.color.normetix_text_color_gray));
    }
}
