/*
 * ButterKnife binder for HospitalAppointmentListActivity. bind finds the pull-to-refresh list by
 * hospital_appointment_list_view and the page status view by the seldafen page_status_view id,
 * casts them, and stores them in the activity's fields. The returned InnerUnbinder clears both
 * fields and throws if unbind is called twice.
 */
package com.health.patient.hospitalappointment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class HospitalAppointmentListActivity$$ViewBinder<T extends com.health.patient.hospitalappointment.HospitalAppointmentListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.hospital_appointment_list_view, "field 'mPullToRefreshRecycleView'");
        // The explicit casts fix the field types, so a view of another class in the layout fails
        // here, at bind time.
        target.mPullToRefreshRecycleView = (PullToRefreshMaterialListView) finder.castView(view, R.id.hospital_appointment_list_view, "field 'mPullToRefreshRecycleView'");
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.health.patient.hospitalappointment.HospitalAppointmentListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target field doubles as the already-unbound flag.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Overridable hook that unbind() calls exactly once per binding.
         */
        protected void unbind(T target) {
            target.mPullToRefreshRecycleView = null;
            target.mPageNullOrErrorView = null;
        }
    }
}
