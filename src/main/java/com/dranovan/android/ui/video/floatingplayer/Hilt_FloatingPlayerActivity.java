/*
 * Base class that injects the dependencies of a FloatingPlayerActivity once its Context becomes
 * available. The constructor registers a context listener, and that listener calls inject. inject
 * casts the instance to a component holder, gets the generated component and passes the activity
 * to its FloatingPlayerActivity_GeneratedInjector method.
 */
package com.dranovan.android.ui.video.floatingplayer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FloatingPlayerActivity extends BaseActivity {
  /**
   * Per-instance flag, so the component injects at most once, however many times inject is called.
   */
  private boolean injected = false;

  Hilt_FloatingPlayerActivity() {
    super();
    // Registering in the constructor means the listener exists before the activity receives its
    // Context, so the first context event triggers injection.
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
    if (!injected) {
      // The flag is set before the component is called, so a call to inject made during injection
      // returns at once. The casts throw if the component holder's generatedComponent does not
      // implement FloatingPlayerActivity_GeneratedInjector.
      injected = true;
      ((FloatingPlayerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFloatingPlayerActivity(((FloatingPlayerActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
