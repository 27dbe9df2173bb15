/*
 * Looks up the four views a DepartmentListAbstractFragment needs in the given source and stores
 * them in its fields. It returns an unbinder that later clears those same fields. The unbinder
 * comes from the overridable createUnbinder, so a subclass binder can return its own unbinder
 * type.
 */
package com.health.patient.waitingqueue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.patient.view.LinearLayoutSubClass;
import com.seldafen.R;

public class DepartmentListAbstractFragment$$ViewBinder<T extends DepartmentListAbstractFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description is passed so that a missing id reports which field failed. castView
    // then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.search_ll, "field 'mHeaderSearchView'");
    target.mHeaderSearchView = finder.castView(view, R.id.search_ll, "field 'mHeaderSearchView'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.department_main_list, "field 'mMainListView'");
    target.mMainListView = finder.castView(view, com.linhe.people.R.id.department_main_list, "field 'mMainListView'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.department_sub_list, "field 'mSubListView'");
    target.mSubListView = finder.castView(view, com.linhe.people.R.id.department_sub_list, "field 'mSubListView'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.linearLayoutSubClass, "field 'mLinearLayoutSubClass'");
    target.mLinearLayoutSubClass = finder.castView(view, com.linhe.people.R.id.linearLayoutSubClass, "field 'mLinearLayoutSubClass'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentListAbstractFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference also serves as the bound flag. Once it is nulled, a second unbind
      // call throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders override this and call super first, so the base fields are cleared along
     * with their own.
     */
    protected void unbind(T target) {
      target.mHeaderSearchView = null;
      target.mMainListView = null;
      target.mSubListView = null;
      target.mLinearLayoutSubClass = null;
    }
  }
}
