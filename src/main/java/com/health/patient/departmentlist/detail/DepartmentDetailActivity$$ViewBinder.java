/*
 * Binds the department detail screen's list view and page status view onto an activity's fields,
 * and returns an unbinder that clears them again. bind looks up each view by id as a required
 * view, casts it to the field's type and stores it on the target. InnerUnbinder keeps the target
 * until unbind nulls both fields and then drops the target, so a second unbind call fails.
 */
package com.health.patient.departmentlist.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavan.materialList.view.MaterialListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class DepartmentDetailActivity$$ViewBinder<T extends DepartmentDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.material_list_view, "field 'mMaterialListView'");
    target.mMaterialListView = finder.castView(view, R.id.material_list_view, "field 'mMaterialListView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {this.target = target;}

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMaterialListView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
