package com.seldafen.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.seldafen.R;
import com.seldafen.util.ToastUtil;

/**
 * EditText that refuses emoji: input holding an emoji is dropped whole and a toast says emoji are
 * not supported. The filter is added after the filters from the layout, such as maxLength.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        InputFilter[] filters = getFilters();
        // setFilters replaces the whole set, so the filters already there, such as maxLength from
        // the layout, are copied into a longer array and this filter goes last.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new EmojiFilter();
        setFilters(newFilters);
    }

    /**
     * Emoji are taken as characters outside the basic plane (which holds almost all of them), the
     * miscellaneous symbols and dingbats block U+2600 to U+27BF, and the emoji variation selector
     * U+FE0F.
     */
    private static boolean containsEmoji(CharSequence source, int start, int end) {
        int i = start;
        while (i < end) {
            // A lone surrogate half comes back as that char alone; the isSurrogate test below
            // catches it.
            int codePoint = Character.codePointAt(source, i);
            if (codePoint > 0xFFFF
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || codePoint == 0xFE0F
                    || Character.isSurrogate((char) codePoint)) {
                return true;
            }
            // A surrogate pair counts two chars, so the low half is never read as a code point of
            // its own.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private final class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (containsEmoji(source, start, end)) {
                ToastUtil.getInstance(getContext()).makeText(R.string.contains_emoji_not_supported);
                // Returning "" drops the whole insert, not just the emoji: pasted text with one
                // emoji is lost entirely.
                return "";
            }
            // null keeps the input as it is.
            return null;
        }
    }
}
