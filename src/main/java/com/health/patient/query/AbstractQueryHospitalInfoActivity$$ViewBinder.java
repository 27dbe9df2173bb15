/*
 * Binds the query activity's layout views by id into the activity's fields and attaches debounced
 * click handlers to the two tab views, which forward to the activity's tab methods. It returns an
 * unbinder that later clears those fields and removes the click listeners. bind needs the layout
 * in place first, because findRequiredView throws when an id is not found.
 */
package com.health.patient.query;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class AbstractQueryHospitalInfoActivity$$ViewBinder<T extends com.health.patient.query.AbstractQueryHospitalInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.selector_title, "field 'mSelectorTitleView'");
    target.mSelectorTitleView = view;
    view = finder.findRequiredView(source, R.id.hospital_number, "field 'mHospitalNumberView' and method 'onHospitalNumberTabClick'");
    target.mHospitalNumberView = finder.castView(view, R.id.hospital_number, "field 'mHospitalNumberView'");
    // The raw tab view is kept on the unbinder so its listener can still be removed after the
    // activity's field has been set to null.
    unbinder.hospitalNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onHospitalNumberTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.registration_people, "field 'mRegistrationPeopleView' and method 'onRegistrationPeopleTabClick'");
    target.mRegistrationPeopleView = finder.castView(view, R.id.registration_people, "field 'mRegistrationPeopleView'");
    unbinder.registrationPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onRegistrationPeopleTabClick();
      }
    });
    // This id comes from the com.health.im resource class, so the activity layout must contain a
    // view with that module's viewpager id.
    view = finder.findRequiredView(source, com.health.im.R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, com.health.im.R.id.viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.query.AbstractQueryHospitalInfoActivity> implements Unbinder {
    private T target;

    View hospitalNumberView;

    View registrationPeopleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null, so any later call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both tab views are always stored by bind before it returns, so removing their listeners here
     * cannot hit a null reference.
     */
    protected void unbind(T target) {
      target.mSelectorTitleView = null;
      hospitalNumberView.setOnClickListener(null);
      target.mHospitalNumberView = null;
      registrationPeopleView.setOnClickListener(null);
      target.mRegistrationPeopleView = null;
      target.mViewPager = null;
    }
  }
}
