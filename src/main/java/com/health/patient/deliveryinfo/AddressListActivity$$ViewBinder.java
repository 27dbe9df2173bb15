/*
 * Binds the pull-to-refresh list of the address layout to the activity's field and clears it on
 * unbind. The returned unbinder keeps the target until the first unbind; a second call throws
 * IllegalStateException because the target is already null.
 */
package com.health.patient.deliveryinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The view is required: if the id is missing from the layout, binding fails rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.lv_address_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.lv_address_list, "field 'mPullRefreshListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullRefreshListView = null;
    }
  }
}
