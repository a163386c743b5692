/*
 * Gives AudioStreamingService its field injection. onCreate injects first and only then calls
 * Service.onCreate. inject reads the service's generated component, which componentManager creates
 * lazily, once, behind a lock. The injected flag makes any later inject call a no-op, so a
 * subclass calling it again does not inject twice.
 */
package com.dranovan.android.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects AudioStreamingService from its own service component in onCreate, before the subclass's
 * onCreate body runs.
 */
public abstract class Hilt_AudioStreamingService extends Service implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked creation in componentManager never hands another thread a
   * half-built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply another manager; componentManager calls it at most once per
   * instance.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AudioStreamingService_GeneratedInjector) this.generatedComponent()).injectAudioStreamingService(UnsafeCasts.<AudioStreamingService>unsafeCast(this));
    }
  }
}
