/*
 * Butter Knife binder for PayDepositRecordItemView that assigns the name, cost and date text views
 * from the inflated item layout and sets them to null on unbind. The name id comes from
 * com.linhe.people.R and the other two from com.health.im.R, which matches the annotations on the
 * item view.
 */
package com.health.patient.paydepositrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

// Generated code from Butter Knife. Do not modify!
public class PayDepositRecordItemView$$ViewBinder<T extends PayDepositRecordItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time with the
    // field named in the message.
    view = finder.findRequiredView(source, R.id.name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, com.health.im.R.id.cost, "field 'mCostTextView'");
    target.mCostTextView = finder.castView(view, com.health.im.R.id.cost, "field 'mCostTextView'");
    view = finder.findRequiredView(source, com.health.im.R.id.date, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, com.health.im.R.id.date, "field 'mDateTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PayDepositRecordItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder can be used once. After it clears the fields it drops the target, so a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNameTextView = null;
      target.mCostTextView = null;
      target.mDateTextView = null;
    }
  }
}
