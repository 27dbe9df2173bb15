/*
 * Binds the views of the registration-people fragment's layout onto the fragment's fields, and
 * clears them again later. bind looks each view up by its id in the given source, casts it to the
 * field's type and stores it on the target. It then returns an unbinder made by createUnbinder.
 * Calling unbind on that unbinder nulls the same seven fields, and a second call throws.
 */
package com.health.patient.registrationpeople;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.widget.SystemTitle;

public class RegistrationPeopleBaseFragment$$ViewBinder<T extends RegistrationPeopleBaseFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails for a missing id, and the quoted field name is used only in that
        // failure's message.
        view = finder.findRequiredView(source, R.id.system_title, "field 'mSystemTitle'");
        target.mSystemTitle = finder.<SystemTitle>castView(view, R.id.system_title, "field 'mSystemTitle'");
        view = finder.findRequiredView(source, R.id.registration_card_list, "field " +
                "'mPullToRefreshExpandableListView'");
        target.mPullToRefreshExpandableListView = finder.<PullToRefreshExpandableListView>castView(view,
                R.id.registration_card_list, "field " +
                "'mPullToRefreshExpandableListView'");
        view = finder.findRequiredView(source, R.id.instructions, "field 'mInstruction'");
        target.mInstruction = finder.<TextView>castView(view, R.id.instructions, "field 'mInstruction'");
        view = finder.findRequiredView(source, R.id.nulldata, "field 'mNullData'");
        target.mNullData = finder.<RelativeLayout>castView(view, R.id.nulldata, "field 'mNullData'");
        view = finder.findRequiredView(source, R.id.nullpage, "field 'mNullPage'");
        target.mNullPage = finder.<PageNullOrErrorView>castView(view, R.id.nullpage, "field 'mNullPage'");
        view = finder.findRequiredView(source, R.id.button, "field 'mButton'");
        target.mButton = finder.<TextView>castView(view, R.id.button, "field " +
                "'mButton'");
        // This id comes from a different module's resource class, and the view is stored uncast
        // because the field is a plain View.
        view = finder.findRequiredView(source, com.health.im.R.id.content_view, "field " +
                "'mContentView'");
        target.mContentView = view;

        return unbinder;
    }

    /**
     * Subclass binders can override this to return an unbinder that also clears their own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    public static class InnerUnbinder<T extends RegistrationPeopleBaseFragment> implements Unbinder {

        /**
         * Set to null after the first unbind, which is what the check in unbind detects.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before the reference is dropped, so a repeated unbind throws
            // instead of touching the fragment again.
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mSystemTitle = null;
            target.mPullToRefreshExpandableListView = null;
            target.mInstruction = null;
            target.mNullData = null;
            target.mNullPage = null;
            target.mButton = null;
            target.mContentView = null;
        }
    }
}
