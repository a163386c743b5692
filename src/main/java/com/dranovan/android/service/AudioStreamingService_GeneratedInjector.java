/*
 * Declares the hook through which Dagger injects an AudioStreamingService's fields.
 */
package com.dranovan.android.service;

public interface AudioStreamingService_GeneratedInjector {
  void injectAudioStreamingService(AudioStreamingService audioStreamingService);
}
