package com.normetix.business.trainclass.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.business.trainclass.model.viewmodel.NGClassDetailViewModel;

import io.reactivex.Observable;

/**
 * Server calls about training classes.
 */
public interface TrainClassInteractor extends BaseInteractor {
    Observable<NGClassDetailViewModel> loadNGClassDetailInfo(int userId, int classId);

    /** The class with its schedule (begin time). */
    Observable<MyNGClassTrainingSimpleViewModel> getTrainingClassManageInfo(int classId);

    /** A declared class as the detail page shows it; type 3: of this app. */
    Observable<CourseDetailInfoViewModel> getDeclareClassInfo(int classId, int userId, int type);
}
