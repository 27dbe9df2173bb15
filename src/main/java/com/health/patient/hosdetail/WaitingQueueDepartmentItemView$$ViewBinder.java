/*
 * Extends the department row binding with the queue-info container and the current-call-number
 * text. The parent binding runs first, and then these two views are bound. Its own InnerUnbinder
 * clears the parent's fields first and then these two.
 */
package com.health.patient.hosdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.linhe.people.R;

public class WaitingQueueDepartmentItemView$$ViewBinder<T extends WaitingQueueDepartmentItemView> extends DepartmentItemView$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so super.bind builds this
    // subclass's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.queue_info_layout, "field 'mQueueInfoLayout'");
    // The queue container is kept as a plain View, so it needs no cast.
    target.mQueueInfoLayout = view;
    view = finder.findRequiredView(source, R.id.current_call_number, "field 'mCurrentCallNumber'");
    target.mCurrentCallNumber = finder.castView(view, R.id.current_call_number, "field 'mCurrentCallNumber'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WaitingQueueDepartmentItemView> extends DepartmentItemView$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared before this class's two fields.
     */
    protected void unbind(T target) {
      super.unbind(target);
      target.mQueueInfoLayout = null;
      target.mCurrentCallNumber = null;
    }
  }
}
