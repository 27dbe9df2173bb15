/*
 * Wires NewHosInfoFragment's annotated fields to views in the fragment's layout. bind looks up
 * each id as a required view in the given source and assigns it to the matching field, casting it
 * where the field is a TextView or ImageView. It returns an InnerUnbinder that later sets those
 * same fields back to null.
 */
package com.health.patient.hosdetail.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class NewHosInfoFragment$$ViewBinder<T extends NewHosInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target so it can clear exactly these fields
    // later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, so every
    // one of these eight ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.hos_category, "field 'hos_category'");
    target.hos_category = finder.castView(view, R.id.hos_category, "field 'hos_category'");
    view = finder.findRequiredView(source, R.id.hos_garde, "field 'hos_garde'");
    target.hos_garde = finder.castView(view, R.id.hos_garde, "field 'hos_garde'");
    view = finder.findRequiredView(source, R.id.hos_phone, "field 'hos_phone'");
    target.hos_phone = finder.castView(view, R.id.hos_phone, "field 'hos_phone'");
    view = finder.findRequiredView(source, R.id.iv_hos_logo, "field 'iv_hos_logo'");
    target.iv_hos_logo = finder.castView(view, R.id.iv_hos_logo, "field 'iv_hos_logo'");
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phone_ll'");
    // phone_ll, category_ll and garde_ll are declared as plain View, so they are assigned without
    // a cast.
    target.phone_ll = view;
    view = finder.findRequiredView(source, R.id.category_ll, "field 'category_ll'");
    target.category_ll = view;
    view = finder.findRequiredView(source, R.id.garde_ll, "field 'garde_ll'");
    target.garde_ll = view;
    view = finder.findRequiredView(source, R.id.call_tv, "field 'call_tv'");
    target.call_tv = finder.castView(view, R.id.call_tv, "field 'call_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment only until unbind runs; subclasses may extend the per-field clearing by
   * overriding unbind(T).
   */
  protected static class InnerUnbinder<T extends NewHosInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after clearing, so a second unbind call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eight fields that bind set, so the fragment keeps no references to its views
     * afterwards.
     */
    protected void unbind(T target) {
      target.hos_category = null;
      target.hos_garde = null;
      target.hos_phone = null;
      target.iv_hos_logo = null;
      target.phone_ll = null;
      target.category_ll = null;
      target.garde_ll = null;
      target.call_tv = null;
    }
  }
}
