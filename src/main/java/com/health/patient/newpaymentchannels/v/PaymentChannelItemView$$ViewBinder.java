/*
 * Wires a PaymentChannelItemView's icon and name fields to the views with matching ids in its
 * layout. It returns an unbinder that clears them again. findRequiredView fails when an id is
 * missing, so the layout must contain both views.
 */
package com.health.patient.newpaymentchannels.v;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class PaymentChannelItemView$$ViewBinder<T extends PaymentChannelItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.payment_icon, "field 'payment_icon'");
    target.payment_icon = finder.castView(view, R.id.payment_icon, "field 'payment_icon'");
    view = finder.findRequiredView(source, R.id.payment_name, "field 'payment_name'");
    target.payment_name = finder.castView(view, R.id.payment_name, "field 'payment_name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentChannelItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the target reference is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook; nulling both fields drops the target's references to its row views.
     */
    protected void unbind(T target) {
      target.payment_icon = null;
      target.payment_name = null;
    }
  }
}
