/*
 * Builds in code a vertical white panel with a 5-column grid of question cells and a hand-in
 * button. Each action hides the card and posts an RxBus event, leaving the exam screen to change
 * the question or hand in. openAnswerCard shows it again, and refreshCardData reloads the cells
 * with the current question marked.
 */
package com.normetix.business.course.view.examination;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.view.adapter.AnswerCardItemAdapter;
import com.normetix.common.RxBus;

import java.util.List;

/**
 * The answer card over the question: a tapped cell posts "change_exam_question" (its position),
 * the hand-in button "hand_in_and_check"; both close it.
 */
public class ExamAnswerCardView extends LinearLayout {
    private final AnswerCardItemAdapter adapter = new AnswerCardItemAdapter(12, false);

    public ExamAnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(adapter);
        // A height of 0 with weight 1 lets the grid fill the space left above the hand-in button.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The position goes out as a string: the third cell posts "2".
        adapter.setOnItemClickListener((adapter, view, position) -> close("change_exam_question", String.valueOf(position)));
        TextView handIn = new TextView(context);
        handIn.setText(R.string.label_exam_hand_in);
        handIn.setPadding(48, 32, 48, 32);
        handIn.setOnClickListener(v -> close("hand_in_and_check", "hand_in_and_check"));
        addView(handIn);
    }

    /**
     * Hides before posting, so a subscriber that checks isCardViewOpen already sees the card
     * closed.
     */
    private void close(String tag, String event) {
        setVisibility(GONE);
        RxBus.getDefault().post(tag, event);
    }

    public boolean isCardViewOpen() {
        // Only VISIBLE counts as open; GONE and INVISIBLE both count as closed.
        return getVisibility() == VISIBLE;
    }

    public void openAnswerCard() {
        setVisibility(VISIBLE);
    }

    public void refreshCardData(List<ExamViewModel.QuestionAndAnswerModel> questionList, int currentIndex) {
        // Sets the index before the new data, so the rebinding that setNewData triggers marks the
        // right cell.
        adapter.setCurrentQuestionIndex(currentIndex);
        adapter.setNewData(questionList);
    }
}
