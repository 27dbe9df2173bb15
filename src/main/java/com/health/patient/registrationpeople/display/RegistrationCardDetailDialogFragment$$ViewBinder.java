/*
 * Wires the card-detail dialog's views to the fragment: each required view is looked up by id in
 * source, cast and stored in the fragment's field, and the close button gets a click listener that
 * calls onCancelBtnClicked. bind returns an unbinder holding the fragment and the close button;
 * unbind clears the four fields and the listener, and a second unbind throws.
 */
package com.health.patient.registrationpeople.display;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class RegistrationCardDetailDialogFragment$$ViewBinder<T extends RegistrationCardDetailDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bar_code, "field 'mBarCodeView'");
    target.mBarCodeView = finder.castView(view, R.id.bar_code, "field 'mBarCodeView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumberView'");
    target.mCardNumberView = finder.castView(view, R.id.card_number, "field 'mCardNumberView'");
    // The phone id comes from com.health.im.R, matching the @BindView on the fragment's
    // mPhoneView.
    view = finder.findRequiredView(source, com.health.im.R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, com.health.im.R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onCancelBtnClicked'");
    // Kept so unbind can remove the listener later.
    unbinder.closeView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationCardDetailDialogFragment> implements Unbinder {
    private T target;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a repeated unbind fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBarCodeView = null;
      target.mNameView = null;
      target.mCardNumberView = null;
      target.mPhoneView = null;

      // Removing the listener drops the anonymous class's reference to the fragment.
      closeView.setOnClickListener(null);
    }
  }
}
