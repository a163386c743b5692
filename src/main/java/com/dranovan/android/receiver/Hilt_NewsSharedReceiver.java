package com.dranovan.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A receiver has no component of its own: it is injected from the application component, on the
 * first onReceive. NewsSharedReceiver must call super.onReceive before using its fields.
 */
public abstract class Hilt_NewsSharedReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // Double-checked, since broadcasts may be delivered on more than one thread.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((NewsSharedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNewsSharedReceiver(UnsafeCasts.<NewsSharedReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
