/*
 * Connects DepartmentListFragment to its layout. bind finds the view with id department_list_view
 * in the given source, casts it to PullToRefreshRecyclerView and stores it in the fragment's
 * field. It then returns an InnerUnbinder that holds the fragment. The first call to that
 * unbinder's unbind clears the field, and any later call throws IllegalStateException.
 */
package com.health.patient.departmentlist.secondary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.linhe.people.R;

public class DepartmentListFragment$$ViewBinder<T extends DepartmentListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.department_list_view, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) finder.castView(view, R.id.department_list_view, "field 'mPullToRefreshRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes every later call fail
      // instead of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPullToRefreshRecyclerView = null;
    }
  }
}
