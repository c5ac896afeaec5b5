/*
 * Builds the user tab by inflating a layout and wiring its exam-records and short-video texts. It
 * then appends one tappable row for my classes, followed by one row per entry of the
 * user_course_lists string array, each opening its own activity. All rows go through addEntry,
 * which adds them after whatever the layout already holds, in the order they are added.
 */
package com.normetix.business.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.course.view.examination.ExamRecordListActivity;
import com.normetix.business.course.view.foronline.NgCourseListActivity;
import com.normetix.business.course.view.foronline.NgTrainingClassListActivity;

/**
 * The user tab of the main screen: my classes, the user's course lists and exam records.
 */
public class NgUserInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_ng_user_info, container, false);
        view.findViewById(R.id.txt_exam_records).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), ExamRecordListActivity.class)));
        // The classes row is added before the loop, so it always sits above the course-list rows.
        addEntry(inflater, view, getString(R.string.label_my_classes), new Intent(getActivity(), NgTrainingClassListActivity.class));
        String[] lists = getResources().getStringArray(R.array.user_course_lists);
        // Each row's extra_type is its 1-based array index: the first entry sends 1, the third
        // sends 3. Reordering the array changes which type each label opens.
        for (int i = 0; i < lists.length; i++) {
            addEntry(inflater, view, lists[i], new Intent(getActivity(), NgCourseListActivity.class)
                    .putExtra("extra_type", i + 1).putExtra("extra_title", lists[i]));
        }
        // Opened by route name through LPRouter rather than by an explicit Intent.
        view.findViewById(R.id.txt_my_short_videos).setOnClickListener(v -> LPRouter.go(getActivity(), "my_short_video_center"));
        return view;
    }

    /**
     * The row layout's root must be a TextView or the cast fails. It is inflated unattached,
     * labelled, and appended to the end of view. The same Intent object is reused for every tap on
     * that row.
     */
    private void addEntry(LayoutInflater inflater, ViewGroup view, String title, Intent intent) {
        TextView entry = (TextView) inflater.inflate(R.layout.item_course_list, view, false);
        entry.setText(title);
        entry.setOnClickListener(v -> startActivity(intent));
        view.addView(entry);
    }
}
