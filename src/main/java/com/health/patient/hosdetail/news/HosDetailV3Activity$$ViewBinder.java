/*
 * Binds the activity's pull-to-refresh list and page status view to their fields, and returns an
 * unbinder that clears those same fields. bind looks up each view as required in source and casts
 * it to its field type. The unbinder keeps the target until its first unbind call.
 */
package com.health.patient.hosdetail.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class HosDetailV3Activity$$ViewBinder<T extends com.health.patient.hosdetail.news.HosDetailV3Activity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
        target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
        target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder; it holds the target that
     * bind fills in.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.health.patient.hosdetail.news.HosDetailV3Activity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first call clears target after nulling the fields, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Overridable hook that nulls every field bind set, so the activity no longer holds those
         * views.
         */
        protected void unbind(T target) {
            target.mPullToRefreshRecycleView = null;

            target.promptView = null;
        }
    }
}
