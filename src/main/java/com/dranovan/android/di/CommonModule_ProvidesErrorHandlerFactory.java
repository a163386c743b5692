/*
 * Dagger factory for the ErrorHandler binding. It has no inputs, so create() returns one shared
 * factory and never a new one.
 */
package com.dranovan.android.di;

import com.dranovan.android.util.common.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesErrorHandlerFactory implements Factory<ErrorHandler> {
  @Override
  public ErrorHandler get() {
    return providesErrorHandler();
  }

  public static CommonModule_ProvidesErrorHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorHandler providesErrorHandler() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesErrorHandler());
  }

  /**
   * The JVM builds this holder's instance once, on the first create() call, not when the outer
   * class loads.
   */
  private static final class InstanceHolder {
    static final CommonModule_ProvidesErrorHandlerFactory INSTANCE = new CommonModule_ProvidesErrorHandlerFactory();
  }
}
