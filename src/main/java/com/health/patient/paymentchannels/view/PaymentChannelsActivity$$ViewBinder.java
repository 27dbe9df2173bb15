/*
 * Butter Knife binder that finds the required payment_channels view in the source and assigns it
 * to the activity's field. It returns an unbinder that later sets that field back to null.
 */
package com.health.patient.paymentchannels.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class PaymentChannelsActivity$$ViewBinder<T extends com.health.patient.paymentchannels.view.PaymentChannelsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.payment_channels, "field 'payment_channels'");
    target.payment_channels = finder.castView(view, R.id.payment_channels, "field 'payment_channels'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.paymentchannels.view.PaymentChannelsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.payment_channels = null;
    }
  }
}
