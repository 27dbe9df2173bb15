/*
 * Binds the item view's text field by finding the view with id content in the source, casting it
 * and storing it, and it fails if that view is missing. The unbinder clears the field and throws
 * IllegalStateException on a second unbind.
 */
package com.health.patient.registrationpeople.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class MergeRegistrationPeopleItemView$$ViewBinder<T extends MergeRegistrationPeopleItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mContentView = finder.castView(view, R.id.content, "field 'mContentView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MergeRegistrationPeopleItemView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target lets the item view be collected even while the unbinder is still
            // referenced.
            target = null;
        }

        protected void unbind(T target) {
            target.mContentView = null;
        }
    }
}
