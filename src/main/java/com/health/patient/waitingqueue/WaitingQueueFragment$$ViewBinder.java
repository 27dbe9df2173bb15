/*
 * Extends the base department binder with the seven extra views that WaitingQueueFragment uses.
 * These are the page status view, the content area, the update time label, the prompt area with
 * its icon and text, and the search text field. bind first runs the base bind so the header and
 * list views are set, then looks up the rest in the same source. createUnbinder is overridden so
 * that the base bind builds this class's unbinder, which clears the base fields through super
 * before nulling its own.
 */
package com.health.patient.waitingqueue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;

public class WaitingQueueFragment$$ViewBinder<T extends WaitingQueueFragment> extends DepartmentListAbstractFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // This cast holds because createUnbinder is overridden below, so super.bind already creates
    // this class's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentView'");
    // Assigned without castView because the field is a plain View and needs no conversion.
    target.mContentView = view;
    view = finder.findRequiredView(source, com.linhe.people.R.id.update_time, "field 'mUpdateTimeView'");
    target.mUpdateTimeView = finder.castView(view, com.linhe.people.R.id.update_time, "field 'mUpdateTimeView'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.waiting_queue_prompt_layout, "field 'mPromptView'");
    target.mPromptView = view;
    view = finder.findRequiredView(source, com.linhe.people.R.id.prompt_icon, "field 'mPromptIconView'");
    target.mPromptIconView = finder.castView(view, com.linhe.people.R.id.prompt_icon, "field 'mPromptIconView'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.prompt_text, "field 'mPromptTextView'");
    target.mPromptTextView = finder.castView(view, com.linhe.people.R.id.prompt_text, "field 'mPromptTextView'");
    view = finder.findRequiredView(source, R.id.search_ex_edit_text, "field 'mSearchTextView'");
    target.mSearchTextView = finder.castView(view, R.id.search_ex_edit_text, "field 'mSearchTextView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the base unbinder's once-only guard, since unbind() is final there and only the
   * per-field step is overridden.
   */
  protected static class InnerUnbinder<T extends WaitingQueueFragment> extends DepartmentListAbstractFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mPageNullOrErrorView = null;
      target.mContentView = null;
      target.mUpdateTimeView = null;
      target.mPromptView = null;
      target.mPromptIconView = null;
      target.mPromptTextView = null;
      target.mSearchTextView = null;
    }
  }
}
