/*
 * Adds a catalogue lesson to the user's favourites or removes one, using the interactor, view and
 * userInfoModel inherited from BasePresenter; either success reaches the view as
 * courseLessonCollectionOperation, with 1 for added and 0 for removed.
 */
package com.normetix.business.course.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.view.foronline.NgCourseCategoryView;

import java.util.HashMap;

/**
 * Keeps a lesson of the catalogue in the user's favourites, or takes it out.
 */
public class NgCourseCategoryPresenter extends BasePresenter<CourseInteractor, NgCourseCategoryView> {
    public void lessonFavoriteAdd(int lessonId) {
        HashMap<String, Object> map = new HashMap<>();
        // The lesson id is sent as a string, while the user id goes in as getUserId returns it.
        map.put("lessonId", String.valueOf(lessonId));
        map.put("userId", userInfoModel.getUserId());
        // Success passes the server's message on; an error goes to operationFailed with the
        // throwable's message, the same as for removal.
        interactor.lessonFavoriteAdd(map).subscribe(result -> view.courseLessonCollectionOperation(1, result.message),
                throwable -> view.operationFailed(throwable.getMessage()));
    }

    public void lessonFavoriteRemove(String favoriteId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("favoriteId", favoriteId);
        interactor.lessonFavoriteRemove(map).subscribe(result -> view.courseLessonCollectionOperation(0, ""),
                throwable -> view.operationFailed(throwable.getMessage()));
    }
}
