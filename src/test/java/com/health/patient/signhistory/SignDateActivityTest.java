/*
 * Opens sign history as the navigation menu does and checks that this month's signed days are
 * marked and that the previous-month button loads the month before. Because the month depends on
 * today, signedDays first puts an answer into the server's private mAnswers table. That answer
 * picks its reply by the request's time field, so only the current month returns days and every
 * other month returns none. One Calendar gives both months and both expected titles.
 */
package com.health.patient.signhistory;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.timessquare.CalendarPickerView;
import com.health.patient.signhistory.v.activity.SignDateActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendStandIn;
import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Session;

/**
 * Sign history as the navigation menu starts it (no extras): this month's signed days show marked
 * on its calendar, and the previous-month button asks for and shows the month before.
 */
@RunWith(RobolectricTestRunner.class)
public class SignDateActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void signedDaysShowAndTheMonthBeforeIsAskedFor() throws Exception {
        // now is moved back one month after the click, so both the months and their titles come
        // from this one instance.
        Calendar now = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(now.getTime());
        // Signed days depend on today's month, so this test gives the stand-in that month's answer.
        signedDays(month, month + "-01", month + "-02");
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");

        SignDateActivity activity = Robolectric.buildActivity(SignDateActivity.class, MoreServices.open("签到记录")).setup().get();
        CalendarPickerView calendar = (CalendarPickerView) activity.findViewById(R.id.sign);
        // Two selected dates means the current month's answer has been applied to the calendar.
        Backend.waitFor(() -> calendar.getSelectedDates().size() == 2);
        assertEquals(month, mBackend.server().lastRequest("signOnHistoryList").getString("time"));
        TextView title = (TextView) activity.findViewById(R.id.sign_title);
        // The title is the year, 年, the two-digit month taken from the characters after the dash
        // of the yyyy-MM string, and 月.
        assertEquals(now.get(Calendar.YEAR) + "年" + month.substring(5) + "月", title.getText().toString());
        assertEquals(Arrays.asList(day(month, 1), day(month, 2)), calendar.getSelectedDates());

        activity.findViewById(R.id.front_month).performClick();
        // Calendar.add rolls the year back when the month goes back past January, so the year is
        // read from now again after the add.
        now.add(Calendar.MONTH, -1);
        String before = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(now.getTime());
        // The previous month's request is awaited first; the dates then clear because that month
        // falls to the empty otherwise answer.
        Backend.waitFor(() -> before.equals(mBackend.server().lastRequest("signOnHistoryList").getString("time")));
        Backend.waitFor(() -> calendar.getSelectedDates().isEmpty());
        assertEquals(now.get(Calendar.YEAR) + "年" + before.substring(5) + "月", title.getText().toString());
    }

    /**
     * mAnswers maps a request's action name to its answer and is private, hence the reflection.
     * The rule object answers by the request's time field: a month listed under values gets its
     * history_list, and any other month gets the empty otherwise answer.
     */
    private void signedDays(String month, String... days) throws Exception {
        Field answers = BackendStandIn.class.getDeclaredField("mAnswers");
        answers.setAccessible(true);
        JSONObject byMonth = JSON.parseObject("{\"by\": \"time\", \"values\": {}, \"otherwise\": {\"history_list\": []}}");
        byMonth.getJSONObject("values").put(month, new JSONObject().fluentPut("history_list", Arrays.asList(days)));
        ((JSONObject) answers.get(mBackend.server())).put("signOnHistoryList", byMonth);
    }

    /**
     * Pads with a single 0, so this is right only for days 1 to 9; for example, day 1 gives the
     * month followed by -01.
     */
    private static Date day(String month, int day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(month + "-0" + day);
    }
}
