/*
 * Wires PayDepositItemView's key and value text views by id, using the same pattern as the
 * activity binder. The returned unbinder nulls both fields and throws if used a second time.
 */
package com.health.patient.paydeposit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class PayDepositItemView$$ViewBinder<T extends com.health.patient.paydeposit.PayDepositItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PayDepositItemView$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Both ids must exist in pay_deposit_item; a missing one fails binding with the quoted field
    // label.
    view = finder.findRequiredView(source, R.id.key, "field 'mKeyTextView'");
    target.mKeyTextView = finder.castView(view, R.id.key, "field 'mKeyTextView'");
    view = finder.findRequiredView(source, R.id.value, "field 'mValueTextView'");
    target.mValueTextView = finder.castView(view, R.id.value, "field 'mValueTextView'");
    return unbinder;
  }

  protected PayDepositItemView$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PayDepositItemView$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.paydeposit.PayDepositItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The nulled target marks a finished unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mKeyTextView = null;
      target.mValueTextView = null;
    }
  }
}
