/*
 * Binds the views of the add-card activity's layout into the activity's fields and returns an
 * unbinder that clears those same fields again. bind looks up each view by resource id under
 * source, casts it to the field's type and assigns it. The returned InnerUnbinder keeps the target
 * until unbind is called. unbind nulls every field and works only once. Two of the ids come from
 * other packages' R classes rather than this app's R.
 */
package com.health.patient.mycardlist.newversion;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;
import com.evtario.appbase.view.FlowRadioGroup;
import com.evtario.appbase.view.PageNullOrErrorView;

/**
 * T is bounded by AddRegistrationCardActivity so the binder can write straight into that class's
 * package-visible view fields.
 */
public class AddRegistrationCardActivity$$ViewBinder<T extends AddRegistrationCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it already holds the target, but it is
    // only handed back after all 22 fields have been assigned.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView fails when the id is absent under source, and
    // castView fails when the view is not of the field's type. The quoted text names the field so
    // that either failure points to it.
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_name, "field 'mNameEditText'");
    target.mNameEditText = finder.castView(view, R.id.activity_add_card_edit_name, "field 'mNameEditText'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mIDText'");
    target.mIDText = finder.castView(view, R.id.tv_id, "field 'mIDText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_id, "field 'mIDEditText'");
    target.mIDEditText = finder.castView(view, R.id.activity_add_card_edit_id, "field 'mIDEditText'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobileText'");
    target.mMobileText = finder.castView(view, R.id.tv_mobile, "field 'mMobileText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_mobile, "field 'mMobileEditText'");
    target.mMobileEditText = finder.castView(view, R.id.activity_add_card_edit_mobile, "field 'mMobileEditText'");
    view = finder.findRequiredView(source, R.id.tv_pin, "field 'mPinText'");
    target.mPinText = finder.castView(view, R.id.tv_pin, "field 'mPinText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_pin, "field 'mPinEditText'");
    target.mPinEditText = finder.castView(view, R.id.activity_add_card_edit_pin, "field 'mPinEditText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_btn_get_pin, "field 'mGetPinButton'");
    target.mGetPinButton = finder.castView(view, R.id.activity_add_card_btn_get_pin, "field 'mGetPinButton'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_card, "field 'mCardNumEditText'");
    target.mCardNumEditText = finder.castView(view, R.id.activity_add_card_edit_card, "field 'mCardNumEditText'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'mCardText'");
    target.mCardText = finder.castView(view, R.id.tv_card, "field 'mCardText'");
    view = finder.findRequiredView(source, R.id.add_card_description, "field 'mTopHintView'");
    target.mTopHintView = finder.castView(view, R.id.add_card_description, "field 'mTopHintView'");
    view = finder.findRequiredView(source, R.id.radio_group_gender, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group_gender, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mRelationText'");
    target.mRelationText = finder.castView(view, R.id.tv_relation, "field 'mRelationText'");
    view = finder.findRequiredView(source, R.id.radio_group_relation, "field 'mRelationGroup'");
    target.mRelationGroup = finder.castView(view, R.id.radio_group_relation, "field 'mRelationGroup'");
    // This id is taken from another package's R class, matching the @BindView on mRootView in the
    // activity.
    view = finder.findRequiredView(source, com.health.im.R.id.root_layout, "field 'mRootView'");
    target.mRootView = finder.castView(view, com.health.im.R.id.root_layout, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.ll_id, "field 'mIDLayout'");
    target.mIDLayout = finder.castView(view, R.id.ll_id, "field 'mIDLayout'");
    view = finder.findRequiredView(source, R.id.ll_card_id, "field 'mCardLayout'");
    target.mCardLayout = finder.castView(view, R.id.ll_card_id, "field 'mCardLayout'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'mMobileLayout'");
    target.mMobileLayout = finder.castView(view, R.id.ll_mobile, "field 'mMobileLayout'");
    view = finder.findRequiredView(source, R.id.ll_pin, "field 'mPinLayout'");
    target.mPinLayout = finder.castView(view, R.id.ll_pin, "field 'mPinLayout'");
    view = finder.findRequiredView(source, R.id.ll_relation, "field 'mRelationLayout'");
    target.mRelationLayout = finder.castView(view, R.id.ll_relation, "field 'mRelationLayout'");
    view = finder.findRequiredView(source, R.id.layout_with_data, "field 'mNormalView'");
    target.mNormalView = finder.castView(view, R.id.layout_with_data, "field 'mNormalView'");
    // This id also comes from a separate R class; the status view it resolves is shown or hidden
    // by the activity in place of mNormalView.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return viewBinding;
  }

  /**
   * This is a protected factory, so a subclass can return its own InnerUnbinder subtype without
   * rewriting bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs; after that the field is null, which marks the
   * bindings as cleared.
   */
  protected static class InnerUnbinder<T extends AddRegistrationCardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after the fields are cleared makes unbind one-shot and drops this object's
      // reference to the activity.
      target = null;
    }

    /**
     * Clears exactly the 22 fields that bind assigns. A field added to bind must also be added
     * here, or it keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.mNameEditText = null;
      target.mIDText = null;
      target.mIDEditText = null;
      target.mMobileText = null;
      target.mMobileEditText = null;
      target.mPinText = null;
      target.mPinEditText = null;
      target.mGetPinButton = null;
      target.mCardNumEditText = null;
      target.mCardText = null;
      target.mTopHintView = null;
      target.mRadioGroup = null;
      target.mRelationText = null;
      target.mRelationGroup = null;
      target.mRootView = null;
      target.mIDLayout = null;
      target.mCardLayout = null;
      target.mMobileLayout = null;
      target.mPinLayout = null;
      target.mRelationLayout = null;
      target.mNormalView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
