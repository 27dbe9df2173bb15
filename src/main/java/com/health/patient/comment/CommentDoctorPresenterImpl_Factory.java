/*
 * Dagger factory that builds a new CommentDoctorPresenterImpl on every get call, taking the view
 * and Context from their providers at that moment. create wraps the two providers.
 */
package com.health.patient.comment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDoctorPresenterImpl_Factory
    implements Factory<CommentDoctorPresenterImpl> {
  private final Provider<CommentDoctorContract.View> viewProvider;

  private final Provider<Context> contextProvider;

  public CommentDoctorPresenterImpl_Factory(
      Provider<CommentDoctorContract.View> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later inside get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommentDoctorPresenterImpl get() {
    return new CommentDoctorPresenterImpl(
        viewProvider.get(),
        contextProvider.get());
  }

  public static Factory<CommentDoctorPresenterImpl> create(
      Provider<CommentDoctorContract.View> viewProvider,
      Provider<Context> contextProvider) {
    return new CommentDoctorPresenterImpl_Factory(viewProvider, contextProvider);
  }
}
