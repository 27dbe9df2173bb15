/*
 * Adds the reminder TextView binding for the phone-number fragment to the bindings of the abstract
 * hospital-number binder, and nulls it on unbind.
 */
package com.health.patient.query;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.linhe.people.R;

public class QueryInfoByHospitalAndPhoneNumberFragment$$ViewBinder<T extends QueryInfoByHospitalAndPhoneNumberFragment>
        extends AbstractQueryInfoByHospitalNumberFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Relies on the superclass returning the unbinder made by createUnbinder, otherwise this
        // cast fails. A layout lacking the reminder id makes findRequiredView fail.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;

        view = finder.findRequiredView(source, R.id.reminder, "field 'mReminderView'");
        target.mReminderView = finder.castView(view, R.id.reminder, "field 'mReminderView'");

        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QueryInfoByHospitalAndPhoneNumberFragment>
            extends AbstractQueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);

            // Runs after super.unbind, so the base bindings are already released.
            target.mReminderView = null;
        }
    }
}
