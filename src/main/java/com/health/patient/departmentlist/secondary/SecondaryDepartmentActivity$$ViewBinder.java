/*
 * Connects SecondaryDepartmentActivity to its layout. bind finds the content FrameLayout by
 * R.id.content and the page status view by the page_status_view id from the com.seldafen
 * resources. It casts each view and stores it in the activity's fields, then returns an
 * InnerUnbinder. The first call to unbind nulls both fields, and any later call throws
 * IllegalStateException.
 */
package com.health.patient.departmentlist.secondary;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class SecondaryDepartmentActivity$$ViewBinder<T extends SecondaryDepartmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = (FrameLayout) finder.castView(view, R.id.content, "field 'mContentView'");
    // This id comes from another module's R class, so the status view must be in the activity's
    // layout under that id or findRequiredView fails.
    view = (View) finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecondaryDepartmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mContentView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
