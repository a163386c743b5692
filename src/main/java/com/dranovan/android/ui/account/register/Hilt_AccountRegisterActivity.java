/*
 * Base class that gets AccountRegisterActivity injected. The constructor registers a
 * context-available listener that calls inject, so injection happens once the activity has a
 * context, not during construction.
 */
package com.dranovan.android.ui.account.register;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountRegisterActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountRegisterActivity() {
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
    // Injection runs at most once per instance, because the listener and any other caller of
    // inject share this flag.
    if (!injected) {
      // Setting the flag before injecting stops a reentrant call from injecting twice. The next
      // statement casts this activity to a component holder, treats its component as the injector
      // interface and passes this activity in.
      injected = true;
      ((AccountRegisterActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountRegisterActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
