/*
 * Attaches the activity's channelListView field to the list view with id
 * counseling_price_settings_view, and returns an unbinder that nulls the field again. That id must
 * be present or binding fails, and calling unbind a second time throws IllegalStateException.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class PaymentChannelActivity$$ViewBinder<T extends PaymentChannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.counseling_price_settings_view, "field 'channelListView'");
    target.channelListView = finder.castView(view, R.id.counseling_price_settings_view, "field 'channelListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentChannelActivity> implements Unbinder {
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
     * Only one field is bound here, so only one is cleared.
     */
    protected void unbind(T target) {
      target.channelListView = null;
    }
  }
}
