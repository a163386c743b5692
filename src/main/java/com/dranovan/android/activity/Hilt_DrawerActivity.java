/*
 * Base class that injects a DrawerActivity's dependencies once its context becomes available. The
 * constructor registers a listener that calls inject.
 */
package com.dranovan.android.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DrawerActivity extends AudioStatusActivity {
  private boolean injected = false;

  Hilt_DrawerActivity() {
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
    // The flag makes injection run at most once per instance, even if inject is reached again, for
    // example through a subclass call.
    if (!injected) {
      injected = true;
      ((DrawerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDrawerActivity(UnsafeCasts.<DrawerActivity>unsafeCast(this));
    }
  }
}
