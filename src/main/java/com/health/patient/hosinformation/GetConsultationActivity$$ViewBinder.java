/*
 * Binds GetConsultationActivity's nullOrErrorView to the required page_status_view view. The
 * returned InnerUnbinder sets that field back to null; calling unbind a second time throws.
 */
package com.health.patient.hosinformation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;

public class GetConsultationActivity$$ViewBinder<T extends GetConsultationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id comes from com.seldafen.R, so the layout set by the activity must contain it or
    // binding fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'nullOrErrorView'");
    target.nullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'nullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GetConsultationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after clearing, so a repeated unbind is reported as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.nullOrErrorView = null;
    }
  }
}
