/*
 * Registers NewsCommentsViewModel in two class-keyed maps: BindsModule adds the view model under
 * its class, and KeyModule adds a true flag under the same key.
 */
package com.dranovan.android.ui.comments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewsCommentsViewModel_HiltModules {
  private NewsCommentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewsCommentsViewModel.class)
    public abstract ViewModel binds(NewsCommentsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the presence of the key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewsCommentsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
