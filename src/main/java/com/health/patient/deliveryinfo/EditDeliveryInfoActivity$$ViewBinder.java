/*
 * Binds the four delivery form views of the activity to its fields and clears them again. bind
 * finds each view by id in the source, casts it to the field's type and stores it, then returns an
 * unbinder that holds the target. Calling unbind on that unbinder nulls the same four fields, and
 * only one such call is allowed.
 */
package com.health.patient.deliveryinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class EditDeliveryInfoActivity$$ViewBinder<T extends com.health.patient.deliveryinfo.EditDeliveryInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a label naming the field, which ButterKnife puts in the error it raises
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.edit_delivery_name, "field 'mDeliveryNameTV'");
    target.mDeliveryNameTV = finder.castView(view, R.id.edit_delivery_name, "field 'mDeliveryNameTV'");
    view = finder.findRequiredView(source, R.id.edit_delivery_phone, "field 'mDeliveryPhoneTV'");
    target.mDeliveryPhoneTV = finder.castView(view, R.id.edit_delivery_phone, "field 'mDeliveryPhoneTV'");
    view = finder.findRequiredView(source, R.id.edit_delivery_address, "field 'mDeliveryAddressTV'");
    target.mDeliveryAddressTV = finder.castView(view, R.id.edit_delivery_address, "field 'mDeliveryAddressTV'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSaveBtn'");
    target.mSaveBtn = finder.castView(view, R.id.btn_save, "field 'mSaveBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.deliveryinfo.EditDeliveryInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the bindings are cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDeliveryNameTV = null;
      target.mDeliveryPhoneTV = null;
      target.mDeliveryAddressTV = null;
      target.mSaveBtn = null;
    }
  }
}
