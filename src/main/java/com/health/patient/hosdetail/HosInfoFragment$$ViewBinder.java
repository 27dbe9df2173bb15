/*
 * Binds the hospital-info fragment's layout views into its fields when bind is called, and clears
 * them through the returned Unbinder. bind looks up each id in the source, casts it where the
 * field type is narrower than View, and stores it on the target. The Unbinder keeps the target
 * until unbind nulls the same nine fields.
 */
package com.health.patient.hosdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;
import com.seldafen.widget.ExpandableHeightGridView;

public class HosInfoFragment$$ViewBinder<T extends HosInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails with the given field description when the id is absent,
    // so every view here except the loading view must exist in the layout.
    view = finder.findRequiredView(source, R.id.hos_category, "field 'hos_category'");
    target.hos_category = finder.castView(view, R.id.hos_category, "field 'hos_category'");
    view = finder.findRequiredView(source, R.id.hos_garde, "field 'hos_garde'");
    target.hos_garde = finder.castView(view, R.id.hos_garde, "field 'hos_garde'");
    view = finder.findRequiredView(source, R.id.hos_phone, "field 'hos_phone'");
    target.hos_phone = finder.castView(view, R.id.hos_phone, "field 'hos_phone'");
    view = finder.findRequiredView(source, R.id.iv_hos_logo, "field 'iv_hos_logo'");
    target.iv_hos_logo = finder.castView(view, R.id.iv_hos_logo, "field 'iv_hos_logo'");
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phone_ll'");
    target.phone_ll = view;
    view = finder.findRequiredView(source, R.id.category_ll, "field 'category_ll'");
    target.category_ll = view;
    view = finder.findRequiredView(source, R.id.garde_ll, "field 'garde_ll'");
    target.garde_ll = view;
    view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    // The loading view uses an id from the im module's resource class and may be absent, in which
    // case mLoadingView is set to null.
    view = finder.findOptionalView(source, com.health.im.R.id.loading_rl);
    target.mLoadingView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HosInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one set target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.hos_category = null;
      target.hos_garde = null;
      target.hos_phone = null;
      target.iv_hos_logo = null;
      target.phone_ll = null;
      target.category_ll = null;
      target.garde_ll = null;
      target.mFirstPageItemGv = null;
      target.mLoadingView = null;
    }
  }
}
