/*
 * Connects HospitalizationInfoActivity's title bar, two action buttons and info list container to
 * their views by id, and releases those references again on unbind. bind fills the fields one by
 * one and returns an unbinder that holds the activity until it is used.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;
import com.seldafen.widget.SystemTitle;

public class HospitalizationInfoActivity$$ViewBinder<T extends HospitalizationInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind if the id is absent; castView then converts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.system_title, "field 'system_title'");
    target.system_title = finder.castView(view, R.id.system_title, "field 'system_title'");
    view = finder.findRequiredView(source, R.id.btn_hospital_bill, "field 'btn_hospital_bill'");
    target.btn_hospital_bill = finder.castView(view, R.id.btn_hospital_bill, "field 'btn_hospital_bill'");
    view = finder.findRequiredView(source, R.id.btn_hospital_report, "field 'btn_hospital_report'");
    target.btn_hospital_report = finder.castView(view, R.id.btn_hospital_report, "field 'btn_hospital_report'");
    view = finder.findRequiredView(source, R.id.hospital_info_list, "field 'hospital_info_list'");
    target.hospital_info_list = finder.castView(view, R.id.hospital_info_list, "field 'hospital_info_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HospitalizationInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same four fields that bind set, so the activity no longer holds those views.
     */
    protected void unbind(T target) {
      target.system_title = null;
      target.btn_hospital_bill = null;
      target.btn_hospital_report = null;
      target.hospital_info_list = null;
    }
  }
}
