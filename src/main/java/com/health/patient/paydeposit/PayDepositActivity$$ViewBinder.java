/*
 * Wires PayDepositActivity's list view and status view fields from a source by id and returns an
 * unbinder that clears the same two fields. For each field, bind first looks the view up, then
 * casts it to the field's type. The quoted field name is the label used in any error message. The
 * returned unbinder works once; a second unbind call throws.
 */
package com.health.patient.paydeposit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

/**
 * Both views are required: findRequiredView fails binding if either id is missing from the layout.
 * The list view id comes from com.health.im.R, while the status view id comes from com.seldafen.R.
 */
public class PayDepositActivity$$ViewBinder<T extends com.health.patient.paydeposit.PayDepositActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PayDepositActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    // castView converts the found view to the field's declared type; a layout view of another type
    // fails here under the given label.
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected PayDepositActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PayDepositActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.paydeposit.PayDepositActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks an unbinder that has already run, so repeat calls fail instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means this unbinder no longer holds on to the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
