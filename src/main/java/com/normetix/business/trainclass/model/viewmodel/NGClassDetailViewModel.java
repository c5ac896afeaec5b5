package com.normetix.business.trainclass.model.viewmodel;

/**
 * What the class evaluation page needs of a training class: whether the user evaluated it and
 * the section (term) being evaluated.
 */
public class NGClassDetailViewModel {
    public int classId;
    public boolean hadEvaluated;
    public int section;
}
