/*
 * Injects an OnboardActivity's dependencies when its Context becomes available. The constructor
 * registers a listener that calls inject(), and inject() passes the activity to the component's
 * OnboardActivity_GeneratedInjector.
 */
package com.dranovan.android.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardActivity extends NavigationActivity {
  private boolean injected = false;

  Hilt_OnboardActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Later calls, whether from this listener or any other caller of inject(), do nothing, so
    // fields are assigned once per instance.
    if (!injected) {
      injected = true;
      ((OnboardActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectOnboardActivity(UnsafeCasts.<OnboardActivity>unsafeCast(this));
    }
  }
}
