/*
 * Base class for SavedStoriesActivity that fills the activity's dependencies once a Context
 * becomes available. The constructor registers a listener, and the listener calls inject().
 * inject() casts this activity to GeneratedComponentManagerHolder, gets its component, casts that
 * to SavedStoriesActivity_GeneratedInjector and hands it this object.
 */
package com.dranovan.android.ui.savedstories;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.activity.NavigationActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SavedStoriesActivity extends NavigationActivity {
  /**
   * Guards inject(), so a second call from the listener or any other caller does nothing.
   */
  private boolean injected = false;

  Hilt_SavedStoriesActivity() {
    super();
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
    if (!injected) {
      // The flag is set before injecting, so a reentrant call during injection returns at once.
      injected = true;
      ((SavedStoriesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSavedStoriesActivity(UnsafeCasts.<SavedStoriesActivity>unsafeCast(this));
    }
  }
}
