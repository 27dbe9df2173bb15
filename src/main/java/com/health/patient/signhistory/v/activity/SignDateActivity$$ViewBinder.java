/*
 * Looks up the four required views of a SignDateActivity in the given source and stores them in
 * its fields. It returns an unbinder that later nulls those same fields. bind must run before the
 * activity uses the fields, and unbind may run only once.
 */
package com.health.patient.signhistory.v.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;
import com.evtario.patientbase.timessquare.CalendarPickerView;

public class SignDateActivity$$ViewBinder<T extends SignDateActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails, naming the field in its message, when the id is absent from the
    // source. castView then checks the view against the field's type, so swapping the widget class
    // in the layout breaks here rather than later.
    view = finder.findRequiredView(source, R.id.sign_title, "field 'mSignTitle'");
    target.mSignTitle = (TextView) finder.castView(view, R.id.sign_title, "field 'mSignTitle'");
    view = finder.findRequiredView(source, R.id.sign, "field 'mCalendarPickerView'");
    target.mCalendarPickerView = (CalendarPickerView) finder.castView(view, R.id.sign, "field 'mCalendarPickerView'");
    view = finder.findRequiredView(source, R.id.front_month, "field 'mFrontMonth'");
    target.mFrontMonth = (TextView) finder.castView(view, R.id.front_month, "field 'mFrontMonth'");
    view = finder.findRequiredView(source, R.id.back_month, "field 'mBackMonth'");
    target.mBackMonth = (TextView) finder.castView(view, R.id.back_month, "field 'mBackMonth'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the one target it clears; nulling it after clearing is what makes a repeated unbind
   * throw.
   */
  protected static class InnerUnbinder<T extends SignDateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Hook for subclasses that clears the same set of fields bind assigned, so any field added to
     * bind must also be nulled here.
     */
    protected void unbind(T target) {
      target.mSignTitle = null;
      target.mCalendarPickerView = null;
      target.mFrontMonth = null;
      target.mBackMonth = null;
    }
  }
}
