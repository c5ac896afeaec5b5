/*
 * Exposes targetId and value as the selector's id and name. childList holds the next level, which
 * ProFarmerTool's category selector shows once this category is chosen.
 */
package com.normetix.business.profarmer.model;

import com.normetix.common.view.jdselector.ISelectAble;

import java.util.ArrayList;
import java.util.List;

/**
 * A course category of the selector, with its sub-categories.
 */
public class CourseCategorySelectorModel implements ISelectAble {
    public int targetId;
    public String value;
    public List<Integer> childIdList = new ArrayList<>();
    public List<CourseCategorySelectorModel> childList = new ArrayList<>();

    @Override
    public int getId() {
        return targetId;
    }

    @Override
    public String getName() {
        return value;
    }
}
