/*
 * Binds HealthRecordActivity's annotated fields to views found in the source by resource id, wires
 * the two click handlers, and returns an unbinder that undoes all of it. Every lookup uses
 * findRequiredView, so a layout lacking any of these ids fails during bind. Clicks go through
 * debouncing listeners into the activity's package-private handlers. The unbinder keeps the two
 * clickable views so it can detach their listeners later.
 */
package com.health.patient.healthrecord.v;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class HealthRecordActivity$$ViewBinder<T extends HealthRecordActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so each clickable view can be stored on it as soon as it is found;
        // createUnbinder is protected so a subclass can supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.normal_panel, "field 'mNormalPanel'");
        target.mNormalPanel = finder.castView(view, R.id.normal_panel, "field 'mNormalPanel'");
        view = finder.findRequiredView(source, com.health.im.R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, com.health.im.R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        view = finder.findRequiredView(source, R.id.list, "field 'mPullToRefreshExpandableListView'");
        target.mPullToRefreshExpandableListView = finder.castView(view, R.id.list, "field 'mPullToRefreshExpandableListView'");
        view = finder.findRequiredView(source, R.id.abnormal_panel, "field 'mAbnormalPanel'");
        target.mAbnormalPanel = finder.castView(view, R.id.abnormal_panel, "field 'mAbnormalPanel'");
        view = finder.findRequiredView(source, R.id.logo, "field 'mLogoImageView'");
        target.mLogoImageView = finder.castView(view, R.id.logo, "field 'mLogoImageView'");
        view = finder.findRequiredView(source, R.id.error, "field 'mErrorTextView'");
        target.mErrorTextView = finder.castView(view, R.id.error, "field 'mErrorTextView'");
        // The description names both the field and the click method, so a lookup failure message
        // covers both uses of next_step.
        view = finder.findRequiredView(source, R.id.next_step, "field 'mNextStepTextView' and method 'onNextStepClick'");
        target.mNextStepTextView = finder.castView(view, R.id.next_step, "field 'mNextStepTextView'");
        unbinder.nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextStepClick();
            }
        });
        // The switcher is looked up only for its click and has no field on the activity, so the
        // unbinder holds the only reference used to detach it.
        view = finder.findRequiredView(source, R.id.switcher, "method 'onSwitcherClick'");
        unbinder.switcherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitcherClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HealthRecordActivity> implements Unbinder {
        View nextStepView;
        View switcherView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so that null marks the bindings as
            // cleared, and a second call throws instead of running again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target = null;
        }

        /**
         * Nulls every field that bind set and removes both click listeners, so the activity drops
         * its view references and the views stop calling back into the activity. It is protected
         * so a subclass unbinder can extend it.
         */
        protected void unbind(T target) {
            target.mNormalPanel = null;
            target.mHeader = null;
            target.mName = null;
            target.mPageNullOrErrorView = null;
            target.mPullToRefreshExpandableListView = null;
            target.mAbnormalPanel = null;
            target.mLogoImageView = null;
            target.mErrorTextView = null;
            nextStepView.setOnClickListener(null);
            target.mNextStepTextView = null;
            switcherView.setOnClickListener(null);
        }
    }
}
