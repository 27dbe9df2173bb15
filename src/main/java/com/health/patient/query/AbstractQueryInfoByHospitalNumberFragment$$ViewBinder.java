/*
 * Binds the hospital-number form's two inputs, its variable-item label and its action button into
 * the fragment. The button gets a debounced click handler that calls the fragment's onButtonClick.
 * The returned unbinder clears those fields and the button's listener, and it may be used only
 * once.
 */
package com.health.patient.query;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class AbstractQueryInfoByHospitalNumberFragment$$ViewBinder<T extends com.health.patient.query.AbstractQueryInfoByHospitalNumberFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.hospital_number_value, "field 'mHospitalNumberValueEditText'");
    target.mHospitalNumberValueEditText = finder.castView(view, R.id.hospital_number_value, "field 'mHospitalNumberValueEditText'");
    view = finder.findRequiredView(source, R.id.variable_item_title, "field 'mVariableItemTitleView'");
    target.mVariableItemTitleView = finder.castView(view, R.id.variable_item_title, "field 'mVariableItemTitleView'");
    view = finder.findRequiredView(source, R.id.variable_item_value, "field 'mVariableItemValueEditText'");
    target.mVariableItemValueEditText = finder.castView(view, R.id.variable_item_value, "field 'mVariableItemValueEditText'");
    // The button view must exist and be castable to the fragment's TextView field; otherwise
    // castView throws during bind.
    view = finder.findRequiredView(source, R.id.button_view, "field 'mButton' and method 'onButtonClick'");
    target.mButton = finder.castView(view, R.id.button_view, "field 'mButton'");
    // Kept here so unbind can remove the click listener after mButton has already been cleared.
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onButtonClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.query.AbstractQueryInfoByHospitalNumberFragment> implements Unbinder {
    private T target;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fragment's view references so they do not outlive the view; the button's listener
     * is detached before its field is nulled.
     */
    protected void unbind(T target) {
      target.mHospitalNumberValueEditText = null;
      target.mVariableItemTitleView = null;
      target.mVariableItemValueEditText = null;
      buttonView.setOnClickListener(null);
      target.mButton = null;
    }
  }
}
