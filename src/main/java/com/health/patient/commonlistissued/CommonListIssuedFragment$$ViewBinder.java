/*
 * Connects CommonListIssuedFragment's pull-to-refresh list (id commonlist) and its page status
 * view to their views, and returns an Unbinder that sets both fields back to null. Both views are
 * required. Unbinding a second time throws IllegalStateException, since the target is dropped
 * after the first unbind.
 */
package com.health.patient.commonlistissued;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class CommonListIssuedFragment$$ViewBinder<T extends CommonListIssuedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.commonlist, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.commonlist, "field 'mPullRefreshListView'");
    // The status view id comes from the com.seldafen resources, not the app's own R.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'page_status_view'");
    target.page_status_view = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'page_status_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommonListIssuedFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set; any newly bound field needs a matching line here.
     */
    protected void unbind(T target) {
      target.mPullRefreshListView = null;
      target.page_status_view = null;
    }
  }
}
