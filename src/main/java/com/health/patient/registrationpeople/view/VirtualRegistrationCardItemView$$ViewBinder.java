/*
 * Wires the telephone text, info icon, selection panel and selection icon of a
 * VirtualRegistrationCardItemView to its inflated layout, and clears them on unbind. Each required
 * id is found and cast in turn, and the returned unbinder nulls the four fields once.
 */
package com.health.patient.registrationpeople.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class VirtualRegistrationCardItemView$$ViewBinder<T extends VirtualRegistrationCardItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // If an id is missing, findRequiredView throws, so the lookups after it are never reached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.telephone, "field 'telephone'");
    target.telephone = finder.castView(view, R.id.telephone, "field 'telephone'");
    // The info id comes from com.seldafen.R, not the app's R, matching the field's annotation.
    view = finder.findRequiredView(source, com.seldafen.R.id.info, "field 'info'");
    target.info = finder.castView(view, com.seldafen.R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.right_panel, "field 'right_panel'");
    target.right_panel = finder.castView(view, R.id.right_panel, "field 'right_panel'");
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = finder.castView(view, R.id.icon_selected, "field 'icon_selected'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VirtualRegistrationCardItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.telephone = null;
      target.info = null;
      target.right_panel = null;
      target.icon_selected = null;
    }
  }
}
