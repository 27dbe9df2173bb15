/*
 * Binds the activity's pull-to-refresh list view and returns an Unbinder that later clears it.
 * bind looks the view up by id in source, casts it, stores it in the target's field, and returns a
 * fresh InnerUnbinder; unbind clears that field once and then drops its target.
 */
package com.health.patient.paymentresult.v.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;

public class PaymentResultActivity$$ViewBinder<T extends PaymentResultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder comes from an overridable hook, so subclasses can return their own
        // InnerUnbinder with extra clearing.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the field description when the id is absent from source,
        // rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
        target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Simple helper class that is returned from {@link #bind} and can be used by
     * subclasses to implement custom unbinding code in {@link #unbind(T)} while still
     * automatically supporting {@link Unbinder#unbind()}.
     */
    protected static class InnerUnbinder<T extends PaymentResultActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Forgetting the target after clearing makes a second unbind throw here instead of
            // silently clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mPullToRefreshMaterialListView = null; }
    }
}
