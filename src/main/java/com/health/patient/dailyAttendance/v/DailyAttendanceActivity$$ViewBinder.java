/*
 * Binds the four text views of the attendance layout to the activity's fields and clears them
 * again on unbind. bind looks up each required view by id in the source, casts it to the field
 * type, and returns an unbinder that remembers the target. unbind works only once, since a second
 * call finds the target cleared and throws.
 */
package com.health.patient.dailyAttendance.v;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class DailyAttendanceActivity$$ViewBinder<T extends DailyAttendanceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sign_date, "field 'mSignDate'");
    target.mSignDate = finder.castView(view, R.id.sign_date, "field 'mSignDate'");
    view = finder.findRequiredView(source, R.id.sign_week_number, "field 'mSignWeekNumber'");
    target.mSignWeekNumber = finder.castView(view, R.id.sign_week_number, "field 'mSignWeekNumber'");
    view = finder.findRequiredView(source, R.id.sign_month_number, "field 'mSignMonthNumber'");
    target.mSignMonthNumber = finder.castView(view, R.id.sign_month_number, "field 'mSignMonthNumber'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DailyAttendanceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so this guard turns a repeated call into an
      // IllegalStateException instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls every bound field, so the views can be released with the
     * activity.
     */
    protected void unbind(T target) {
      target.mSignDate = null;
      target.mSignWeekNumber = null;
      target.mSignMonthNumber = null;
      target.mClose = null;
    }
  }
}
