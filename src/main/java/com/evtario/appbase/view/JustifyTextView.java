package com.evtario.appbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that justifies its text: every line but the last line of a paragraph is stretched to
 * the full width by spreading the spare space evenly between its characters. The text is drawn
 * plain (one colour, one size); line breaking is TextView's own.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // There is no layout before the first measure, so TextView draws it normally.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        // Once a layout exists, super.onDraw is not called, so nothing TextView would paint
        // besides the text, such as compound drawables, is drawn.
        TextPaint paint = getPaint();
        // Drawing with the paint directly skips TextView's colouring, so the current state colour
        // and the drawable state are copied in here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        CharSequence text = getText();
        // Width of the text area between the compound paddings, which justified lines are
        // stretched to.
        int viewWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float left = getCompoundPaddingLeft();
        float top = getExtendedPaddingTop();

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float baseline = top + layout.getLineBaseline(i);
            String line = text.subSequence(lineStart, lineEnd).toString();
            // A line ending in a line break, and the very last line, close a paragraph and stay
            // left-aligned.
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            // Trailing line breaks and spaces take no width in a justified line.
            String content = trimEnd(line);
            // With fewer than 2 characters there is no gap to spread space into, and
            // drawJustifiedLine would divide by zero.
            if (paragraphEnd || content.length() < 2) {
                canvas.drawText(content, left, baseline, paint);
            } else {
                drawJustifiedLine(canvas, content, left, baseline, viewWidth, paint);
            }
        }
    }

    private void drawJustifiedLine(Canvas canvas, String line, float left, float baseline,
                                   int width, TextPaint paint) {
        float lineWidth = paint.measureText(line);
        // Spare width shared over the gaps between characters. Width 300 and text measuring 270
        // over 11 characters gives 10 gaps of 3.
        float gap = (width - lineWidth) / (line.length() - 1);
        float x = left;
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            // Each character is measured on its own, so kerning between neighbours is not applied.
            x += paint.measureText(c) + gap;
        }
    }

    /**
     * Removes trailing characters that Character.isWhitespace accepts; a line of only whitespace
     * becomes "".
     */
    private static String trimEnd(String line) {
        int end = line.length();
        while (end > 0 && Character.isWhitespace(line.charAt(end - 1))) {
            end--;
        }
        return line.substring(0, end);
    }
}
