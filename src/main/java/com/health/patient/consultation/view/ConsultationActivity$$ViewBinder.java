/*
 * Looks up the status view and the pull-to-refresh list in the given source by id, casts them and
 * stores them in the activity's fields. It returns an unbinder that later sets those same fields
 * back to null.
 */
package com.health.patient.consultation.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;

public class ConsultationActivity$$ViewBinder<T extends ConsultationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail rather than leave the field null; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, com.health.im.R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, com.health.im.R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    return unbinder;
  }

  protected InnerUnbinder createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConsultationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the target is nulled afterwards, so a second call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPageNullOrErrorView = null;
      target.mPullToRefreshMaterialListView = null;
    }
  }
}
