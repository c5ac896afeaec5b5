package com.normetix.business.course.model.viewmodel;

/**
 * A lesson to add to the favourites (type "create") or to remove from them (favoriteId).
 */
public class NgLessonCollectEventModel {
    public String type;
    public int lessonId;
    public String favoriteId;
}
