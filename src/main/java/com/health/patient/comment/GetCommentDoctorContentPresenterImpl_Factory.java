/*
 * Dagger factory that builds a new presenter on every get call from a view provider and a context
 * provider; no instance is cached.
 */
package com.health.patient.comment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCommentDoctorContentPresenterImpl_Factory implements Factory<GetCommentDoctorContentPresenterImpl> {
  private final Provider<GetCommentDoctorContentContract.View> viewProvider;
  private final Provider<Context> contextProvider;

  public GetCommentDoctorContentPresenterImpl_Factory(Provider<GetCommentDoctorContentContract.View> viewProvider, Provider<Context> contextProvider) {  
    // These null checks take effect only when assertions are enabled at runtime.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCommentDoctorContentPresenterImpl get() {
    // Each call asks both providers again, so the view and context come from whatever they return
    // at that moment.
    return new GetCommentDoctorContentPresenterImpl(viewProvider.get(), contextProvider.get());
  }

  public static Factory<GetCommentDoctorContentPresenterImpl> create(Provider<GetCommentDoctorContentContract.View> viewProvider, Provider<Context> contextProvider) {  
    return new GetCommentDoctorContentPresenterImpl_Factory(viewProvider, contextProvider);
  }
}
