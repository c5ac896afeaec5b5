/*
 * The injected interactor fetches the records for the id held by UserInfoModel, and each reply
 * replaces the adapter's whole data. A tap reads its record straight from that data and picks the
 * route and extra from the record's status.
 */
package com.normetix.business.course.view.examination;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.model.viewmodel.ExamRecordItemViewModel;
import com.normetix.business.course.view.adapter.ExamRecordAdapter;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The user's exam records, loaded each time the screen shows: a graded attempt opens its detail,
 * one not handed in its class's exam entry.
 */
public class ExamRecordListActivity extends BaseActivity<ViewDataBinding> {
    @Inject
    CourseInteractor interactor;
    @Inject
    UserInfoModel userInfoModel;
    /**
     * Created with the page so that the click listener and every load in onResume work on this one
     * instance.
     */
    private final ExamRecordAdapter adapter = new ExamRecordAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_page;
    }

    @InjectComponent("CourseComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The lambda's first parameter shadows the field, so the record is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ExamRecordItemViewModel record = this.adapter.getData().get(position);
            HashMap<String, Object> map = new HashMap<>();
            // matches needs the whole status to equal PASS, FAILED or FAIL, so "PASSED" or an
            // empty status goes to the exam entry instead.
            boolean graded = record.examinationStatus.matches("PASS|FAILED|FAIL");
            // A graded record travels whole as extra_record, which ExamResultActivity reads;
            // otherwise only the class id goes, as extra_id.
            map.put(graded ? "extra_record" : "extra_id", graded ? record : record.classId);
            LPRouter.go(this, graded ? "exam_result" : "exam_entry", map);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads each time the page resumes, so it is current again after the user comes
        // back from an exam; a failure shows the throwable's message in the HUD.
        interactor.loadExamRecordList(userInfoModel.getUserId())
                .subscribe(adapter::setNewData, throwable -> showHUD(throwable.getMessage(), -1));
    }
}
