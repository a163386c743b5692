/*
 * Base for LoginActivity that injects its dependencies through Hilt. The constructor registers a
 * context-available listener. When the context arrives, the listener calls inject(), which gets
 * the activity's component, casts it to the LoginActivity injector and hands the activity over.
 */
package com.dranovan.android.ui.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends BaseActivity {
  /**
   * Makes inject() act at most once per activity, so members are never set twice even when
   * inject() runs again.
   */
  private boolean injected = false;

  Hilt_LoginActivity() {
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
      // Flipped before injecting, so a repeated call that arrives during injection is ignored.
      injected = true;
      ((LoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
}
