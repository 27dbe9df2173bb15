/*
 * Connects each annotated view field of a PaymentItemView to the view with the matching id inside
 * a given source, and clears those fields again later. bind looks up every view, casts it to the
 * type of its field and stores it on the target. It then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object nulls the same set of fields and drops its reference to
 * the target, so each bind can be undone only once. Subclasses can supply a different unbinder
 * through createUnbinder.
 */
package com.health.patient.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentItemView$$ViewBinder<T extends PaymentItemView> implements ViewBinder<T> {
  /**
   * Each pair of lines finds a required view and then casts it. A missing id or a wrong view type
   * throws with the quoted field description, and any fields assigned before that point keep their
   * values.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; only the cast result is stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.project_panel, "field 'mProjectPanel'");
    target.mProjectPanel = finder.castView(view, R.id.project_panel, "field 'mProjectPanel'");
    view = finder.findRequiredView(source, R.id.project_title, "field 'mProjectTitleTextView'");
    target.mProjectTitleTextView = finder.castView(view, R.id.project_title, "field 'mProjectTitleTextView'");
    view = finder.findRequiredView(source, R.id.project, "field 'mProjectTextView'");
    target.mProjectTextView = finder.castView(view, R.id.project, "field 'mProjectTextView'");
    view = finder.findRequiredView(source, R.id.card_panel, "field 'mCardPanel'");
    target.mCardPanel = finder.castView(view, R.id.card_panel, "field 'mCardPanel'");
    view = finder.findRequiredView(source, R.id.card_title, "field 'mCardTitleTextView'");
    target.mCardTitleTextView = finder.castView(view, R.id.card_title, "field 'mCardTitleTextView'");
    view = finder.findRequiredView(source, R.id.card, "field 'mCardTextView'");
    target.mCardTextView = finder.castView(view, R.id.card, "field 'mCardTextView'");
    view = finder.findRequiredView(source, R.id.department_panel, "field 'mDepartmentPanel'");
    target.mDepartmentPanel = finder.castView(view, R.id.department_panel, "field 'mDepartmentPanel'");
    view = finder.findRequiredView(source, R.id.department_title, "field 'mDepartmentTitleTextView'");
    target.mDepartmentTitleTextView = finder.castView(view, R.id.department_title, "field 'mDepartmentTitleTextView'");
    // Some ids come from other R classes (com.health.im, com.seldafen), matching the annotations
    // in PaymentItemView. The lookup here and the annotation there must use the same id.
    view = finder.findRequiredView(source, com.health.im.R.id.department, "field 'mDepartmentTextView'");
    target.mDepartmentTextView = finder.castView(view, com.health.im.R.id.department, "field 'mDepartmentTextView'");
    view = finder.findRequiredView(source, com.health.im.R.id.time_panel, "field 'mTimePanel'");
    target.mTimePanel = finder.castView(view, com.health.im.R.id.time_panel, "field 'mTimePanel'");
    view = finder.findRequiredView(source, com.health.im.R.id.time_title, "field 'mTimeTitleTextView'");
    target.mTimeTitleTextView = finder.castView(view, com.health.im.R.id.time_title, "field 'mTimeTitleTextView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.time, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, com.seldafen.R.id.time, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.cost_panel, "field 'mCostPanel'");
    target.mCostPanel = finder.castView(view, R.id.cost_panel, "field 'mCostPanel'");
    view = finder.findRequiredView(source, R.id.cost_title, "field 'mCostTitleTextView'");
    target.mCostTitleTextView = finder.castView(view, R.id.cost_title, "field 'mCostTitleTextView'");
    view = finder.findRequiredView(source, com.health.im.R.id.cost, "field 'mCostTextView'");
    target.mCostTextView = finder.castView(view, com.health.im.R.id.cost, "field 'mCostTextView'");
    // Despite its name, mPaymentMethod holds the panel layout, not a text view.
    view = finder.findRequiredView(source, R.id.payment_method_panel, "field 'mPaymentMethod'");
    target.mPaymentMethod = finder.castView(view, R.id.payment_method_panel, "field 'mPaymentMethod'");
    view = finder.findRequiredView(source, R.id.payment_method_title, "field 'mPaymentMethodTitleTextView'");
    target.mPaymentMethodTitleTextView = finder.castView(view, R.id.payment_method_title, "field 'mPaymentMethodTitleTextView'");
    view = finder.findRequiredView(source, R.id.payment_method, "field 'mPaymentMethodTextView'");
    target.mPaymentMethodTextView = finder.castView(view, R.id.payment_method, "field 'mPaymentMethodTextView'");
    view = finder.findRequiredView(source, R.id.payment_time_panel, "field 'mPaymentTimePanel'");
    target.mPaymentTimePanel = finder.castView(view, R.id.payment_time_panel, "field 'mPaymentTimePanel'");
    view = finder.findRequiredView(source, R.id.payment_time_title, "field 'mPaymentTimeTitleTextView'");
    target.mPaymentTimeTitleTextView = finder.castView(view, R.id.payment_time_title, "field 'mPaymentTimeTitleTextView'");
    view = finder.findRequiredView(source, R.id.payment_time, "field 'mPaymentTimeTextView'");
    target.mPaymentTimeTextView = finder.castView(view, R.id.payment_time, "field 'mPaymentTimeTextView'");
    // The function view is bound on its own, with no panel or title beside it like the rows above.
    view = finder.findRequiredView(source, R.id.function, "field 'mFunctionTextView'");
    target.mFunctionTextView = finder.castView(view, R.id.function, "field 'mFunctionTextView'");
    // The returned unbinder is the only handle for clearing these fields later.
    return unbinder;
  }

  /**
   * Hook that lets a subclass return an InnerUnbinder subclass which also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs, then forgets it, so a second unbind can be detected.
   */
  protected static class InnerUnbinder<T extends PaymentItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, because the end of this method clears
      // it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the target stops referencing the views.
     */
    protected void unbind(T target) {
      target.mProjectPanel = null;
      target.mProjectTitleTextView = null;
      target.mProjectTextView = null;
      target.mCardPanel = null;
      target.mCardTitleTextView = null;
      target.mCardTextView = null;
      target.mDepartmentPanel = null;
      target.mDepartmentTitleTextView = null;
      target.mDepartmentTextView = null;
      target.mTimePanel = null;
      target.mTimeTitleTextView = null;
      target.mTimeTextView = null;
      target.mCostPanel = null;
      target.mCostTitleTextView = null;
      target.mCostTextView = null;
      target.mPaymentMethod = null;
      target.mPaymentMethodTitleTextView = null;
      target.mPaymentMethodTextView = null;
      target.mPaymentTimePanel = null;
      target.mPaymentTimeTitleTextView = null;
      target.mPaymentTimeTextView = null;
      target.mFunctionTextView = null;
    }
  }
}
