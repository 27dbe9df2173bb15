/*
 * Binds five views of MyAskListActivity by resource id into its fields and clears them again on
 * unbind. bind finds each view as required in source, casts four of them to their field types,
 * stores the empty-view container as a plain View, and returns an InnerUnbinder that holds the
 * target.
 */
package com.health.patient.myask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class MyAskListActivity$$ViewBinder<T extends MyAskListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument only names the field in the error raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.empty_view_include, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.none_tv, "field 'mEmptyPromptTextView'");
    target.mEmptyPromptTextView = finder.castView(view, R.id.none_tv, "field 'mEmptyPromptTextView'");
    view = finder.findRequiredView(source, R.id.none_iv, "field 'mEmptyPromptImageView'");
    target.mEmptyPromptImageView = finder.castView(view, R.id.none_iv, "field 'mEmptyPromptImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAskListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshRecycleView = null;
      target.mPageNullOrErrorView = null;
      target.mEmptyView = null;
      target.mEmptyPromptTextView = null;
      target.mEmptyPromptImageView = null;
    }
  }
}
