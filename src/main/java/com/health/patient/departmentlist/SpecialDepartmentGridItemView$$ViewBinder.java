/*
 * Butter Knife binder for SpecialDepartmentGridItemView. bind finds the icon and name views under
 * source, casts them into the cell's fields and returns an unbinder that clears both. Both ids
 * must exist in the layout the cell inflates, or findRequiredView fails.
 */
package com.health.patient.departmentlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class SpecialDepartmentGridItemView$$ViewBinder<T extends SpecialDepartmentGridItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.department_icon, "field 'mDepartmentIconView'");
    target.mDepartmentIconView = finder.castView(view, R.id.department_icon, "field 'mDepartmentIconView'");
    view = finder.findRequiredView(source, R.id.department_name, "field 'mDepartmentNameView'");
    target.mDepartmentNameView = finder.castView(view, R.id.department_name, "field 'mDepartmentNameView'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SpecialDepartmentGridItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a double unbind; target is nulled only after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDepartmentIconView = null;
      target.mDepartmentNameView = null;
    }
  }
}
