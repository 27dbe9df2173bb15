/*
 * Binds three views from an activity's layout into the activity's fields, and returns an Unbinder
 * that later sets those fields back to null. bind looks up each view by id, casts it where the
 * field type needs it, and stores it on the target. InnerUnbinder keeps the target until unbind
 * clears the same three fields and drops its reference, so unbind works once, and only after bind.
 */
package com.health.patient.tabsummary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.linhe.people.R;

@SuppressWarnings("unchecked") public class RecyclerSummaryActivity$$ViewBinder<T extends com.health.patient.tabsummary.RecyclerSummaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subtype that
    // clears more fields.
    Unbinder unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with this field description if source has no view with this id, so
    // the field is not left null without notice.
    view = finder.findRequiredView(source, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    view = finder.findRequiredView(source, R.id.no_network_prompt, "field 'mNetworkPromptLayout'");
    // There is no cast here because the field's type is plain View.
    target.mNetworkPromptLayout = view;
    view = finder.findRequiredView(source, R.id.main_page_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.main_page_title, "field 'mTitleView'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.tabsummary.RecyclerSummaryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call to unbind throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind set.
     */
    protected void unbind(T target) {
      target.mPullToRefreshRecycleView = null;
      target.mNetworkPromptLayout = null;
      target.mTitleView = null;
    }
  }
}
