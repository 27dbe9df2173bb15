/*
 * A parsed page response whose subclasses expose the page's items through getList.
 */
package com.evtario.appbase.view.paging;

import java.util.List;

public abstract class PagingLoadModel<T extends PagingLoadData> {

    protected abstract List<T> getList();
}
