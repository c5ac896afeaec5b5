package com.normetix.business.course.model.viewmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a class's feed; its item type picks the short (1) or the full (2) card.
 */
public interface ClassDynamicItemView extends MultiItemEntity {
}
