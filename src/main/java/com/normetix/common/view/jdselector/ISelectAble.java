package com.normetix.common.view.jdselector;

/**
 * An item that a selector (area, industry, orientation ...) can offer and hand back.
 */
public interface ISelectAble {
    String getName();

    int getId();
}
