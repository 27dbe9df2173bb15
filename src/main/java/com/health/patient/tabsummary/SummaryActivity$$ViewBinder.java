/*
 * Binds the four layout views that SummaryActivity declares with @BindView: the pull-to-refresh
 * scroll view, the two item grids and the hospital image. bind looks up each view by id in the
 * source, casts it to the field's type and assigns it to the target. It then returns an unbinder
 * that keeps the target and clears those same four fields when unbind() runs. The quoted field
 * names appear only in error messages, so a lookup or cast failure names the field involved.
 */
package com.health.patient.tabsummary;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.linhe.people.R;
import com.seldafen.widget.ExpandableHeightGridView;

public class SummaryActivity$$ViewBinder<T extends SummaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once with an error naming the field if the id is missing from the
    // source, so a layout without any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    target.mTopFirstPageItemGv = finder.castView(view, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    view = finder.findRequiredView(source, R.id.hospital_image, "field 'hospital_image'");
    target.hospital_image = finder.castView(view, R.id.hospital_image, "field 'hospital_image'");
    return unbinder;
  }

  /**
   * Kept separate so a binder for a SummaryActivity subclass can return an unbinder that also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SummaryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind set, so the views are no longer held through the
     * activity.
     */
    protected void unbind(T target) {
      target.mPullRefreshScrollView = null;
      target.mTopFirstPageItemGv = null;
      target.mFirstPageItemGv = null;
      target.hospital_image = null;
    }
  }
}
