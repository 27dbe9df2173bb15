/*
 * Extends the parent fragment's binder. It runs the parent's bindings, then finds the variable
 * item layout and the span line view in the source and stores them on the target. Its unbinder
 * first clears the parent's fields, then these two.
 */
package com.health.patient.query;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.linhe.people.R;

public class QueryInfoByHospitalNumberFragment$$ViewBinder<T extends QueryInfoByHospitalNumberFragment> extends AbstractQueryInfoByHospitalNumberFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.variable_item_layout, "field 'mVariableItemLayout'");
    target.mVariableItemLayout = view;
    view = finder.findRequiredView(source, R.id.span_line, "field 'mSpanLineView'");
    target.mSpanLineView = view;
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QueryInfoByHospitalNumberFragment> extends AbstractQueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mVariableItemLayout = null;
      target.mSpanLineView = null;
    }
  }
}
