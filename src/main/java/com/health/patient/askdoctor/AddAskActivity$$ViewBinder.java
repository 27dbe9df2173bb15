/*
 * Binds five views of AddAskActivity by resource id into its package-visible fields and clears
 * them again on unbind. bind looks up and casts each view, then returns an unbinder that holds the
 * activity until unbind is called. A second unbind call throws, because the target has already
 * been set to null.
 */
package com.health.patient.askdoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class AddAskActivity$$ViewBinder<T extends AddAskActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the inflated
    // layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ask_content, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.ask_content, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.ask_content_limit, "field 'mLimitTV'");
    target.mLimitTV = finder.castView(view, R.id.ask_content_limit, "field 'mLimitTV'");
    view = finder.findRequiredView(source, com.health.im.R.id.loading_rl, "field 'mLoading'");
    // No cast is needed because the field is declared as a plain View.
    target.mLoading = view;
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'mVisitorTV'");
    target.mVisitorTV = finder.castView(view, R.id.tv_visit, "field 'mVisitorTV'");
    view = finder.findRequiredView(source, com.health.im.R.id.btn_send, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, com.health.im.R.id.btn_send, "field 'mSendButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddAskActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEditText = null;
      target.mLimitTV = null;
      target.mLoading = null;
      target.mVisitorTV = null;
      target.mSendButton = null;
    }
  }
}
