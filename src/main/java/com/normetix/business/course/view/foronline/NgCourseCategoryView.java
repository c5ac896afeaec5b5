package com.normetix.business.course.view.foronline;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.course.model.viewmodel.NgCourseCategoryItemViewModel;

import java.util.List;

/**
 * A class's catalogue: resultCode 1 of courseLessonCollectionOperation is a lesson kept, with its
 * favourite id.
 */
public interface NgCourseCategoryView extends BaseDataView<List<NgCourseCategoryItemViewModel>> {
    void operationFailed(String message);

    void courseLessonUnlockSuccess();

    void courseLessonCollectionOperation(int resultCode, String favoriteId);
}
