package com.normetix.business.cloudservice.model.viewmodel;

/**
 * An operational activity to pop up at start: its image and link.
 */
public class OperationalActivityViewModel {
    public String imageUrl;
    public String linkUrl;

    /**
     * Only an activity with an image can be shown.
     */
    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }
}
