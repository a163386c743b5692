/*
 * Base class that gets AccountResetSentActivity injected. The constructor adds a listener that
 * calls inject as soon as the activity's context becomes available. inject is guarded by a flag,
 * so the component's injector is reached at most once per activity instance.
 */
package com.dranovan.android.ui.account.resetsent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountResetSentActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountResetSentActivity() {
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
    // Both the listener and any direct caller of inject go through this check, so later calls do
    // nothing.
    if (!injected) {
      // The flag is set before injecting, so a call made during injection cannot start a second
      // one. The statement below reads the component from this activity as a holder and hands this
      // activity to its injector method.
      injected = true;
      ((AccountResetSentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountResetSentActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
