/*
 * Declares two Dagger modules keyed by StreamsViewModel.class. BindsModule puts the view model
 * into a ViewModel map, and KeyModule puts a true value into a Boolean map under the same key. The
 * private constructor keeps the outer class from being instantiated.
 */
package com.dranovan.android.ui.streaming;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StreamsViewModel_HiltModules {
  private StreamsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StreamsViewModel.class)
    public abstract ViewModel binds(StreamsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StreamsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
