/*
 * Wires the shared bottom button of the delete screen. After the base binder has bound its views,
 * it looks up the required button, keeps it in the unbinder and routes debounced clicks to the
 * fragment's cancel handler. Unbinding runs the base unbind first and then removes that click
 * listener.
 */
package com.health.patient.registrationpeople.delete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment$$ViewBinder;
import com.linhe.people.R;

public class DeleteRegistrationPeopleFragment$$ViewBinder<T extends DeleteRegistrationPeopleFragment>
    extends RegistrationPeopleBaseFragment$$ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder below returns an InnerUnbinder, which is the type this cast expects.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.button, "method 'onCancelBtnClicked'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DeleteRegistrationPeopleFragment>
      extends RegistrationPeopleBaseFragment$$ViewBinder.InnerUnbinder<T> {
    View cancelView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      cancelView.setOnClickListener(null);
    }
  }
}
