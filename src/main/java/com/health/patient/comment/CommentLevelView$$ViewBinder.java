/*
 * Wires the three comment-level layouts of a CommentLevelView to its click handlers and returns an
 * object that can undo that wiring. bind looks up each layout by id, stores it in the unbinder,
 * and installs a debouncing click listener that calls the matching target method. unbind clears
 * the three listeners once; calling it again throws.
 */
package com.health.patient.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.linhe.people.R;

public class CommentLevelView$$ViewBinder<T extends CommentLevelView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder that
    // releases extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the inflated layout; the string names the
    // handler so the error message can say what needed the view.
    view = finder.findRequiredView(source, R.id.favorable_comment_layout, "method 'onFavorableCommentViewClick'");
    unbinder.favorableCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorableCommentViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.general_comment_layout, "method 'onGeneralCommentViewClick'");
    unbinder.generalCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralCommentViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bad_comment_layout, "method 'onBadCommentViewClick'");
    unbinder.badCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadCommentViewClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentLevelView> implements Unbinder {
    private T target;

    View favorableCommentView;

    View generalCommentView;

    View badCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeated call is detected and
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having filled all three view fields; each listener is replaced with null so
     * the views no longer call back into the target.
     */
    protected void unbind(T target) {
      favorableCommentView.setOnClickListener(null);
      generalCommentView.setOnClickListener(null);
      badCommentView.setOnClickListener(null);
    }
  }
}
