package com.normetix.business.trainclass.model.viewmodel;

import com.normetix.business.course.model.viewmodel.FinalExamSettingModel;

import java.io.Serializable;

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
}
