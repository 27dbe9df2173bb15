/*
 * Wires the row's R.id.button to SimpleDoctorItemView.onRightButtonClick through a debouncing
 * click listener. It returns an unbinder that removes that listener. The unbinder works once: a
 * second unbind throws IllegalStateException because the target has already been cleared.
 */
package com.health.patient.mydoctor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class SimpleDoctorItemView$$ViewBinder<T extends SimpleDoctorItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onRightButtonClick'");
    unbinder.buttonView = view;
    // The debouncing listener swallows taps that arrive in quick succession, so the handler runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightButtonClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept overridable so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SimpleDoctorItemView> implements Unbinder {
    private T target;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      buttonView.setOnClickListener(null);
    }
  }
}
