/*
 * Sends like, unlike and delete requests for a feed post through its own CourseInteractor built on
 * the app's Retrofit. On success it posts an RxBus event carrying the post's articleId, so feed
 * screens can update that post. A failure shows its message in a HUD on the current activity and
 * posts no event.
 */
package com.normetix.business.course.tool;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.interactor.impl.CourseInteractorImpl;
import com.normetix.common.RxBus;
import com.normetix.common.utils.UIAction;

import java.util.HashMap;

/**
 * Likes (isLike 1) or unlikes (0) a post of a class's feed, or deletes it; when the server took it,
 * the feed is told ("class_dynamic_click_like" / "class_dynamic_remove" with the post's id).
 */
public class ClassDynamicTool {
    /**
     * Created lazily by getDefault and reused after that; the interactor is built at that moment,
     * so the app component must be ready before the first call.
     */
    private static ClassDynamicTool tool;
    private final CourseInteractor interactor = new CourseInteractorImpl(NormetixApp.getAppComponent().getRetrofit());

    public static ClassDynamicTool getDefault() {
        if (tool == null) {
            tool = new ClassDynamicTool();
        }
        return tool;
    }

    public void dynamicClickLike(String articleId, int isLike) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("userId", NormetixApp.getAppComponent().getUserInfo().getUserId());
        // Sent as the int given, 1 to like and 0 to unlike; the success event is the same for both
        // and carries only the id.
        map.put("isLike", isLike);
        interactor.classDynamicLike(map).subscribe(result -> RxBus.getDefault().post("class_dynamic_click_like", articleId),
                throwable -> UIAction.showHUD(NormetixApp.getCurrentActivity(), throwable.getMessage(), -1));
    }

    /** type 1: a post (not a comment). */
    public void dynamicDelete(String articleId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("userId", NormetixApp.getAppComponent().getUserInfo().getUserId());
        map.put("type", type);
        interactor.classDynamicDelete(map).subscribe(result -> RxBus.getDefault().post("class_dynamic_remove", articleId),
                throwable -> UIAction.showHUD(NormetixApp.getCurrentActivity(), throwable.getMessage(), -1));
    }
}
