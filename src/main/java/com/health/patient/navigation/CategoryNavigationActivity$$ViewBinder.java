/*
 * Connects CategoryNavigationActivity's annotated fields to its views: bind looks up the grid, the
 * loading view and the floating button in source, assigns them to target, and gives the button a
 * debouncing click listener that calls onFabButtonClicked. findRequiredView fails with the quoted
 * field description if an id is absent. The returned InnerUnbinder keeps the target and the button
 * so that unbind can null the fields and detach the listener.
 */
package com.health.patient.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;
import com.seldafen.widget.ExpandableHeightGridView;

public class CategoryNavigationActivity$$ViewBinder<T extends CategoryNavigationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    view = finder.findRequiredView(source, com.health.im.R.id.loading_rl, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.fabBtn, "field 'mFabButton' and method 'onFabButtonClicked'");
    target.mFabButton = view;
    // Kept on the unbinder because unbind clears target.mFabButton but still needs the view to
    // remove its listener.
    unbinder.fabView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so one tap starts one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CategoryNavigationActivity> implements Unbinder {
    private T target;

    View fabView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; target is nulled afterwards, so a second call throws instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFirstPageItemGv = null;
      target.mLoadingView = null;
      fabView.setOnClickListener(null);
      target.mFabButton = null;
    }
  }
}
