/*
 * ButterKnife binder that fills the two TextView fields of AppointmentRecordDetailView and returns
 * an Unbinder that sets them back to null. bind must run after the layout is inflated, because
 * findRequiredView needs both views to be present. The field names in the messages identify which
 * binding failed.
 */
package com.health.patient.hospitalappointment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

/**
 * Binds mTitleView to the title id in com.seldafen.R and mContentView to the content id in
 * com.linhe.people.R. These must match the ids in the inflated layout.
 */
public class AppointmentRecordDetailView$$ViewBinder<T extends com.health.patient.hospitalappointment.AppointmentRecordDetailView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Lookup and cast are done separately for each field, so a missing view and a view of the
        // wrong type fail at different calls.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, com.linhe.people.R.id.content, "field 'mContentView'");
        target.mContentView = finder.castView(view, com.linhe.people.R.id.content, "field 'mContentView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.health.patient.hospitalappointment.AppointmentRecordDetailView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target is set to null after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference means a kept unbinder does not keep the view reachable.
            target = null;
        }

        /**
         * Protected hook, called exactly once per binding by unbind(); subclasses can override it
         * to clear more fields.
         */
        protected void unbind(T target) {
            target.mTitleView = null;
            target.mContentView = null;
        }
    }
}
