/*
 * Lists the user's training classes, then fills in each row's learning time with one extra request
 * per class. receiveData sets the rows and sends a time request for each row, tagged with its
 * index; getUserLearningTimeSuccess matches each answer back to its row before updating it. A tap
 * stores the row in enteringClass and passes it to ClassInfoTool. The face-verification outcome
 * returns over RxBus to classFaceVerified, which reads enteringClass, so the activity stays on the
 * bus from creation until onDestroy.
 */
package com.normetix.business.course.view.foronline;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterTool;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;
import com.normetix.business.course.model.viewmodel.CourseUserInfoViewModel;
import com.normetix.business.course.presenter.NgTrainingClassListPresenter;
import com.normetix.business.course.tool.ClassInfoTool;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * My classes: the user's training classes with the learning time in each. A tap enters the class
 * through its anti-spam, device and face checks (ClassInfoTool); a daily or an entry face
 * verification that passes for it opens it (a daily one is remembered for the day).
 */
public class NgTrainingClassListActivity extends BaseActivity<ViewDataBinding> implements NgTrainingClassListView {
    @Inject
    NgTrainingClassListPresenter presenter;
    /**
     * The class tapped last, so the bus callback knows which class a result belongs to; it is null
     * until the first tap, and each later tap replaces it.
     */
    private MyNGClassTrainingSimpleViewModel enteringClass;
    private final BaseQuickAdapter<MyNGClassTrainingSimpleViewModel, RecyclerViewBaseViewHolder> adapter =
            new BaseQuickAdapter<MyNGClassTrainingSimpleViewModel, RecyclerViewBaseViewHolder>(R.layout.item_training_class) {
                @Override
                protected void convert(RecyclerViewBaseViewHolder holder, MyNGClassTrainingSimpleViewModel item) {
                    holder.setText(R.id.txt_class_name, item.className);
                    // A negative learningTime drops the time part and a null evaluateTitle drops
                    // the title; when both are present, two spaces separate them.
                    holder.setText(R.id.txt_class_info, (item.learningTime < 0 ? "" : getString(R.string.label_learning_time, item.learningTime) + "  ")
                            + (item.evaluateTitle == null ? "" : item.evaluateTitle));
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ng_course_list;
    }

    @InjectComponent("CourseComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        setTitle(R.string.label_my_classes);
        // Registered before any row can be tapped, so no verification result can arrive unheard.
        RxBus.getDefault().register(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever its data list is empty.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the adapter's current data, so the stored class is the row that was
            // tapped.
            enteringClass = adapter.getData().get(position);
            ClassInfoTool.getDefault().enterClassLoadAntiSpamSetting(this, enteringClass);
        });
        // Starts the chain; the class list comes back in receiveData.
        presenter.getUserNgClassDetailInfo();
    }

    @Override
    public void receiveData(List<MyNGClassTrainingSimpleViewModel> list) {
        // The rows are set first so the indices sent below match adapter positions.
        adapter.setNewData(list);
        for (int i = 0; i < list.size(); i++) {
            // The index travels as sourceType and comes back unchanged, so each answer can find
            // its row; n rows cost n requests.
            presenter.getUserLearningTime(list.get(i).yunClassId, i);
        }
    }

    @Override
    public void getUserLearningTimeSuccess(CourseUserInfoViewModel model, int sourceType) {
        // Both the size and the yunClassId are checked because the list may have been replaced
        // since the request: a reply for index 3 after a reload to 2 rows is dropped, and so is
        // one whose row now holds another class.
        if (sourceType < adapter.getData().size() && adapter.getData().get(sourceType).yunClassId == model.yunClassId) {
            adapter.getData().get(sourceType).learningTime = model.learningTime;
            // Only the matched row is rebound.
            adapter.notifyItemChanged(sourceType);
        }
    }

    @Override
    public void receiveDataError(String message) {
        showHUD(message, -1);
    }

    /**
     * The same handler receives both tagged results, each as a map.
     */
    @Subscribe(tags = {@Tag("face_verify_ed_result"), @Tag("face_verify_enter_class_result")})
    public void classFaceVerified(HashMap<String, Object> result) {
        // Results that arrive before any tap are ignored.
        if (enteringClass == null) {
            return;
        }
        if ("success".equals(result.get("verifyResult"))) {
            // Only mode 1 saves the pass against the class id.
            if (enteringClass.faceVerifyMode == 1) {
                ClassInfoTool.getDefault().everydayFaceVerifySave(this, enteringClass.yunClassId);
            }
            // A new setting is built from the bus result. The map must hold an Integer
            // heartbeatInterval and a Boolean isSequenceUnlock for the unboxing casts below to
            // succeed.
            ClassAntiSpamSettingModel setting = new ClassAntiSpamSettingModel();
            setting.faceVerificationMode = enteringClass.faceVerifyMode;
            setting.heartbeatInterval = (int) result.get("heartbeatInterval");
            setting.isSequenceUnlock = (boolean) result.get("isSequenceUnlock");
            RouterTool.goToClassDetailPage(this, enteringClass, setting);
        } else if (result.get("certifyId") != null) {
            ClassInfoTool.getDefault().getFaceVerifyFailedMessage(this, (String) result.get("certifyId"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later verification results from reaching a destroyed activity.
        RxBus.getDefault().unregister(this);
    }
}
