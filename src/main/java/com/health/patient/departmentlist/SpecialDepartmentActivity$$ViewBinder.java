/*
 * Butter Knife binder for SpecialDepartmentActivity. bind looks up the list view and the
 * page-status view in source, casts them into the activity's fields and returns an Unbinder that
 * later nulls both fields. findRequiredView fails when an id is absent from the inflated layout,
 * so the layout must contain both views.
 */
package com.health.patient.departmentlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavan.materialList.view.MaterialListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class SpecialDepartmentActivity$$ViewBinder<T extends SpecialDepartmentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.material_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.material_list_view, "field 'mListView'");
    // The status view id comes from the com.seldafen resources, not com.linhe.people.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SpecialDepartmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works once: target is nulled after the fields are cleared, so a second call throws
      // instead of silently repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
