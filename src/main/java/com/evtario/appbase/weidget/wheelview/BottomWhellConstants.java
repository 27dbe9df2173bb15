/*
 * Integer codes for edit filters (sex, usage, unit) and the age bounds 0 to 80.
 */
package com.evtario.appbase.weidget.wheelview;

public final class BottomWhellConstants {

    public static final int EDIT_FILTER_SEX = 22;
    public static final int EDIT_FILTER_USAGE = 33;
    public static final int EDIT_FILTER_UNIT = 44;
    public static final int MIN_AGE = 0;
    public static final int MAX_AGE = 80;

    private BottomWhellConstants(){}
}
