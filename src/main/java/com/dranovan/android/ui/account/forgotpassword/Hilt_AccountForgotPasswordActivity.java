/*
 * Base activity that gives AccountForgotPasswordActivity its dependencies. The constructor
 * registers a listener, and when the context becomes available the listener calls inject().
 * inject() casts this activity to GeneratedComponentManagerHolder, fetches its component, and
 * passes the activity to the component's inject method.
 */
package com.dranovan.android.ui.account.forgotpassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountForgotPasswordActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountForgotPasswordActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for this callback rather than running in the constructor, because the
    // component is only reached once a context exists.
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
      // The flag is set before injecting, so repeated calls to inject() are ignored, and a failed
      // injection is not attempted again.
      injected = true;
      ((AccountForgotPasswordActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectAccountForgotPasswordActivity(UnsafeCasts.<AccountForgotPasswordActivity>unsafeCast(this));
    }
  }
}
