package com.normetix.business;

/** Ids of the binding variables, as the data binding compiler would generate them. */
public class BR {
    public static final int _all = 0;
    public static final int article_item = 1;
}
