/*
 * Checks that ExpressionCoding.spanMessageWithAt keeps the colour span that marks a mention only
 * while the message text still holds that mention. The span covers "@张医生", which is 4 characters
 * starting at 0.
 */
package com.garbenor.core;

import static org.junit.Assert.assertEquals;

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

/** The IM framework's own rule for mentions while a message is edited. */
@RunWith(RobolectricTestRunner.class)
public class IMFrameworkRulesTest {
    @Test
    public void mentionsKeepTheirMarkOnlyWhereTheTextStillHoldsThem() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        SpannableStringBuilder typed = new SpannableStringBuilder("@张医生 你好");
        typed.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.setText(typed);

        // The text still starts with "@张医生", so the one span is kept. Once the text names "@李医生"
        // instead, no span remains.
        Spanned kept = ExpressionCoding.spanMessageWithAt(edit.getContext(), "@张医生 你好[微笑]", 0.6f, 0, edit);
        assertEquals(1, kept.getSpans(0, kept.length(), ForegroundColorSpan.class).length);
        Spanned dropped = ExpressionCoding.spanMessageWithAt(edit.getContext(), "@李医生 你好", 0.6f, 0, edit);
        assertEquals(0, dropped.getSpans(0, dropped.length(), ForegroundColorSpan.class).length);
    }
}
