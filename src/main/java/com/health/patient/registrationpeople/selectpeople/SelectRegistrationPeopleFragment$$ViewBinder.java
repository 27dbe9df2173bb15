/*
 * Wires the select-people fragment's add button on top of what the parent binder binds. It looks
 * up the required view with id button and sends debounced clicks to onAddBtnClicked on the
 * fragment. The unbinder keeps that view so that unbind can remove its listener after the parent's
 * views are released.
 */
package com.health.patient.registrationpeople.selectpeople;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.linhe.people.R;

public class SelectRegistrationPeopleFragment$$ViewBinder<T extends SelectRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because the parent bind returns the object built by the createUnbinder
    // override below.
    SelectRegistrationPeopleFragment$$ViewBinder.InnerUnbinder unbinder = (SelectRegistrationPeopleFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    unbinder.view = finder.findRequiredView(source, R.id.button, "method 'onAddBtnClicked'");
    unbinder.view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBtnClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected SelectRegistrationPeopleFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SelectRegistrationPeopleFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectRegistrationPeopleFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View view;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // Removing the listener stops later clicks from calling into an unbound fragment.
      view.setOnClickListener(null);
    }
  }
}
