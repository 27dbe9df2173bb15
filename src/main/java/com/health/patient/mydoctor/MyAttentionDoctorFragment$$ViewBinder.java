/*
 * Wires six view fields of MyAttentionDoctorFragment to views found in a source, and clears them
 * again. bind looks up each view as required, passing a description that names the field. It casts
 * each view to the field's type, except mNullDataView, which stays a plain View. It returns an
 * unbinder that holds the target. That unbinder nulls the same six fields and then drops its
 * target, so the fields must not be read before bind or after unbind.
 */
package com.health.patient.mydoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class MyAttentionDoctorFragment$$ViewBinder<T extends com.health.patient.mydoctor.MyAttentionDoctorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can return its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_my_doctor, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.lv_my_doctor, "field 'mPullRefreshListView'");
    view = (View) finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
    target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
    view = (View) finder.findRequiredView(source, R.id.layout_no_data, "field 'mNullDataView'");
    // No cast is needed here because the field is declared as View, so the found view is assigned
    // as it is.
    target.mNullDataView = view;
    view = (View) finder.findRequiredView(source, R.id.add_btn, "field 'mAttentionTextView'");
    target.mAttentionTextView = finder.castView(view, R.id.add_btn, "field 'mAttentionTextView'");
    view = (View) finder.findRequiredView(source, com.seldafen.R.id.search_ex_edit_text, "field 'searchInput_text'");
    target.searchInput_text = finder.castView(view, com.seldafen.R.id.search_ex_edit_text, "field 'searchInput_text'");
    view = (View) finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'none_tv'");
    target.none_tv = finder.castView(view, com.health.im.R.id.none_tv, "field 'none_tv'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.mydoctor.MyAttentionDoctorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the fields are cleared, so a second
      // unbind throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind sets; a field added to bind must be added here too, or
     * it keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.mPullRefreshListView = null;
      target.promptView = null;
      target.mNullDataView = null;
      target.mAttentionTextView = null;
      target.searchInput_text = null;
      target.none_tv = null;

    }
  }
}
