/*
 * Injects a NavigationActivity's dependencies once its Context becomes available. The constructor
 * registers a listener, the listener calls inject(), and inject() hands the activity to the
 * component's NavigationActivity_GeneratedInjector.
 */
package com.dranovan.android.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NavigationActivity extends AudioStatusActivity {
  private boolean injected = false;

  Hilt_NavigationActivity() {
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
    // The flag makes injection run at most once per instance. It is set before injecting, so an
    // injection that throws is not retried.
    if (!injected) {
      injected = true;
      ((NavigationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNavigationActivity(UnsafeCasts.<NavigationActivity>unsafeCast(this));
    }
  }
}
