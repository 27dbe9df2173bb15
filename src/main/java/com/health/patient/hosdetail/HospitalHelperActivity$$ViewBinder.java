/*
 * Binds the helper activity's top grid view from the inflated layout into its field, and returns
 * an unbinder that later clears that field. The unbinder keeps the target until unbind runs once,
 * then drops it.
 */
package com.health.patient.hosdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;
import com.seldafen.widget.ExpandableHeightGridView;

public class HospitalHelperActivity$$ViewBinder<T extends HospitalHelperActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails here if R.id.top_gridview is missing, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    target.mTopFirstPageItemGv = finder.castView(view, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HospitalHelperActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTopFirstPageItemGv = null;
    }
  }
}
