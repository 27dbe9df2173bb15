/*
 * Looks up each required view of a DrugOrderDetailActivity by resource id and stores it in the
 * activity's matching field. It then returns an unbinder that can null those same fields exactly
 * once. bind does the lookups through the Finder against the given source and returns the
 * InnerUnbinder made by createUnbinder. The unbinder keeps the target until its first unbind call,
 * and any later call throws.
 */
package com.health.patient.mydrugorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class DrugOrderDetailActivity$$ViewBinder<T extends DrugOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two calls. findRequiredView fails for a missing id and names the field in
    // its description. castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_order_cost, "field 'mOrderCostTV'");
    target.mOrderCostTV = finder.castView(view, R.id.tv_order_cost, "field 'mOrderCostTV'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mOrderStatusTV'");
    target.mOrderStatusTV = finder.castView(view, R.id.tv_order_status, "field 'mOrderStatusTV'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mOrderTimeTV'");
    target.mOrderTimeTV = finder.castView(view, R.id.tv_order_time, "field 'mOrderTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mOrderIdTV'");
    target.mOrderIdTV = finder.castView(view, R.id.tv_order_id, "field 'mOrderIdTV'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mAddressNameTV'");
    target.mAddressNameTV = finder.castView(view, R.id.tv_address_name, "field 'mAddressNameTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    target.mDeliveryNameTV = finder.castView(view, R.id.tv_delivery_name, "field 'mDeliveryNameTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    target.mDeliveryPhoneTV = finder.castView(view, R.id.tv_delivery_phone, "field 'mDeliveryPhoneTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    target.mDeliveryAddressTV = finder.castView(view, R.id.tv_delivery_address, "field 'mDeliveryAddressTV'");
    view = finder.findRequiredView(source, R.id.btn_order_detail_dial, "field 'mDialBtn'");
    target.mDialBtn = finder.castView(view, R.id.btn_order_detail_dial, "field 'mDialBtn'");
    // The two layout containers are stored as plain View, so a lookup alone is enough and no cast
    // step is needed.
    view = finder.findRequiredView(source, R.id.delivery_info_ll, "field 'mDeliveryLayout'");
    target.mDeliveryLayout = view;
    view = finder.findRequiredView(source, R.id.address_info_ll, "field 'mAddressLayout'");
    target.mAddressLayout = view;
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder, for example one that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DrugOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first call makes the unbinder single-use: the null check
     * throws IllegalStateException on any repeat call.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same eleven fields assigned in bind, so the activity drops its references to those
     * views. Keep this list in step with bind.
     */
    protected void unbind(T target) {
      target.mOrderCostTV = null;
      target.mOrderStatusTV = null;
      target.mOrderTimeTV = null;
      target.mOrderIdTV = null;
      target.mAddressNameTV = null;
      target.mDeliveryNameTV = null;
      target.mDeliveryPhoneTV = null;
      target.mDeliveryAddressTV = null;
      target.mDialBtn = null;
      target.mDeliveryLayout = null;
      target.mAddressLayout = null;
    }
  }
}
