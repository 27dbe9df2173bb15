/*
 * Binds the name field and the check button of VerifyIdentityActivity and returns an unbinder that
 * clears both. bind looks up required views, so a layout lacking R.id.name or R.id.check fails at
 * bind time.
 */
package com.health.patient.verifyidentity.v;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class VerifyIdentityActivity$$ViewBinder<T extends VerifyIdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.check, "method 'onVerifyIdentityClick'");
    unbinder.view2131559164 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyIdentityClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VerifyIdentityActivity> implements Unbinder {
    private T target;

    View view2131559164;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once; a null target marks the bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;

      view2131559164.setOnClickListener(null);
    }
  }
}
