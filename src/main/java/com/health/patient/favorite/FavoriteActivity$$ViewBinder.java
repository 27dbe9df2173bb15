/*
 * Binds the five view fields of a FavoriteActivity to views looked up by id in a source, and
 * returns an Unbinder that later sets those same fields back to null. bind must run before the
 * activity reads any of these fields. unbind works once: a second call finds the target cleared
 * and throws.
 */
package com.health.patient.favorite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldafen.R;
import com.seldafen.widget.ExEditText;

public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any field is set. Because createUnbinder is protected, a
    // subclass can return its own unbinder with extra clearing.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each field takes two steps. findRequiredView fails when the id is absent from the source,
    // and castView converts the view to the field's type; the quoted text names the field in any
    // error.
    view = finder.findRequiredView(source, R.id.search_favorite, "field 'search_favorite'");
    target.search_favorite = finder.castView(view, R.id.search_favorite, "field 'search_favorite'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.prompt_panel, "field 'prompt_panel'");
    target.prompt_panel = finder.castView(view, com.linhe.people.R.id.prompt_panel, "field 'prompt_panel'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.prompt, "field 'prompt'");
    target.prompt = finder.castView(view, com.linhe.people.R.id.prompt, "field 'prompt'");
    view = finder.findRequiredView(source, com.linhe.people.R.id.favorites, "field 'favorites'");
    target.favorites = finder.castView(view, com.linhe.people.R.id.favorites, "field 'favorites'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FavoriteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Dropping the reference after the fields are nulled is what makes a repeated unbind throw
      // instead of clearing again.
      target = null;
    }

    protected void unbind(T target) {
      target.search_favorite = null;
      target.search = null;
      target.prompt_panel = null;
      target.prompt = null;
      target.favorites = null;
    }
  }
}
