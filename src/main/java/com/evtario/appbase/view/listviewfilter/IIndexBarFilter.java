/*
 * Single-method contract for filtering a list from a y position, an index and a chosen string.
 */
package com.evtario.appbase.view.listviewfilter;

public interface IIndexBarFilter {
    void filterList(float y, int index, String choose);
}
