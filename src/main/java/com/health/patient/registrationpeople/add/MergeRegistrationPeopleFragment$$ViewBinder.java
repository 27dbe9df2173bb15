/*
 * Connects MergeRegistrationPeopleFragment to its layout by looking up the title text and list
 * view by id and storing them in the fragment's fields, and by hooking the cancel button to
 * onCancelBtnClicked. The returned unbinder keeps the cancel button so that unbinding can clear
 * the same listener it set.
 */
package com.health.patient.registrationpeople.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;

public class MergeRegistrationPeopleFragment$$ViewBinder<T extends MergeRegistrationPeopleFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, com.health.im.R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, com.health.im.R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, com.linhe.people.R.id.cancel_btn, "method 'onCancelBtnClicked'");
        unbinder.cancelView = view;
        // The debouncing listener filters rapid repeat clicks before calling onCancelBtnClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelBtnClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MergeRegistrationPeopleFragment> implements Unbinder {
        private T target;

        View cancelView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws. The target is nulled afterwards, so the unbinder no longer
            // holds the fragment.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitleView = null;
            target.mListView = null;

            cancelView.setOnClickListener(null);
        }
    }
}
