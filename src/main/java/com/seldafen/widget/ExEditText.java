package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Search input used in the search bars; callers use it as a plain EditText.
 */
public class ExEditText extends EditText {

    /**
     * Nothing is added over EditText; the three constructors let layouts and code build it the
     * same way.
     */
    public ExEditText(Context context) {
        super(context);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
