/*
 * Binds the registration-people fragment's views and clicks. It finds the patient name view and
 * the button, and wires the button and the input panel to onButtonClick and
 * onSelectRegistrationPeopleViewClick on the fragment. The unbinder keeps both clicked views so it
 * can remove their listeners, clears the fragment's fields, and throws if it is called a second
 * time.
 */
package com.health.patient.query;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class QueryInfoByRegistrationPeopleFragment$$ViewBinder<T extends QueryInfoByRegistrationPeopleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.patient, "field 'mPatientNameView'");
    target.mPatientNameView = finder.castView(view, R.id.patient, "field 'mPatientNameView'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.button_view, "field 'mButton' and method 'onButtonClick'");
    target.mButton = finder.castView(view, com.linhe.people.R.id.button_view, "field 'mButton'");
    // The view is kept on the unbinder because its listener must be removed on unbind, which
    // clearing the field would not do.
    unbinder.buttonView = view;
    // The debouncing listener ignores a repeat click that comes right after the first, so a quick
    // double tap triggers the query once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    // The input panel has no field on the fragment; it is kept only so its listener can be removed
    // on unbind.
    view = finder.findRequiredView(source, com.linhe.people.R.id.input_panel, "method 'onSelectRegistrationPeopleViewClick'");
    unbinder.panelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRegistrationPeopleViewClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QueryInfoByRegistrationPeopleFragment> implements Unbinder {
    private T target;

    View buttonView;

    View panelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as cleared, so unbind can succeed only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPatientNameView = null;
      buttonView.setOnClickListener(null);
      target.mButton = null;
      panelView.setOnClickListener(null);
    }
  }
}
