/*
 * Binds the five required views of a MyDrugOrderListActivity into the activity's fields: the
 * pull-to-refresh list, the page status view, the empty-state container and its text and image. It
 * returns an unbinder that clears them again. Each lookup goes through the Finder against the
 * given source. The returned InnerUnbinder keeps the target until its one allowed unbind call.
 */
package com.health.patient.mydrugorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class MyDrugOrderListActivity$$ViewBinder<T extends MyDrugOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
    // The status view's id comes from the com.seldafen resource package, not from com.health.im.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.empty_view_include, "field 'mEmptyView'");
    // The empty container is stored as a plain View, so only a lookup is needed and no cast.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.none_tv, "field 'mEmptyPromptTextView'");
    target.mEmptyPromptTextView = finder.castView(view, R.id.none_tv, "field 'mEmptyPromptTextView'");
    view = finder.findRequiredView(source, R.id.none_iv, "field 'mEmptyPromptImageView'");
    target.mEmptyPromptImageView = finder.castView(view, R.id.none_iv, "field 'mEmptyPromptImageView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyDrugOrderListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after clearing, a second call throws IllegalStateException
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets the same five fields assigned in bind, so the activity no longer holds those views.
     */
    protected void unbind(T target) {
      target.mPullToRefreshRecycleView = null;
      target.mPageNullOrErrorView = null;
      target.mEmptyView = null;
      target.mEmptyPromptTextView = null;
      target.mEmptyPromptImageView = null;
    }
  }
}
