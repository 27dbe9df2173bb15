package com.health.patient.tijianinfo;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

/**DO NOT EDIT! Generated file*/

public class TijianInfoActivity$$ViewBinder<T extends TijianInfoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.card_grid_view, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.card_grid_view, "field 'mGridView'");
        view = finder.findRequiredView(source, com.linhe.people.R.id.fabBtn, "field 'mFabButton' and method 'onFabButtonClicked'");
        target.mFabButton = view;
        unbinder.fabButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabButtonClicked();
            }
        });
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
        target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TijianInfoActivity> implements Unbinder {
        private T target;

        View fabButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mGridView = null;
            fabButtonView.setOnClickListener(null);
            target.mFabButton = null;
            target.promptView = null;
        }
    }
}
