/*
 * Base activity that injects AccountNeedValidationActivity once its context is available. The
 * constructor attaches a listener that calls inject(), and inject() gets the component through
 * GeneratedComponentManagerHolder and passes this object, cast to the subclass type, to
 * injectAccountNeedValidationActivity.
 */
package com.dranovan.android.ui.account.needvalidation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountNeedValidationActivity extends BaseActivity {
  /**
   * Tracks whether injection has started for this instance, so that it happens at most once.
   */
  private boolean injected = false;

  Hilt_AccountNeedValidationActivity() {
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
    // Later calls return without effect, whether they come from the listener or from another
    // caller of inject(). Because the flag is set before the component call, an exception thrown
    // there does not lead to a retry.
    if (!injected) {
      injected = true;
      ((AccountNeedValidationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectAccountNeedValidationActivity(UnsafeCasts.<AccountNeedValidationActivity>unsafeCast(this));
    }
  }
}
