/*
 * Butter Knife binder for DrugOrderSubmitActivity. bind finds four required views in the source:
 * delivery name, pay prompt, amount and pay button. It assigns them to the activity's fields, and
 * the returned unbinder sets those fields back to null. The quoted field names label each lookup
 * and cast, so a missing or mistyped view can be traced to its field.
 */
package com.health.patient.drugordersubmit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class DrugOrderSubmitActivity$$ViewBinder<T extends DrugOrderSubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    target.mDeliveryNameTV = (TextView) finder.castView(view, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    target.mPromptTV = (TextView) finder.castView(view, R.id.tv_order_pay_prompt, "field 'mPromptTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTV'");
    target.mAmountTV = (TextView) finder.castView(view, R.id.tv_amount, "field 'mAmountTV'");
    view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn'");
    // The pay button is cast to TextView because mPayBtn is declared as TextView.
    target.mPayBtn = (TextView) finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DrugOrderSubmitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is cleared after the first call, so a second call throws instead of
     * clearing fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs while target is still set, just before unbind clears it; subclasses can override it to
     * null their own fields.
     */
    protected void unbind(T target) {
      target.mDeliveryNameTV = null;
      target.mPromptTV = null;
      target.mAmountTV = null;
      target.mPayBtn = null;
    }
  }
}
