/*
 * Two Dagger modules that register VideoPlayerViewModel under a lazy class key. One binds the
 * instance into a ViewModel map, and the other puts true into a boolean map under the same key.
 */
package com.dranovan.android.ui.video.videoplayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoPlayerViewModel_HiltModules {
  private VideoPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body; the map entry yields the VideoPlayerViewModel that its
     * factory produces.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VideoPlayerViewModel.class)
    public abstract ViewModel binds(VideoPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoPlayerViewModel.class)
    public static boolean provide() {
      // Always true, so only the key's presence matters.
      return true;
    }
  }
}
