package com.garbenor.im;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.widget.EditText;

/**
 * Text of chat messages for display and editing. Expressions are typed as their codes ("[微笑]")
 * and shown as they are.
 */
public class ExpressionCoding {

	private ExpressionCoding() {
	}

	/**
	 * Spans text for the edit view: the mentions ("@name") already marked in editText keep their
	 * spans where text still holds them.
	 * 
	 * @param scale size of expression pictures against the text (codes are shown as text)
	 * @param alignment alignment of expression pictures
	 */
	public static SpannableStringBuilder spanMessageWithAt(Context context, String text, float scale, int alignment, EditText editText) {
		// A null text is treated as empty.
		SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
		Editable old = editText == null ? null : editText.getText();
		if (old != null) {
			// Spans are copied by position. A span is kept only where the new text has the same
			// characters between the same start and end, so typing in front of a mention drops
			// that mention's span.
			for (CharacterStyle span : old.getSpans(0, old.length(), CharacterStyle.class)) {
				int start = old.getSpanStart(span);
				int end = old.getSpanEnd(span);
				// The end check keeps builder.subSequence in range when the new text is shorter
				// than the old.
				if (start >= 0 && end <= builder.length()
						&& old.subSequence(start, end).toString().equals(builder.subSequence(start, end).toString())) {
					builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return builder;
	}
}
