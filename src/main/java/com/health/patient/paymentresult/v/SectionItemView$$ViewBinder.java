/*
 * Wires SectionItemView's two TextView fields to the key and value views in its inflated layout
 * and clears them again on unbind. bind looks each view up by id, fails if it is absent, casts it,
 * and returns an unbinder that holds the target.
 */
package com.health.patient.paymentresult.v;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class SectionItemView$$ViewBinder<T extends SectionItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.key, "field 'mKeyTextView'");
    target.mKeyTextView = finder.castView(view, R.id.key, "field 'mKeyTextView'");
    view = finder.findRequiredView(source, R.id.value, "field 'mValueTextView'");
    target.mValueTextView = finder.castView(view, R.id.value, "field 'mValueTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SectionItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is one-shot: the target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mKeyTextView = null;
      target.mValueTextView = null;
    }
  }
}
