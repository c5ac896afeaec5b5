/*
 * An orientation value; the field defaults to 0, which is PORTRAIT.
 */
package com.normetix.base.model;

public class OrientationEvent {
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    public int orientation;
}
