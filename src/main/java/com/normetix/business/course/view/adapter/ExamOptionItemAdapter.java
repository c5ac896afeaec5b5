/*
 * Binds one answer option of an exam question into a row, styling it by whether the option is
 * selected and by the page mode given to the constructor. The option's zero-based optionSequence
 * picks a letter from alphaIndex. In the in-progress mode the letter is shown as a separate
 * raised, rounded badge. In the result and detail modes the badge is hidden and the letter is
 * prefixed to the option text instead. In every mode, selected options take the right-answer color
 * and unselected ones a gray.
 */
package com.normetix.business.course.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.lpmascustomview.NormetixCustomTextView;

public class ExamOptionItemAdapter extends BaseQuickAdapter<ExamViewModel.OptionItemViewModel, RecyclerViewBaseViewHolder> {
    /**
     * Mode string compared against three literal values in convert. Any other value, including the
     * default empty string, matches no branch, so the badge styling and colors stay as an earlier
     * bind left them and the text is shown without a letter prefix.
     */
    private String pageType = "";

    public ExamOptionItemAdapter(String pageType) {
        super(R.layout.view_exam_option);
        this.pageType = pageType;
    }
    /**
     * Letters for options by zero-based position: optionSequence 0 gives A and 25 gives Z. A
     * sequence outside 0 to 25 throws ArrayIndexOutOfBoundsException in convert.
     */
    private String[] alphaIndex = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder holder, ExamViewModel.OptionItemViewModel optionItemViewModel) {
        // The letter is written to the badge in every mode, even in the modes that then hide the
        // badge.
        holder.setText(R.id.txt_index, alphaIndex[optionItemViewModel.optionSequence]);
        // Starts as the raw text. The result and detail modes replace it with a prefixed form
        // before it is written at the end.
        String optionContent = optionItemViewModel.optionContent;
        NormetixCustomTextView normetixCustomTextView = holder.getView(R.id.txt_index);
        if (optionItemViewModel.isSelected) {
            // In-progress and selected: the badge is filled with the right-answer color and its
            // letter is drawn in the content background color, so the selection shows as an
            // inverted badge. Elevation 2dp and radius 10dp go through dp2px.
            if (this.pageType.equals("page_type_exam_ing")) {
                normetixCustomTextView.setElevation(ValueUtil.dp2px(mContext, 2));
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
                normetixCustomTextView.setNormalRadius(ValueUtil.dp2px(mContext, 10));
                normetixCustomTextView.setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.txt_index, mContext.getResources().getColor(R.color.normetix_bg_content));
                holder.setTextColor(R.id.txt_option_content, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
            } else if (this.pageType.equals("page_type_exam_result")) {
                normetixCustomTextView.setElevation(0);
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_bg_window));
                normetixCustomTextView.setNormalRadius(ValueUtil.dp2px(mContext, 0));
                normetixCustomTextView.setVisibility(View.GONE);
                holder.setTextColor(R.id.txt_index, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
                holder.setTextColor(R.id.txt_option_content, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
                // Prefix example: optionSequence 2 with content Paris becomes C.Paris, which takes
                // the place of the hidden badge.
                optionContent = alphaIndex[optionItemViewModel.optionSequence]+"."+optionItemViewModel.optionContent;
            } else if (this.pageType.equals("page_type_exam_detail")) {
                normetixCustomTextView.setElevation(0);
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_bg_window));
                normetixCustomTextView.setNormalRadius(ValueUtil.dp2px(mContext, 0));
                normetixCustomTextView.setVisibility(View.GONE);
                holder.setTextColor(R.id.txt_index, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
                holder.setTextColor(R.id.txt_option_content, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
                optionContent = alphaIndex[optionItemViewModel.optionSequence]+"."+optionItemViewModel.optionContent;
            }
        } else {
            // In-progress and unselected: the same raised, rounded badge on the content
            // background, with the letter and text in gray.
            if (this.pageType.equals("page_type_exam_ing")) {
                normetixCustomTextView.setElevation(ValueUtil.dp2px(mContext, 2));
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_bg_content));
                normetixCustomTextView.setNormalRadius(ValueUtil.dp2px(mContext, 10));
                normetixCustomTextView.setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.txt_index, mContext.getResources().getColor(R.color.normetix_text_color_gray));
                holder.setTextColor(R.id.txt_option_content, mContext.getResources().getColor(R.color.normetix_text_color_gray));
            } else if (this.pageType.equals("page_type_exam_result")) {
                normetixCustomTextView.setElevation(0);
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_bg_window));
                normetixCustomTextView.setNormalRadius(ValueUtil.dp2px(mContext, 0));
                normetixCustomTextView.setVisibility(View.GONE);
                holder.setTextColor(R.id.txt_index, mContext.getResources().getColor(R.color.normetix_bg_gray_statusbar));
                holder.setTextColor(R.id.txt_option_content, mContext.getResources().getColor(R.color.normetix_bg_gray_statusbar));
                optionContent = alphaIndex[optionItemViewModel.optionSequence]+"."+optionItemViewModel.optionContent;
            } else if (this.pageType.equals("page_type_exam_detail")) {
                normetixCustomTextView.setElevation(0);
                normetixCustomTextView.setNormalBackgroundColor(mContext.getResources().getColor(R.color.normetix_bg_window));
                normetixCustomTextView.setNormalRadius(ValueUtil.dp2px(mContext, 0));
                normetixCustomTextView.setVisibility(View.GONE);
                holder.setTextColor(R.id.txt_index, mContext.getResources().getColor(R.color.normetix_bg_gray_statusbar));
                holder.setTextColor(R.id.txt_option_content, mContext.getResources().getColor(R.color.normetix_bg_gray_statusbar));
                optionContent = alphaIndex[optionItemViewModel.optionSequence]+"."+optionItemViewModel.optionContent;
            }
        }
        // Runs for every mode and writes either the raw text or the letter-prefixed text.
        holder.setText(R.id.txt_option_content, optionContent);
    }
}
