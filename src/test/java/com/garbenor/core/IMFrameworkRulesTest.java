package com.garbenor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.garbenor.im.ExpressionCoding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

/** The IM framework's own rules: events and their runners, mentions while a message is edited. */
@RunWith(RobolectricTestRunner.class)
public class IMFrameworkRulesTest {
    @Test
    public void pushedEventsOfACodeRunInOrderAndFailuresReachTheListeners() throws Exception {
        AndroidEventManager events = AndroidEventManager.getInstance();
        List<Object> ran = new ArrayList<Object>();
        List<Event> ended = new ArrayList<Event>();
        events.registerEventRunner(EventCode.IM_SendMessage, event -> {
            if ("bad".equals(event.getParamAtIndex(0))) {
                throw new IllegalStateException("refused");
            }
            ran.add(event.getParamAtIndex(0));
            event.setSuccess(true);
        });
        events.addEventListener(EventCode.IM_SendMessage, ended::add, false);
        for (String param : new String[] {"1", "2", "bad", "3"}) {
            events.pushEvent(EventCode.IM_SendMessage, param);
        }
        Backend.waitFor(() -> ended.size() == 4);

        assertEquals("[1, 2, 3]", ran.toString());
        for (Event event : ended) {
            boolean bad = "bad".equals(event.getParamAtIndex(0));
            assertEquals(!bad, event.isSuccess());
            assertEquals(bad ? "refused" : null, bad ? event.getFailException().getMessage() : event.getFailException());
        }
        assertFalse(events.runEvent(EventCode.IM_QuitGroupChat, "no runner").isSuccess());
    }

    @Test
    public void mentionsKeepTheirMarkOnlyWhereTheTextStillHoldsThem() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        SpannableStringBuilder typed = new SpannableStringBuilder("@张医生 你好");
        typed.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.setText(typed);

        Spanned kept = ExpressionCoding.spanMessageWithAt(edit.getContext(), "@张医生 你好[微笑]", 0.6f, 0, edit);
        assertEquals(1, kept.getSpans(0, kept.length(), ForegroundColorSpan.class).length);
        Spanned dropped = ExpressionCoding.spanMessageWithAt(edit.getContext(), "@李医生 你好", 0.6f, 0, edit);
        assertEquals(0, dropped.getSpans(0, dropped.length(), ForegroundColorSpan.class).length);
    }
}
