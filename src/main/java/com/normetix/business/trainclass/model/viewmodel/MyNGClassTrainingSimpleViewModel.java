package com.normetix.business.trainclass.model.viewmodel;

import com.normetix.business.course.model.viewmodel.FinalExamSettingModel;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * A training class as the user sees it: yunClassId is its classroom, classId and declareId the
 * declared (training) class it belongs to.
 */
public class MyNGClassTrainingSimpleViewModel implements Serializable {
    public int yunClassId;
    public int classId;
    public String declareId;
    public String className;
    public String userClassStatus;
    public int trainingQuantity;
    public boolean isDeclare;
    /** Set from the class's anti-spam setting before the face verification. */
    public int faceVerifyMode;
    /** The user's evaluation status in a declared class, as the server reports it. */
    public int evaluateStatus;
    /** The class's final exam and the user's standing in it. */
    public FinalExamSettingModel examSettingModel;
    public String classIntroduction;
    public String classCover;
    public String classStatus;
    public long classBeginTime;
    /** The user's standing in a declared class: "", WAIT_APPROVE, REJECT or APPROVED. */
    public String userStatus;
    /** The text of the class's evaluate button, from the user's standing. */
    public String evaluateTitle;
    public boolean needCaptchaVerify;
    public boolean needPictureVerify;
    public boolean deviceLimitted;
    public boolean openCompulsory;
    /** The user's learning time in the class, in hours, once loaded. */
    public double learningTime = -1;

    /** Latest begin first. */
    public static Comparator<MyNGClassTrainingSimpleViewModel> classBeginTimeComparator() {
        return (a, b) -> Long.compare(b.classBeginTime, a.classBeginTime);
    }

    /** Each class gets the user's standing from the status row of its classId. */
    public static List<MyNGClassTrainingSimpleViewModel> transformClassList(List<MyNGClassTrainingSimpleViewModel> classList,
                                                                           List<MyNGClassTrainingSimpleViewModel> statusList) {
        for (MyNGClassTrainingSimpleViewModel classModel : classList) {
            classModel.evaluateTitle = "";
            for (MyNGClassTrainingSimpleViewModel status : statusList) {
                if (status.classId == classModel.classId) {
                    classModel.userStatus = status.userStatus;
                    classModel.evaluateStatus = status.evaluateStatus;
                    classModel.evaluateTitle = evaluateTitle(status);
                }
            }
        }
        return classList;
    }

    /** The detail model with the user's standing of the status row. */
    public static CourseDetailInfoViewModel transformClassInfoModel(CourseDetailInfoViewModel model, MyNGClassTrainingSimpleViewModel status) {
        model.userStatus = status.userStatus;
        model.evaluateTitle = evaluateTitle(status);
        return model;
    }

    /**
     * Not yet declared: fill in the declaration; waiting or refused: so; approved: by the
     * evaluation's state (0 not started, 1 open, 2 over).
     */
    private static String evaluateTitle(MyNGClassTrainingSimpleViewModel status) {
        int label;
        if ("WAIT_APPROVE".equals(status.userStatus)) {
            label = R.string.label_normal_wait_approve;
        } else if ("REJECT".equals(status.userStatus)) {
            label = R.string.label_normal_approve_reject;
        } else if (!"APPROVED".equals(status.userStatus)) {
            label = R.string.label_input_declare_detail_info;
        } else {
            label = status.evaluateStatus == 0 ? R.string.label_evaluate_not_start
                    : status.evaluateStatus == 2 ? R.string.label_evaluate_over_time : R.string.label_class_evaluate;
        }
        return NormetixApp.getAppComponent().getApplication().getString(label);
    }
}
