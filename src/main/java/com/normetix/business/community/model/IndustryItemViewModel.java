package com.normetix.business.community.model;

import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * An industry (or an expert major) of the community; ids are the ids it covers.
 */
public class IndustryItemViewModel implements ISelectAble {
    public int id;
    public String name;
    public List<Integer> ids;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }
}
