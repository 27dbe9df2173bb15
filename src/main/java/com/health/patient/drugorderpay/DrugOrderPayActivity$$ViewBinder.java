/*
 * Binds the payment screen's six bound fields to views found in the source by layout id, and
 * clears them again on unbind. bind looks up each view as required, casts it to TextView and
 * assigns it to its target field. It then returns an unbinder made by createUnbinder, which a
 * subclass can override. That unbinder holds the target until its single allowed unbind call.
 */
package com.health.patient.drugorderpay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

/**
 * 药品订单支付界面的视图绑定.
 */
public class DrugOrderPayActivity$$ViewBinder<T extends DrugOrderPayActivity>
    implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes the source, the id and a description naming the target field, which
    // it uses in its report if the view is missing; castView repeats the id and description in
    // case the type does not match.
    view = (View) finder.findRequiredView(source, R.id.tv_delivery_name,
        "field 'mDeliveryNameTV'");
    target.mDeliveryNameTV = (TextView) finder.castView(view, R.id.tv_delivery_name,
        "field 'mDeliveryNameTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_delivery_phone,
        "field 'mDeliveryPhoneTV'");
    target.mDeliveryPhoneTV = (TextView) finder.castView(view, R.id.tv_delivery_phone,
        "field 'mDeliveryPhoneTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_delivery_address,
        "field 'mDeliveryAddressTV'");
    target.mDeliveryAddressTV = (TextView) finder.castView(view, R.id.tv_delivery_address,
        "field 'mDeliveryAddressTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_pay_prompt,
        "field 'mPromptTV'");
    target.mPromptTV = (TextView) finder.castView(view, R.id.tv_order_pay_prompt,
        "field 'mPromptTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount,
        "field 'mAmountTV'");
    target.mAmountTV = (TextView) finder.castView(view, R.id.tv_amount,
        "field 'mAmountTV'");
    view = (View) finder.findRequiredView(source, R.id.btn_pay,
        "field 'mPayBtn'");
    target.mPayBtn = (TextView) finder.castView(view, R.id.btn_pay,
        "field 'mPayBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DrugOrderPayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing the
      // fields again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // The fields are cleared before the target reference is dropped, so the overridable
      // unbind(T) still gets the live target.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDeliveryNameTV = null;
      target.mDeliveryPhoneTV = null;
      target.mDeliveryAddressTV = null;
      target.mPromptTV = null;
      target.mAmountTV = null;
      target.mPayBtn = null;
    }
  }
}
