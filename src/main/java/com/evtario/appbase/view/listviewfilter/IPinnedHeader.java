/*
 * Contract for lists with a pinned header: three state codes (gone, visible, pushed up) and a hook
 * that fills the header view for a list position.
 */
package com.evtario.appbase.view.listviewfilter;

import android.view.View;

public interface IPinnedHeader {

    int PINNED_HEADER_GONE = 0;
    int PINNED_HEADER_VISIBLE = 1;
    int PINNED_HEADER_PUSHED_UP = 2;

    int getPinnedHeaderState(int position);

    void configurePinnedHeader(View header, int position);
}
