/*
 * Binds the activity's seven view fields from its layout for ButterKnife and returns an unbinder
 * that clears them again. bind looks up each id through the Finder and casts the view when the
 * field type is narrower than View. It then returns an InnerUnbinder that holds the target until
 * unbind nulls every bound field and drops the reference.
 */
package com.health.patient.suffererscircle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class SufferersCircleActivity$$ViewBinder<T extends SufferersCircleActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but it is only returned once every view below
        // has been found and assigned.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // findRequiredView throws if the id is absent from the source, so a layout missing any of
        // these ids makes bind fail instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
        target.mPullToRefreshMaterialListView = (PullToRefreshMaterialListView) finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");

        view = finder.findRequiredView(source, com.linhe.people.R.id.prompt, "field 'prompt'");
        target.prompt = (TextView) finder.castView(view, com.linhe.people.R.id.prompt, "field 'prompt'");

        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
        target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");

        view = finder.findRequiredView(source, R.id.null_page, "field 'mNullPage'");
        // mNullPage is declared as a plain View, so the found view is assigned without castView.
        target.mNullPage = view;

        view = finder.findRequiredView(source, com.seldafen.R.id.title, "field 'mNullPageTitle'");
        target.mNullPageTitle = (TextView) finder.castView(view, com.seldafen.R.id.title, "field 'mNullPageTitle'");

        view = finder.findRequiredView(source, com.seldafen.R.id.icon, "field 'mNullPageIcon'");
        target.mNullPageIcon = (ImageView) finder.castView(view, com.seldafen.R.id.icon, "field 'mNullPageIcon'");

        view = finder.findRequiredView(source, com.linhe.people.R.id.content, "field 'mNullPageContent'");
        target.mNullPageContent = (TextView) finder.castView(view, com.linhe.people.R.id.content, "field 'mNullPageContent'");

        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can supply an unbinder that also clears fields of
     * its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SufferersCircleActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second unbind call fails
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the activity be collected and arms the already-cleared
            // check above.
            target = null;
        }

        /**
         * Nulls exactly the seven fields assigned in bind; a field added to bind must also be
         * cleared here.
         */
        protected void unbind(T target) {
            target.mPullToRefreshMaterialListView = null;
            target.prompt = null;
            target.mPageNullOrErrorView = null;
            target.mNullPage = null;
            target.mNullPageTitle = null;
            target.mNullPageIcon = null;
            target.mNullPageContent = null;
        }
    }
}
