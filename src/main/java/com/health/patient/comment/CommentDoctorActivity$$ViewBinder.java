/*
 * Binds CommentDoctorActivity for Butter Knife. bind finds the required comment view, routes its
 * clicks to target.leaveComment, and returns an unbinder that keeps the view. unbind removes the
 * click listener and may run only once.
 */
package com.health.patient.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class CommentDoctorActivity$$ViewBinder<T extends CommentDoctorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.comment, "method 'leaveComment'");
    unbinder.leaveCommentView = view;
    // The debouncing listener collapses a quick burst of taps into a single leaveComment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveComment(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentDoctorActivity> implements Unbinder {
    private T target;

    View leaveCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: nulling it after unbinding makes a second unbind throw
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      leaveCommentView.setOnClickListener(null);
    }
  }
}
