/*
 * Wires the activity to its layout by looking up the three count text views by id and storing them
 * in its fields. It attaches click handlers on the ignore and see views that call the activity's
 * methods. It returns an unbinder that later clears those fields and listeners. Each lookup is
 * required, so a missing id fails at bind time with the quoted field or method name in the
 * message.
 */
package com.health.patient.medicalfootprint.v;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class MedicalFootprintActivity$$ViewBinder<T extends MedicalFootprintActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first so each click view can be stored on it as soon as its listener is
        // attached, ready for unbind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.register, "field 'mRegister'");
        target.mRegister = (TextView) finder.castView(view, R.id.register, "field 'mRegister'");
        view = (View) finder.findRequiredView(source, R.id.inspect, "field 'mInspect'");
        target.mInspect = (TextView) finder.castView(view, R.id.inspect, "field 'mInspect'");
        view = (View) finder.findRequiredView(source, R.id.criterion, "field 'mCriterion'");
        target.mCriterion = (TextView) finder.castView(view, R.id.criterion, "field 'mCriterion'");
        view = (View) finder.findRequiredView(source, R.id.ignore, "method 'onIgnoreClick'");
        unbinder.ignoreView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIgnoreClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.see, "method 'onSeeClick'");
        unbinder.seeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeeClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T arg) {
        return new InnerUnbinder<>(arg);
    }

    protected static class InnerUnbinder<T extends MedicalFootprintActivity> implements Unbinder {
        private T target;
        View ignoreView;
        View seeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran; a second call throws instead of touching
            // views that were already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mRegister = null;
            target.mInspect = null;
            target.mCriterion = null;
            // Detaching the listeners releases the anonymous classes that capture the activity.
            ignoreView.setOnClickListener(null);
            seeView.setOnClickListener(null);
        }
    }
}
