/*
 * Declares the one method through which a component injects the fields of a
 * FloatingPlayerActivity.
 */
package com.dranovan.android.ui.video.floatingplayer;

public interface FloatingPlayerActivity_GeneratedInjector {
  void injectFloatingPlayerActivity(FloatingPlayerActivity floatingPlayerActivity);
}
