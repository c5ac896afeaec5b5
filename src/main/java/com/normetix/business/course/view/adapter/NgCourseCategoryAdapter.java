/*
 * Shows a list of courses. Each row is a collapsible header, with progress, an optional exam entry
 * and a type icon, above a nested RecyclerView of that course's lessons. Each bind builds a fresh
 * NgCourseLessonAdapter for the row and decides expansion from the model: a row opens if isExpand
 * is set or any lesson is selected. Clicking the header toggles the lesson list and writes
 * isExpand back. Clicking the exam entry posts the course model on RxBus under to_exam_page.
 * itemChangedNotify refreshes a row by data position when header views are present.
 */
package com.normetix.business.course.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.business.course.model.viewmodel.NgCourseCategoryItemViewModel;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.ValueUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class NgCourseCategoryAdapter extends BaseQuickAdapter<NgCourseCategoryItemViewModel, RecyclerViewBaseViewHolder> {
    /**
     * Position that each nested lesson list scrolls to, or -1 for no scroll. It is applied to
     * every course row, not to one in particular.
     */
    private int startLessonIndex = -1;
    /**
     * Passed through to every lesson adapter created in convert.
     */
    private boolean isSequenceUnlock;
    private boolean showClassroomTypeIcon = false;
    /**
     * When true, the last course row gets an 80dp bottom margin; when false, its margin is 0.
     */
    private boolean needBottomMargin;
    /**
     * Reassigned on every bind, so it holds only the lesson adapter of the most recently bound
     * row.
     */
    private NgCourseLessonAdapter lessonAdapter;
    public NgCourseCategoryAdapter(int startLessonIndex, boolean needBottomMargin, boolean isSequenceUnlock, boolean showClassroomTypeIcon) {
        super(R.layout.item_ng_course_category);
        this.startLessonIndex = startLessonIndex;
        this.needBottomMargin = needBottomMargin;
        this.isSequenceUnlock = isSequenceUnlock;
        this.showClassroomTypeIcon = showClassroomTypeIcon;
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder holder, NgCourseCategoryItemViewModel item) {
        // The cast requires llayout_root to be the row's root view, laid out directly by the outer
        // RecyclerView; otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams params =
                (RecyclerView.LayoutParams) holder.getView(R.id.llayout_root).getLayoutParams();
        // The last row is found by comparing courseId with the final data item, so any row sharing
        // that id also gets the margin. Other rows reset the margin to 0 because a recycled view
        // may still carry it from an earlier last-row bind.
        if (item.courseId == getData().get(getData().size() - 1).courseId) {
            params.bottomMargin = ValueUtil.dp2px(mContext, needBottomMargin ? 80 : 0);
        } else {
            params.bottomMargin = 0;
        }
        holder.getView(R.id.llayout_root).setLayoutParams(params);
        holder.setText(R.id.txt_course_description, item.courseDescription);

        //进度字段
        holder.setGone(R.id.txt_course_progress, true);
        holder.setText(R.id.txt_course_progress, item.getTotalViewProgressInUI());
        // Progress color is chosen by exact string: 0% is gray, 100% is the right-answer color,
        // and anything else, such as 45%, is the action sheet delete color.
        if (item.getTotalViewProgressInUI().equals("0%")) {
            holder.setTextColor(R.id.txt_course_progress, mContext.getResources().getColor(R.color.normetix_bg_gray_statusbar));
        } else if (item.getTotalViewProgressInUI().equals("100%")) {
            holder.setTextColor(R.id.txt_course_progress, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
        } else {
            holder.setTextColor(R.id.txt_course_progress, mContext.getResources().getColor(R.color.normetix_action_sheet_delete));
        }

        //添加考试信息
        if (item.hasExam) {
            // The label is formatted with the random exam question count as its argument.
            holder.setText(R.id.txt_random_exam_count, mContext.getResources().getString(R.string.label_final_exam_total_count, item.randomExamQuestionCount));
            // Any status other than PASS or FAIL, including FAILED, shows the waiting icon.
            if (item.randomExamStatus.equals("PASS")) {
                holder.setImageResource(R.id.image_course_test_status, R.drawable.icon_exam_success);
            } else if (item.randomExamStatus.equals("FAIL")) {
                holder.setImageResource(R.id.image_course_test_status, R.drawable.icon_exam_failed);
            } else {
                holder.setImageResource(R.id.image_course_test_status, R.drawable.icon_exam_wait);
            }
            holder.setGone(R.id.image_course_test_status, true);
            // The item is stored as the tag so that globalListener, shared by all rows, can read
            // back which course was clicked.
            holder.getView(R.id.llayout_exam).setTag(item);
            holder.getView(R.id.llayout_exam).setOnClickListener(globalListener);
            holder.setGone(R.id.llayout_exam, true);
        } else {
            holder.setGone(R.id.llayout_exam, false);
        }

        //动态展示必修选修图标
        if (showClassroomTypeIcon) {
            // Type 1 shows the required icon; every other value shows the selectable one.
            if (item.classroomCourseType == 1) {
                holder.setImageResource(R.id.image_course_type,
                        R.drawable.icon_course_type_required);
            } else {
                holder.setImageResource(R.id.image_course_type,
                        R.drawable.icon_course_type_selectable);
            }
            holder.setGone(R.id.image_course_type, true);
        } else {
            holder.setGone(R.id.image_course_type, false);
        }

        RecyclerView recyclerView = holder.getView(R.id.course_chapter);
        // A new layout manager and lesson adapter are created on each bind rather than reused, so
        // the nested list reflects item.lessons as of this bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lessonAdapter = new NgCourseLessonAdapter(item.courseDescription, item.courseImage
                , String.valueOf(item.courseId), item.isRecommended, "APPROVED",
                isSequenceUnlock);
        lessonAdapter.setNewData(item.lessons);
        recyclerView.setAdapter(lessonAdapter);

        // Applied to every row's nested list, whether or not that row ends up expanded.
        if (-1 != startLessonIndex) {
            recyclerView.getLayoutManager().scrollToPosition(startLessonIndex);
        }

        // Expansion is recomputed from the model on every bind, because a recycled row keeps
        // whatever visibility the row it last showed had.
        if (lessonHasBeenSelected(item)) {
            holder.setGone(R.id.llayout_lesson, true);
            rotateView(holder.getView(R.id.image_course_arrow), 90);
        } else {
            holder.setGone(R.id.llayout_lesson, false);
            rotateView(holder.getView(R.id.image_course_arrow), 0);
        }

        // Toggling follows whether the lessons show and writes item.isExpand, so the state
        // survives rebinding.
        holder.getView(R.id.llayout_course_top).setOnClickListener(v -> {
            // The lesson list's current visibility, not the model, decides which way the toggle
            // goes.
            if (holder.getView(R.id.llayout_lesson).getVisibility() == View.VISIBLE) {
                holder.setGone(R.id.llayout_lesson, false);
                rotateView(holder.getView(R.id.image_course_arrow), 0);
                item.isExpand = false;
            } else {
                holder.setGone(R.id.llayout_lesson, true);
                rotateView(holder.getView(R.id.image_course_arrow), 90);
                item.isExpand = true;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //添加考试说明
        holder.addOnClickListener(R.id.image_course_statement);
    }

    private boolean lessonHasBeenSelected(NgCourseCategoryItemViewModel item) {
        // An explicit expand wins. Otherwise the row opens when any of its lessons is selected,
        // and an empty lesson list keeps it closed.
        if (item.isExpand) {
            return true;
        } else {
            for (CourseLessonViewModel l : item.lessons) {
                if (l.isSelected) {
                    return true;
                }
            }
            return false;
        }
    }

    private void rotateView(View view, int rotation) {
        // Animates to an absolute angle, so asking for 90 on an arrow already at 90 leaves it
        // there rather than turning it further.
        ObjectAnimator rotateAnimator = ViewPropertyObjectAnimator.animate(view).rotation(rotation).get();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimator);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * Adapter positions count header views ahead of data items, so with one header, data position
     * 3 is notified as adapter position 4.
     */
    public void itemChangedNotify(int pos) {
        //pos是分类展开是表头position
        if (getHeaderLayoutCount() > 0) {
            //headers有内容要加上headers的数量
            notifyItemChanged(pos + getHeaderLayoutCount());
        } else {
            //headers没有内容直接更新
            notifyItemChanged(pos);
        }
    }

    /**
     * Shared by every row's exam entry. The id check limits posting to the exam view, while the
     * click is reported to the analytics helper for any view the listener is attached to.
     */
    private View.OnClickListener globalListener = view->{
        if (R.id.llayout_exam == view.getId()) {
            NgCourseCategoryItemViewModel viewModel = (NgCourseCategoryItemViewModel) view.getTag();
            // Subscribers on to_exam_page receive the whole course model read back from the tag
            // set in convert.
            RxBus.getDefault().post("to_exam_page", viewModel);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };
}
