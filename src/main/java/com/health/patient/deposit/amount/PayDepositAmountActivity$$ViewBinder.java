/*
 * Connects four fields of PayDepositAmountActivity to views found by id in the given source and
 * returns an unbinder that clears them again. Each view is looked up as required and cast to its
 * field's type; the unbinder holds the activity until unbind is called, and a second call throws.
 */
package com.health.patient.deposit.amount;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class PayDepositAmountActivity$$ViewBinder<T extends com.health.patient.deposit.amount.PayDepositAmountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PayDepositAmountActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.input_amount_et, "field 'inputAmountEt'");
    target.inputAmountEt = finder.castView(view, R.id.input_amount_et, "field 'inputAmountEt'");
    // This id comes from the com.health.im resource class, unlike the other three, which use the
    // app's own R.
    view = finder.findRequiredView(source, com.health.im.R.id.description, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, com.health.im.R.id.description, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton'");
    target.payButton = finder.castView(view, R.id.pay_button, "field 'payButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.deposit.amount.PayDepositAmountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind fails here instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more fields; it has to null every field that bind sets.
     */
    protected void unbind(T target) {
      target.inputAmountEt = null;
      target.descriptionTv = null;
      target.contentLl = null;
      target.payButton = null;
    }
  }
}
