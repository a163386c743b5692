/*
 * Dagger factory for TalsanoSurveyManager. create returns one shared factory instance, built
 * lazily by the holder class, while get and newInstance construct a new manager on every call.
 */
package com.dranovan.android.analytics.surveys;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TalsanoSurveyManager_Factory implements Factory<TalsanoSurveyManager> {
  @Override
  public TalsanoSurveyManager get() {
    return newInstance();
  }

  public static TalsanoSurveyManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalsanoSurveyManager newInstance() {
    return new TalsanoSurveyManager();
  }

  private static final class InstanceHolder {
    static final TalsanoSurveyManager_Factory INSTANCE = new TalsanoSurveyManager_Factory();
  }
}
