/*
 * Binds each exam question to a numbered cell of an answer-card grid and colors the cell by its
 * state. In exam mode the color depends on whether any option is selected, and the current
 * question's color overrides that. In result mode the color comes from the model's answered and
 * correct flags instead. Both the mode and the current index are read only at bind time, so a
 * change shows after the affected items are rebound.
 */
package com.normetix.business.course.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.lpmascustomview.NormetixCustomTextView;

public class AnswerCardItemAdapter extends BaseQuickAdapter<ExamViewModel.QuestionAndAnswerModel, RecyclerViewBaseViewHolder> {

    /**
     * Adapter position of the highlighted question, where -1 means no highlight. It is compared
     * with holder.getAdapterPosition(), not with item.index.
     */
    private int currentQuestionIndex = -1;
    private int rootTopMargin = 0;
    private boolean isResultPage = false;

    public AnswerCardItemAdapter(int topMargin, boolean isResultPage) {
        super(R.layout.item_answer_card);
        this.rootTopMargin = topMargin;
        this.isResultPage = isResultPage;
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder holder, ExamViewModel.QuestionAndAnswerModel item) {
        // The margin is applied only when positive; with 0 the layout's own margin is kept. The
        // value is taken as dp and converted to pixels.
        if (rootTopMargin > 0) {
            // The cast requires the item to be laid out by a GridLayoutManager; under another
            // layout manager it throws ClassCastException.
            ViewGroup.MarginLayoutParams rootParams = (GridLayoutManager.LayoutParams) holder.getView(R.id.flayout_root).getLayoutParams();
            rootParams.topMargin = ValueUtil.dp2px(mContext, rootTopMargin);
            holder.getView(R.id.flayout_root).setLayoutParams(rootParams);
        }
        holder.setText(R.id.txt_number, "" + item.index);
        NormetixCustomTextView normetixCustomTextView = holder.getView(R.id.txt_number);
        // Result mode relies on the stored flags, so an unanswered question stays neutral whatever
        // its correct answer was.
        if (isResultPage) {
            if (item.questionHasBeenAnswered) {
                if (item.isCorrect) {
                    normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
                } else {
                    normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_action_sheet_delete));
                }
            } else {
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_text_color_detail));
            }
        } else {
            if (questionHasAnswered(item)) {
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_count_down_timer));
            } else {
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_text_color_detail));
            }
            // This runs after the answered color so the current cell wins. For example, with index
            // 2 the third cell shows the current color even when it has an answer.
            if (-1 != currentQuestionIndex && currentQuestionIndex == holder.getAdapterPosition()) {
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_answer_card_current));
            }
        }
    }

    /**
     * Returns true at the first selected option; an empty answers list yields false.
     */
    private boolean questionHasAnswered(ExamViewModel.QuestionAndAnswerModel item) {
        boolean hasAnswered = false;
        for (ExamViewModel.OptionItemViewModel optionItem : item.answers) {
            if (optionItem.isSelected) {
                hasAnswered = true;
                break;
            }
        }
        return hasAnswered;
    }

    /**
     * Only stores the index; the caller must refresh the items for the highlight to move.
     */
    public void setCurrentQuestionIndex(int currentQuestionIndex) {
        this.currentQuestionIndex = currentQuestionIndex;
    }

    /**
     * Sets whether the items are shown as exam results.
     */
    public void setResultPage(boolean isResultPage) {
        this.isResultPage = isResultPage;
    }
}
