/*
 * Base for DebugMenuActivity that injects its dependencies through Hilt. The constructor registers
 * a context-available listener. When the context arrives, the listener calls inject(), which gets
 * the activity's component, casts it to the DebugMenuActivity injector and passes the activity in.
 */
package com.dranovan.android.ui.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebugMenuActivity extends BaseActivity {
  /**
   * Makes inject() act at most once per activity, so members are never set twice even if inject()
   * is called again.
   */
  private boolean injected = false;

  Hilt_DebugMenuActivity() {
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
      // Set before injecting, so a repeated call that arrives during injection does nothing.
      injected = true;
      ((DebugMenuActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDebugMenuActivity((DebugMenuActivity) UnsafeCasts.<DebugMenuActivity>unsafeCast(this));
    }
  }
}
