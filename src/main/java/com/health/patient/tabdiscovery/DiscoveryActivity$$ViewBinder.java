/*
 * Binds DiscoveryActivity's list view and title fields to the views R.id.material_list_view and
 * R.id.system_title, and returns an unbinder that sets both fields back to null.
 */
package com.health.patient.tabdiscovery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.seldafen.widget.SystemTitle;

public class DiscoveryActivity$$ViewBinder<T extends com.health.patient.tabdiscovery.DiscoveryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field text names the field in any error these lookups raise for a missing view or
    // a view of the wrong type.
    view = finder.findRequiredView(source, R.id.material_list_view, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_list_view, "field 'mPullToRefreshRecycleView'");
    view = finder.findRequiredView(source, R.id.system_title, "field 'mSystemTitle'");
    target.mSystemTitle = finder.castView(view, R.id.system_title, "field 'mSystemTitle'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.tabdiscovery.DiscoveryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws; target is nulled only after the fields are cleared, so a second
      // call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshRecycleView = null;
      target.mSystemTitle = null;
    }
  }
}
