/*
 * Butter Knife binder for HealthDetailActivity: bind looks up the pull-to-refresh list view by its
 * id in source, casts it and stores it in the activity's field, then returns an unbinder that
 * later sets that field back to null.
 */
package com.health.patient.healthdetail.v;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;

public class HealthDetailActivity$$ViewBinder<T extends com.health.patient.healthdetail.v.HealthDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HealthDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error Butter Knife raises if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    return unbinder;
  }

  protected HealthDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new HealthDetailActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.healthdetail.v.HealthDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the target is cleared after the first call, so a second unbind
      // throws IllegalStateException instead of clearing the field again.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
    }
  }
}
