/*
 * A StyleSpan that also carries a string id, read and changed through getXbSpanId and setXbSpanId.
 */
package com.evtario.appbase;

import android.graphics.Typeface;
import android.os.Parcel;
import android.text.style.StyleSpan;

import com.seldafen.util.Logger;

public class MystyleSpan extends StyleSpan {
    private static final String TAG = MystyleSpan.class.getSimpleName();

    /**
     * Replaces the incoming typeface with Typeface.NORMAL and keeps the given span id.
     */
    public MystyleSpan(int typeface, String XbSpanId) {
        super(Typeface.NORMAL);
        this.xbId = XbSpanId;
        Logger.w(TAG, "MystyleSpan, replace with NORMAL and ignore incoming typeface = " + typeface);
    }

    /**
     * Applies the given style as is; the id stays null.
     */
    public MystyleSpan(int typeface) {
        super(typeface);
    }

    /**
     * Reads back only StyleSpan's own parcel data, since this class writes no id; xbId starts
     * null.
     */
    public MystyleSpan(Parcel src) {
        super(src);
    }

    public String getXbSpanId() {
        return xbId;
    }

    public void setXbSpanId(String xbSpanId) {
        this.xbId = xbSpanId;
    }

    private String xbId;
}
