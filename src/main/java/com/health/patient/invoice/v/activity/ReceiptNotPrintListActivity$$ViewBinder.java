/*
 * Connects ReceiptNotPrintListActivity's view fields to its layout and later releases them. bind
 * looks up each view by id in the source through the Finder, casts it to the field's type and
 * stores it on the target, then returns an InnerUnbinder that holds that target. Calling unbind on
 * that object sets the same eight fields back to null. Every lookup is required, so bind only
 * works once the layout holding all eight views is in place.
 */
package com.health.patient.invoice.v.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class ReceiptNotPrintListActivity$$ViewBinder<T extends ReceiptNotPrintListActivity> implements ViewBinder<T> {
  /**
   * Each description string names the field, so a view that is missing or has the wrong type is
   * reported against that field. The ids come from three different R classes, so the one layout
   * must contain views from each of them.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ReceiptNotPrintListActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.receipt_user, "field 'mReceiptUserTextView'");
    target.mReceiptUserTextView = (TextView) finder.castView(view, R.id.receipt_user, "field 'mReceiptUserTextView'");
    view = finder.findRequiredView(source, R.id.switch_user, "field 'mSwitchUserTextView'");
    target.mSwitchUserTextView = (TextView) finder.castView(view, R.id.switch_user, "field 'mSwitchUserTextView'");
    view = finder.findRequiredView(source, R.id.receipt_list, "field 'mReceiptPullToRefreshRecycleView'");
    target.mReceiptPullToRefreshRecycleView = (PullToRefreshMaterialListView) finder.castView(view, R.id.receipt_list, "field 'mReceiptPullToRefreshRecycleView'");
    view = finder.findRequiredView(source, R.id.receipt_prompt, "field 'mReceiptPromptTextView'");
    target.mReceiptPromptTextView = (TextView) finder.castView(view, R.id.receipt_prompt, "field 'mReceiptPromptTextView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    // The empty-view include is stored as a plain View with no cast, because the activity only
    // toggles its visibility.
    view = finder.findRequiredView(source, com.health.im.R.id.empty_view_include, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'");
    target.mEmptyPromptTextView = (TextView) finder.castView(view, com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'");
    view = finder.findRequiredView(source, com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'");
    target.mEmptyPromptImageView = (ImageView) finder.castView(view, com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'");
    return viewBinding;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, which can clear
   * extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReceiptNotPrintListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the null check and the clearing of target always wrap the field reset. A second
     * call finds target null and throws IllegalStateException instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mReceiptUserTextView = null;
      target.mSwitchUserTextView = null;
      target.mReceiptPullToRefreshRecycleView = null;
      target.mReceiptPromptTextView = null;
      target.mPageNullOrErrorView = null;
      target.mEmptyView = null;
      target.mEmptyPromptTextView = null;
      target.mEmptyPromptImageView = null;
    }
  }
}
