/*
 * Copies views from the activity's layout into its package-visible fields and later clears them.
 * bind looks up each required view by resource id and casts it to the field's type where needed.
 * It then returns an unbinder that holds the activity; calling unbind once nulls the same four
 * fields, and a second call throws.
 */
package com.health.patient.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class IntelligentGuideResultActivity$$ViewBinder<T extends IntelligentGuideResultActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup fails if its id is absent, and the quoted text names the field in that failure.
   * The status view's id comes from a different R class than the other three.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.material_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.material_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.to_disease_self_button, "field 'mToDiseaseSelfView'");
    target.mToDiseaseSelfView = finder.castView(view, R.id.to_disease_self_button, "field 'mToDiseaseSelfView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IntelligentGuideResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the fields are cleared, so this check makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mContentView = null;
      target.mListView = null;
      target.mToDiseaseSelfView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
