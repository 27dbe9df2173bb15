/*
 * Connects a SecondaryDepartmentItemView to its inflated row layout. bind finds the
 * department_title view, casts it to TextView, stores it in mTitleView and returns an
 * InnerUnbinder. The first call to that unbinder's unbind clears mTitleView, and any later call
 * throws IllegalStateException.
 */
package com.health.patient.departmentlist.secondary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class SecondaryDepartmentItemView$$ViewBinder<T extends SecondaryDepartmentItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.department_title, "field 'mTitleView'");
    target.mTitleView = (TextView) finder.castView(view, R.id.department_title, "field 'mTitleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecondaryDepartmentItemView> implements Unbinder {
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

    /**
     * mTitleView is the only field bound for this view, so it is the only one cleared.
     */
    protected void unbind(T target) {
      target.mTitleView = null;
    }
  }
}
