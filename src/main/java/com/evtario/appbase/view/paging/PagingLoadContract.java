/*
 * Roles for paged list loading. The presenter tracks page numbers and calls the interactor with a
 * page index and size. The view clears, finishes refreshes and switches pull-to-refresh modes as
 * pages arrive.
 */
package com.evtario.appbase.view.paging;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.mvp.base.NetworkRequestListener;

public interface PagingLoadContract {

    interface View extends NetworkRequestAbleView {

        void clearAllUI();

        /**
         * Checked by the presenter for each item, to decide whether that item shows its divider.
         */
        boolean isFirstItem();

        void onRefreshComplete();

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);
    }

    interface Presenter {

        void loadFirstPage(boolean showProgress);

        void loadNextPage(boolean showProgress);

        void reload(boolean showProgress);
    }

    interface Interactor {

        void loadData(int pageIndex, int pageSize, NetworkRequestListener retrieveListener);
    }
}
