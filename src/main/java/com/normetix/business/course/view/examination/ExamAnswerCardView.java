package com.normetix.business.course.view.examination;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ExamViewModel;
import com.normetix.business.course.view.adapter.AnswerCardItemAdapter;
import com.normetix.common.RxBus;

import java.util.List;

/**
 * The exam's answer card, laid over the question: one cell a question. Tapping a cell posts
 * "change_exam_question" with its position, the hand-in button posts "hand_in_and_check"; both
 * close the card.
 */
public class ExamAnswerCardView extends FrameLayout {
    private final AnswerCardItemAdapter adapter = new AnswerCardItemAdapter(12, false);

    public ExamAnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_exam_answer_card, this, true);
        RecyclerView recyclerView = findViewById(R.id.recycler_answer_card);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            setVisibility(GONE);
            RxBus.getDefault().post("change_exam_question", String.valueOf(position));
        });
        findViewById(R.id.txt_close).setOnClickListener(v -> setVisibility(GONE));
        findViewById(R.id.txt_hand_in).setOnClickListener(v -> {
            setVisibility(GONE);
            RxBus.getDefault().post("hand_in_and_check", "hand_in_and_check");
        });
    }

    public boolean isCardViewOpen() {
        return getVisibility() == VISIBLE;
    }

    public void openAnswerCard() {
        setVisibility(VISIBLE);
    }

    public void refreshCardData(List<ExamViewModel.QuestionAndAnswerModel> questionList, int currentIndex) {
        adapter.setCurrentQuestionIndex(currentIndex);
        adapter.setNewData(questionList);
    }
}
