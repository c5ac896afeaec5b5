package com.normetix.business.community.model;

/**
 * An entry of an information list (the articles of the service search).
 */
public interface IInfomationItem {
}
