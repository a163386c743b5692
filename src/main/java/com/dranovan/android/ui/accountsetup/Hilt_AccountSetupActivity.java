/*
 * Base class that gets AccountSetupActivity injected. Its constructor registers a listener so that
 * inject runs once the activity's context is available. A flag makes sure the component injects
 * this activity only once.
 */
package com.dranovan.android.ui.accountsetup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountSetupActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountSetupActivity() {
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
    // The flag is shared by the listener and any other caller of inject, so only the first call
    // has an effect.
    if (!injected) {
      // The flag is set before the injector runs, which turns a nested call into a no-op. The
      // statement below casts this activity to a component holder and passes it to the component's
      // AccountSetupActivity injector.
      injected = true;
      ((AccountSetupActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountSetupActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
