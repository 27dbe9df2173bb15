/*
 * Builds the date and address wheels on the Robolectric application context, sets up each one with
 * getView and then initView, and reads back the values it starts on.
 */
package com.evtario.appbase.weidget.wheelview;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The birthday and address pickers of the patient detail screens. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void datePickerStartsOnTheGivenBirthday() {
        // A valid birthday is kept as given. With no birthday the wheel starts on a fixed default.
        // A 29th of February in a year that is not a leap year is expected to move on to the first
        // of March.
        assertEquals("2000-02-29", picked(new DateWheel(mContext, "2000-02-29")));
        assertEquals("1980-06-15", picked(new DateWheel(mContext, "")));
        assertEquals("2001-03-01", picked(new DateWheel(mContext, "2001-02-29")));
    }

    @Test
    public void addressPickerStartsOnTheFirstProvinceCityAndArea() {
        Map<String, String[]> cities = new HashMap<String, String[]>();
        cities.put("河南省", new String[] {"新乡市", "郑州市"});
        Map<String, String[]> areas = new HashMap<String, String[]>();
        areas.put("新乡市", new String[] {"红旗区", "卫滨区"});
        // Only the first province has cities and only the first city has areas, so the assertion
        // holds only if the wheel starts on the first entry of each list.
        AddressWheel wheel = new AddressWheel(mContext, new String[] {"河南省", "河北省"}, cities, areas);
        wheel.getView();
        wheel.initView();
        assertEquals("河南省新乡市红旗区", wheel.getProvice() + wheel.getCity() + wheel.getArea());
    }

    private static String picked(DateWheel wheel) {
        // Calls getView before initView, the order both tests use.
        wheel.getView();
        wheel.initView();
        return wheel.getYear() + "-" + wheel.getMonth() + "-" + wheel.getDayOfMonth();
    }
}
