/*
 * Binds the reminder TextView of the ID-number fragment on top of the superclass binder's
 * bindings, and clears it again on unbind.
 */
package com.health.patient.query;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.linhe.people.R;

public class QueryInfoByHospitalAndIDNumberFragment$$ViewBinder<T extends QueryInfoByHospitalAndIDNumberFragment>
        extends AbstractQueryInfoByHospitalNumberFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The superclass binds first. The cast holds only if it returns the object built by
        // createUnbinder below. findRequiredView fails when the layout has no reminder view.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;

        view = finder.findRequiredView(source, R.id.reminder, "field 'mReminderView'");
        target.mReminderView = finder.castView(view, R.id.reminder, "field 'mReminderView'");

        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QueryInfoByHospitalAndIDNumberFragment>
            extends AbstractQueryInfoByHospitalNumberFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);

            // Cleared after the superclass has released its own bindings.
            target.mReminderView = null;
        }
    }
}
