/*
 * Binds the order screen's view fields by resource id and later clears them. bind looks up each
 * required view in source, casts it to the field's type and assigns it. The returned unbinder
 * remembers the target, and its unbind sets those same fields back to null.
 */
package com.health.patient.myorder.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: if no view with this id exists, binding fails with the quoted field name
    // in the message rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.null_page, "field 'mNullPage'");
    // No cast here, since the field is declared as a plain View.
    target.mNullPage = view;
    // Title and icon ids come from another module's R class and the content id from a third; each
    // must be present in the inflated layout.
    view = finder.findRequiredView(source, com.seldafen.R.id.title, "field 'mNullPageTitle'");
    target.mNullPageTitle = finder.castView(view, com.seldafen.R.id.title, "field 'mNullPageTitle'");
    view = finder.findRequiredView(source, com.seldafen.R.id.icon, "field 'mNullPageIcon'");
    target.mNullPageIcon = finder.castView(view, com.seldafen.R.id.icon, "field 'mNullPageIcon'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.content, "field 'mNullPageContent'");
    target.mNullPageContent = finder.castView(view, com.linhe.people.R.id.content, "field 'mNullPageContent'");
    return unbinder;
  }

  /** Creates the unbinder for this type. Override to create a subclass. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Simple unbinder that has the logic to unbind fields. */
  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target null and throws, so bindings can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from holding the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
      target.mPageNullOrErrorView = null;
      target.mNullPage = null;
      target.mNullPageTitle = null;
      target.mNullPageIcon = null;
      target.mNullPageContent = null;
    }
  }
}
