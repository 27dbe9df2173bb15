/*
 * Dagger factory that builds a new presenter on each get call, taking the view and Context from
 * their providers at that moment rather than at construction.
 */
package com.health.patient.familydoctor.sign;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignFamilyDoctorPresenterImpl_Factory implements Factory<SignFamilyDoctorPresenterImpl> {
  private final Provider<SignFamilyDoctorContract.View> viewProvider;
  private final Provider<Context> contextProvider;

  public SignFamilyDoctorPresenterImpl_Factory(Provider<SignFamilyDoctorContract.View> viewProvider, Provider<Context> contextProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignFamilyDoctorPresenterImpl get() {  
    return new SignFamilyDoctorPresenterImpl(viewProvider.get(), contextProvider.get());
  }

  public static Factory<SignFamilyDoctorPresenterImpl> create(Provider<SignFamilyDoctorContract.View> viewProvider, Provider<Context> contextProvider) {  
    return new SignFamilyDoctorPresenterImpl_Factory(viewProvider, contextProvider);
  }
}
