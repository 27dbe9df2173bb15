/*
 * Binds three views of SearchDepartmentActivity by id into its fields and wires the cancel
 * button's click to onCancelBtnClick. It returns an unbinder that undoes both. findRequiredView
 * fails when an id is absent from the layout, and castView gives the view the field's type. The
 * unbinder keeps the cancel view so it can detach the click listener later.
 */
package com.health.patient.departmentlist.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;
import com.seldafen.widget.ExEditText;

public class SearchDepartmentActivity$$ViewBinder<T extends SearchDepartmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_ex_edit_text, "field 'mSearchInputView'");
    target.mSearchInputView = finder.castView(view, R.id.search_ex_edit_text, "field 'mSearchInputView'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.content, "field 'mContentView'");
    target.mContentView = finder.castView(view, com.linhe.people.R.id.content, "field 'mContentView'");
    view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'mNoneTv'");
    target.mNoneTv = finder.castView(view, com.health.im.R.id.none_tv, "field 'mNoneTv'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.search_cancel, "method 'onCancelBtnClick'");
    unbinder.searchCancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onCancelBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchDepartmentActivity> implements Unbinder {
    View searchCancelView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound fields so the activity holds no views after unbinding, and removes the
     * cancel click listener.
     */
    protected void unbind(T target) {
      target.mSearchInputView = null;
      target.mContentView = null;
      target.mNoneTv = null;

      searchCancelView.setOnClickListener(null);
    }
  }
}
