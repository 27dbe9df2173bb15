/*
 * Binds the views of HospitalizationBillActivity with ButterKnife. bind looks up each required
 * view in the source by resource id, casts it into the matching activity field, and routes clicks
 * on the pay-deposit view to gotoPayDeposit. It returns an InnerUnbinder that keeps the target and
 * the pay-deposit view, so a later unbind can null every field and detach that click listener.
 * bind must run before the fields are read, and each returned unbinder may be unbound only once.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;
import com.seldafen.widget.SystemTitle;

public class HospitalizationBillActivity$$ViewBinder<T extends HospitalizationBillActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so the pay-deposit view can be stored on it while binding
        // continues.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, so a layout missing any of
        // these views stops binding instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.system_title, "field 'system_title'");
        target.system_title = finder.castView(view, R.id.system_title, "field 'system_title'");
        view = finder.findRequiredView(source, com.health.im.R.id.patient_name, "field 'patient_name'");
        target.patient_name = finder.castView(view, com.health.im.R.id.patient_name, "field 'patient_name'");
        view = finder.findRequiredView(source, R.id.hospitalization_number, "field 'hospitalization_number'");
        target.hospitalization_number = finder.castView(view, R.id.hospitalization_number, "field 'hospitalization_number'");
        view = finder.findRequiredView(source, R.id.current_date, "field 'current_date'");
        target.current_date = finder.castView(view, R.id.current_date, "field 'current_date'");
        view = finder.findRequiredView(source, R.id.no_record, "field 'no_record'");
        target.no_record = finder.castView(view, R.id.no_record, "field 'no_record'");
        view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
        target.describe = finder.castView(view, R.id.describe, "field 'describe'");
        // The description names both the field and the click method, because this one view backs
        // both bindings.
        view = finder.findRequiredView(source, R.id.pay_deposit, "field 'pay_deposit' and method 'gotoPayDeposit'");
        target.pay_deposit = finder.castView(view, R.id.pay_deposit, "field 'pay_deposit'");
        // Kept on the unbinder because, once the field is nulled during unbind, nothing else would
        // reach the view to clear its listener.
        unbinder.payDepositView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts the
        // deposit screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPayDeposit();
            }
        });
        view = finder.findRequiredView(source, R.id.hospitalization_bills, "field 'mPullToRefreshListView'");
        target.mPullToRefreshListView = finder.castView(view, R.id.hospitalization_bills, "field 'mPullToRefreshListView'");
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own unbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HospitalizationBillActivity> implements Unbinder {
        private T target;
        View payDepositView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings as already cleared, so a second unbind throws instead
            // of touching the activity again.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Cleared only after the fields are reset, which makes any later call hit the
                // check above.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.system_title = null;
            target.patient_name = null;
            target.hospitalization_number = null;
            target.current_date = null;
            target.no_record = null;
            target.describe = null;
            // Detaching the listener drops the anonymous listener's reference to the activity held
            // as target.
            this.payDepositView.setOnClickListener(null);
            target.pay_deposit = null;
            target.mPullToRefreshListView = null;
        }
    }
}
