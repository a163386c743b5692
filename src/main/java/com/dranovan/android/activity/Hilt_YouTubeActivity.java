/*
 * Injects a YouTubeActivity's dependencies through the YouTubeActivity_GeneratedInjector from the
 * component. A listener that the constructor registers triggers this when the activity's Context
 * becomes available.
 */
package com.dranovan.android.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dranovan.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_YouTubeActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_YouTubeActivity() {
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
      // The flag is set first, so if the next line's cast throws ClassCastException because the
      // instance is not a GeneratedComponentManagerHolder, injection stays marked as done and is
      // not retried.
      injected = true;
      ((YouTubeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectYouTubeActivity(UnsafeCasts.<YouTubeActivity>unsafeCast(this));
    }
  }
}
