/*
 * Wires the activity's view fields to their layout views and clears them again. bind looks up each
 * required view in the source through the Finder, casts it to the field's type and stores it
 * directly into the activity's package-visible field. It then returns an InnerUnbinder that holds
 * the activity until unbind is called. unbind nulls the same seventeen fields that bind sets.
 */
package com.health.patient.inpatientappoinment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class InpatientAppoinmentActivity$$ViewBinder<T extends InpatientAppoinmentActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails here, and the
   * quoted field name is used in that error message. The id passed to castView must match the one
   * looked up, or the error text will point at the wrong view.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through an overridable factory, so a subclass binder can return its
    // own InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each binding is a lookup followed by a cast into the field. Adding a field means adding a
    // pair here and a matching null assignment in unbind(T).
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'mDatePickerView'");
    target.mDatePickerView = finder.castView(view, R.id.ll_time_select, "field 'mDatePickerView'");
    view = finder.findRequiredView(source, R.id.ll_exam_select, "field 'mExamItemView'");
    target.mExamItemView = finder.castView(view, R.id.ll_exam_select, "field 'mExamItemView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, R.id.tv_date, "field 'mDateTextView'");
    view = finder.findRequiredView(source, R.id.iv_calender, "field 'mDatePickerButton'");
    target.mDatePickerButton = finder.castView(view, R.id.iv_calender, "field 'mDatePickerButton'");
    view = finder.findRequiredView(source, R.id.spinner_exam_item, "field 'mExamItemSelector'");
    target.mExamItemSelector = finder.castView(view, R.id.spinner_exam_item, "field 'mExamItemSelector'");
    view = finder.findRequiredView(source, R.id.tv_personal_info, "field 'mPersonalInfoTV'");
    target.mPersonalInfoTV = finder.castView(view, R.id.tv_personal_info, "field 'mPersonalInfoTV'");
    view = finder.findRequiredView(source, R.id.ll_inpatient_no, "field 'mInpatientNoView'");
    target.mInpatientNoView = finder.castView(view, R.id.ll_inpatient_no, "field 'mInpatientNoView'");
    view = finder.findRequiredView(source, R.id.tv_inpatient_no, "field 'mInpatientNoTV'");
    target.mInpatientNoTV = finder.castView(view, R.id.tv_inpatient_no, "field 'mInpatientNoTV'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTV'");
    target.mNameTV = finder.castView(view, R.id.tv_name, "field 'mNameTV'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mNameEditText'");
    target.mNameEditText = finder.castView(view, R.id.edit_name, "field 'mNameEditText'");
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mMobileEditText'");
    target.mMobileEditText = finder.castView(view, R.id.edit_mobile, "field 'mMobileEditText'");
    view = finder.findRequiredView(source, R.id.edit_pin, "field 'mConfirmCodeEditText'");
    target.mConfirmCodeEditText = finder.castView(view, R.id.edit_pin, "field 'mConfirmCodeEditText'");
    view = finder.findRequiredView(source, R.id.btn_get_pin, "field 'mGetPinButton'");
    target.mGetPinButton = finder.castView(view, R.id.btn_get_pin, "field 'mGetPinButton'");
    view = finder.findRequiredView(source, R.id.tv_bottom_desc, "field 'mBottomDescText'");
    target.mBottomDescText = finder.castView(view, R.id.tv_bottom_desc, "field 'mBottomDescText'");
    view = finder.findRequiredView(source, R.id.edit_desc, "field 'mDescEditText'");
    target.mDescEditText = finder.castView(view, R.id.edit_desc, "field 'mDescEditText'");
    view = finder.findRequiredView(source, R.id.tv_content_limit, "field 'mLimitText'");
    target.mLimitText = finder.castView(view, R.id.tv_content_limit, "field 'mLimitText'");
    view = finder.findRequiredView(source, R.id.ll_bottom_btn, "field 'mBottomButtonView'");
    target.mBottomButtonView = finder.castView(view, R.id.ll_bottom_btn, "field 'mBottomButtonView'");
    // The caller keeps this unbinder and calls unbind once, when the views are released.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Static, so it keeps no reference to the binder. Its only link to the activity is the target
   * field, which is dropped after unbinding.
   */
  protected static class InnerUnbinder<T extends InpatientAppoinmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot: the first call clears the fields and forgets the target, and any later call finds
     * target null.
     */
    @Override public final void unbind() {
      // A second unbind throws rather than silently doing nothing, which exposes double-release
      // bugs in the caller.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be garbage-collected even if the unbinder object
      // is still held somewhere.
      target = null;
    }

    /**
     * Must clear exactly the fields bind sets. A field left out here keeps its view reachable
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mDatePickerView = null;
      target.mExamItemView = null;
      target.mDateTextView = null;
      target.mDatePickerButton = null;
      target.mExamItemSelector = null;
      target.mPersonalInfoTV = null;
      target.mInpatientNoView = null;
      target.mInpatientNoTV = null;
      target.mNameTV = null;
      target.mNameEditText = null;
      target.mMobileEditText = null;
      target.mConfirmCodeEditText = null;
      target.mGetPinButton = null;
      target.mBottomDescText = null;
      target.mDescEditText = null;
      target.mLimitText = null;
      target.mBottomButtonView = null;
    }
  }
}
