/*
 * Binds the activity's pull-to-refresh list field: bind looks up the required view by id, casts it
 * and assigns it to the target, and returns an unbinder that later clears that field.
 */
package com.health.patient.confirmationbill.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;

public class ConfirmationBillActivity$$ViewBinder<T extends ConfirmationBillActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConfirmationBillActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one nulls the stored target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the field bound above.
     */
    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
    }
  }
}
