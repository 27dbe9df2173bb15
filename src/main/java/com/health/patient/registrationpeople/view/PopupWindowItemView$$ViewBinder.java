/*
 * Binds PopupWindowItemView's mItemTextView to the R.id.item view of its layout and clears it on
 * unbind. bind finds the required view, casts it to TextView and stores it on the target. The
 * unbinder keeps the target until the single allowed unbind.
 */
package com.health.patient.registrationpeople.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class PopupWindowItemView$$ViewBinder<T extends com.health.patient.registrationpeople.view.PopupWindowItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing or non-TextView R.id.item makes the finder fail during bind.
    view = finder.findRequiredView(source, R.id.item, "field 'mItemTextView'");
    target.mItemTextView = (TextView) finder.castView(view, R.id.item, "field 'mItemTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.registrationpeople.view.PopupWindowItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mItemTextView = null;
    }
  }
}
