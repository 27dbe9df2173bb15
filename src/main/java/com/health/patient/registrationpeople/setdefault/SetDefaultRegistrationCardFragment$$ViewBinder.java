/*
 * Connects the fragment's R.id.button to onCancelBtnClicked on top of the bindings made by the
 * base fragment's binder. The view found here is kept on the unbinder so that unbinding can detach
 * the click listener again.
 */
package com.health.patient.registrationpeople.setdefault;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.linhe.people.R;

public class SetDefaultRegistrationCardFragment$$ViewBinder<T extends SetDefaultRegistrationCardFragment> extends RegistrationPeopleBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // super.bind runs first so the base fields are bound. It creates its unbinder through the
    // overridden createUnbinder, which is why this cast to the subclass holds.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onCancelBtnClicked'");
    ((InnerUnbinder) unbinder).view2131559255 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
    // onCancelBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SetDefaultRegistrationCardFragment> extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View view2131559255;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Removing the listener stops the discarded fragment from being called back through a view
      // that still holds it.
      view2131559255.setOnClickListener(null);
    }
  }
}
