/*
 * Base class for paged list items, carrying a divider-visibility flag that defaults to shown.
 */
package com.evtario.appbase.view.paging;

public class PagingLoadData {

    private boolean isShowDividerView = true;

    public boolean isShowDividerView() {
        return isShowDividerView;
    }

    public void setShowDividerView(boolean showDividerView) {
        isShowDividerView = showDividerView;
    }

}
