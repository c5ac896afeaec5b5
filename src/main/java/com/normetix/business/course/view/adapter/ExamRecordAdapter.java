/*
 * Binds one past exam attempt into a row of the records list: the formatted attempt time, then a
 * status label. PASS shows the success label in the right-answer color, and FAILED or FAIL shows
 * the failure label in the warning color. Both of these outcomes also show the correctness rate
 * and an arrow. Any other status is shown as unfinished in gray, with the rate and arrow hidden.
 */
package com.normetix.business.course.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamRecordItemViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.TimeFormatUtil;

import java.util.Date;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamRecordItemViewModel, RecyclerViewBaseViewHolder> {
    public ExamRecordAdapter() {
        super(R.layout.item_exam_record);
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder holder, ExamRecordItemViewModel receiveExamRecordViewModel) {
        // examTime is wrapped in a Date and formatted by the project formatter, whose output
        // pattern lives in TimeFormatUtil.
        holder.setText(R.id.txt_exam_time, TimeFormatUtil.formatToYYYYHMDDHHMDot(new Date(receiveExamRecordViewModel.examTime)));
        // Status is matched with equals on the model's string, so a null status throws
        // NullPointerException. Matching is case-sensitive, so a lowercase pass falls to the
        // unfinished branch.
        if (receiveExamRecordViewModel.examinationStatus.equals("PASS")) {
            holder.setText(R.id.txt_pass_desc, mContext.getResources().getString(R.string.label_exam_succeed));
            holder.setTextColor(R.id.txt_pass_desc, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
            // accuracyDesc is appended to the rate label as given, with no separator added here.
            holder.setText(R.id.txt_rate, mContext.getResources().getString(R.string.label_exam_corrcet_rate) + receiveExamRecordViewModel.accuracyDesc);
            // setGone with true makes the view visible, and false hides it with GONE.
            holder.setGone(R.id.txt_rate, true);
            holder.setGone(R.id.image_arrow, true);
        } else if (receiveExamRecordViewModel.examinationStatus.equals("FAILED")
                || receiveExamRecordViewModel.examinationStatus.equals("FAIL")
        ) {
            holder.setText(R.id.txt_pass_desc, mContext.getResources().getString(R.string.label_exam_failed));
            holder.setTextColor(R.id.txt_pass_desc, mContext.getResources().getColor(R.color.normetix_text_color_warning));
            holder.setText(R.id.txt_rate, mContext.getResources().getString(R.string.label_exam_corrcet_rate) + receiveExamRecordViewModel.accuracyDesc);
            holder.setGone(R.id.txt_rate, true);
            holder.setGone(R.id.image_arrow, true);
        } else {
            holder.setText(R.id.txt_pass_desc, mContext.getResources().getString(R.string.label_exam_unfinished));
            holder.setTextColor(R.id.txt_pass_desc, mContext.getResources().getColor(R.color.normetix_bg_gray_statusbar));
            // Hiding the rate and arrow matters on recycled rows, which may have shown them for an
            // earlier pass or fail record.
            holder.setGone(R.id.txt_rate, false);
            holder.setGone(R.id.image_arrow, false);
        }
    }
}
