/*
 * Two Dagger modules that register VideoViewModel under a lazy class key. One binds the instance
 * into a ViewModel map, and the other puts the constant true into a boolean map under the same
 * key.
 */
package com.dranovan.android.ui.video.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoViewModel_HiltModules {
  private VideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body; the map entry resolves to the VideoViewModel produced by its
     * factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VideoViewModel.class)
    public abstract ViewModel binds(VideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the key's presence carries information.
      return true;
    }
  }
}
