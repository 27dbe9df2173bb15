/*
 * Binds and unbinds the success activity's description TextView. bind looks up R.id.tv_pay_desc in
 * the source, casts the view into target.mAppointmentDesc and returns an unbinder. That unbinder
 * later sets the field back to null.
 */
package com.health.patient.inpatientappoinment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class InpatientAppointmentSuccessActivity$$ViewBinder<T extends InpatientAppointmentSuccessActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name is used in that error message.
        view = finder.findRequiredView(source, R.id.tv_pay_desc, "field 'mAppointmentDesc'");
        target.mAppointmentDesc = finder.castView(view, R.id.tv_pay_desc, "field 'mAppointmentDesc'");
        return unbinder;
    }

    /**
     * Subclasses can override this factory to supply a different InnerUnbinder for the same
     * target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends InpatientAppointmentSuccessActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws, because target is set to null after the first call. unbind(target)
         * runs before the reference is dropped, so the field is cleared on the live activity.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mAppointmentDesc = null;
        }
    }
}
