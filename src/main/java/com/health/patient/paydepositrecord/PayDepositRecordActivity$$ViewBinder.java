/*
 * Butter Knife binder that fills PayDepositRecordActivity's pull-to-refresh list field and status
 * view field from the inflated layout, and clears them again on unbind. bind looks up each view by
 * id and casts it to the field's type. It returns an unbinder that holds the activity until its
 * single unbind call.
 */
package com.health.patient.paydepositrecord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

// Generated code from Butter Knife. Do not modify!
public class PayDepositRecordActivity$$ViewBinder<T extends PayDepositRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is not in the layout, so a
    // renamed id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PayDepositRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
