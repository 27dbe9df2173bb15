/*
 * Fills PersonItemView's five annotated fields from its inflated layout and clears them again on
 * unbind. bind finds each required view by id, casts it to the field's type and stores it on the
 * target. The returned unbinder keeps the target until unbind nulls every field. A missing id or a
 * view of the wrong type makes finder fail during bind.
 */
package com.health.patient.registrationpeople.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class PersonItemView$$ViewBinder<T extends com.health.patient.registrationpeople.view.PersonItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the finder's error message when the view is
    // absent.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.relationship, "field 'relationship'");
    target.relationship = (TextView) finder.castView(view, R.id.relationship, "field 'relationship'");
    view = finder.findRequiredView(source, R.id.identification, "field 'identification'");
    target.identification = (TextView) finder.castView(view, R.id.identification, "field 'identification'");
    view = finder.findRequiredView(source, R.id.rebind, "field 'rebind'");
    target.rebind = (TextView) finder.castView(view, R.id.rebind, "field 'rebind'");
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = (ImageView) finder.castView(view, R.id.icon_selected, "field 'icon_selected'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.registrationpeople.view.PersonItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference was dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each view field so the item view no longer holds its child views.
     */
    protected void unbind(T target) {
      target.name = null;
      target.relationship = null;
      target.identification = null;
      target.rebind = null;
      target.icon_selected = null;
    }
  }
}
