package com.normetix.business.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.course.view.examination.ExamRecordListActivity;

/**
 * The user tab of the main screen (an empty page for now).
 */
public class NgUserInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ng_user_info, container, false);
        view.findViewById(R.id.txt_exam_records).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), ExamRecordListActivity.class)));
        view.findViewById(R.id.txt_my_short_videos).setOnClickListener(v -> LPRouter.go(getActivity(), "my_short_video_center"));
        return view;
    }
}
