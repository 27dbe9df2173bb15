/*
 * Wires the view fields of a RegistrationCardItemView to the views in its inflated layout, and
 * clears them again later. bind looks up each required id under source, casts it to the field's
 * declared type and stores it on the target. It then returns an unbinder that holds that target.
 * Calling unbind on that object nulls the same nine fields, and a second call fails.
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

public class RegistrationCardItemView$$ViewBinder<T extends RegistrationCardItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so an override of createUnbinder decides what
    // unbind later clears. If an id is missing, findRequiredView throws, and the fields after it
    // are never set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.left_panel, "field 'left_panel'");
    target.left_panel = finder.castView(view, R.id.left_panel, "field 'left_panel'");
    // The tag and tv_selected ids come from com.health.im.R rather than the app's own R, matching
    // the annotations on the target.
    view = finder.findRequiredView(source, com.health.im.R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, com.health.im.R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.card_id, "field 'card_id'");
    target.card_id = finder.castView(view, R.id.card_id, "field 'card_id'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.time_cards, "field 'time_cards'");
    target.time_cards = finder.castView(view, R.id.time_cards, "field 'time_cards'");
    view = finder.findRequiredView(source, R.id.right_panel, "field 'right_panel'");
    target.right_panel = finder.castView(view, R.id.right_panel, "field 'right_panel'");
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = finder.castView(view, R.id.icon_selected, "field 'icon_selected'");
    view = finder.findRequiredView(source, com.health.im.R.id.tv_selected, "field 'tv_selected'");
    target.tv_selected = finder.castView(view, com.health.im.R.id.tv_selected, "field 'tv_selected'");
    // The id is bar_code but the field is mBarCodeView. The description string names the field, so
    // an error for a missing view reports mBarCodeView.
    view = finder.findRequiredView(source, R.id.bar_code, "field 'mBarCodeView'");
    target.mBarCodeView = finder.castView(view, R.id.bar_code, "field 'mBarCodeView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationCardItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling the stored target after the first unbind makes a repeated call throw instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.left_panel = null;
      target.tag = null;
      target.card_id = null;
      target.amount = null;
      target.time_cards = null;
      target.right_panel = null;
      target.icon_selected = null;
      target.tv_selected = null;
      target.mBarCodeView = null;
    }
  }
}
