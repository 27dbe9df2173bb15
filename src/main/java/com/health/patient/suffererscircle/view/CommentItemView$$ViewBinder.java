/*
 * Finds the avatar image and the three text views of a CommentItemView and stores them in its
 * fields. It hands back an unbinder that clears the same four fields. The ids come from two
 * different R classes, yet all four must be found under the same source view.
 */
package com.health.patient.suffererscircle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class CommentItemView$$ViewBinder<T extends CommentItemView> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.mobile, "field 'mobile'");
    target.mobile = (TextView) finder.castView(view, com.linhe.people.R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.comment, "field 'comment'");
    target.comment = (TextView) finder.castView(view, com.linhe.people.R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigned.
     */
    protected void unbind(T target) {
      target.avatar = null;
      target.mobile = null;
      target.comment = null;
      target.date = null;
    }
  }
}
