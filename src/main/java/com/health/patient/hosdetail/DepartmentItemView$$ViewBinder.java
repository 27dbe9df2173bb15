/*
 * Binds the five view fields of DepartmentItemView to child views found in source by resource id.
 * It returns an unbinder that clears those fields again. Every lookup is a required one. Each
 * field name string is passed to the finder together with the id. bottom_line is looked up in the
 * com.health.im resources, while the other ids come from the app's own R.
 */
package com.health.patient.hosdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class DepartmentItemView$$ViewBinder<T extends DepartmentItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alpha, "field 'alpha'");
    target.alpha = finder.castView(view, R.id.alpha, "field 'alpha'");
    view = finder.findRequiredView(source, R.id.department_line, "field 'department_line'");
    target.department_line = finder.castView(view, R.id.department_line, "field 'department_line'");
    view = finder.findRequiredView(source, R.id.department_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.department_title, "field 'tvTitle'");
    // This id comes from the com.health.im module, not from com.linhe.people.R like the rest.
    view = finder.findRequiredView(source, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = finder.castView(view, com.health.im.R.id.bottom_line, "field 'bottom_line'");
    view = finder.findRequiredView(source, R.id.hos_content_rl, "field 'hos_content_rl'");
    // The field is typed as a plain View, so it is assigned without castView.
    target.hos_content_rl = view;
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Can be called only once. target is nulled after the fields are cleared, so a second call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.alpha = null;
      target.department_line = null;
      target.tvTitle = null;
      target.bottom_line = null;
      target.hos_content_rl = null;
    }
  }
}
