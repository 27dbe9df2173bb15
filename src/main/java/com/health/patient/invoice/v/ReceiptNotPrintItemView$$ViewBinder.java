/*
 * Fills the item view's key and value TextView fields from the views with ids key and value, and
 * sets them back to null on unbind.
 */
package com.health.patient.invoice.v;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

// Generated code from Butter Knife. Do not modify!
public class ReceiptNotPrintItemView$$ViewBinder<T extends com.health.patient.invoice.v.ReceiptNotPrintItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id, so the inflated
    // layout must keep both ids.
    view = finder.findRequiredView(source, R.id.key, "field 'mKeyTextView'");
    target.mKeyTextView = finder.castView(view, R.id.key, "field 'mKeyTextView'");
    view = finder.findRequiredView(source, R.id.value, "field 'mValueTextView'");
    target.mValueTextView = finder.castView(view, R.id.value, "field 'mValueTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.invoice.v.ReceiptNotPrintItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the target is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the item view be released even while the unbinder is still
      // held.
      target = null;
    }

    protected void unbind(T target) {
      target.mKeyTextView = null;
      target.mValueTextView = null;
    }
  }
}
