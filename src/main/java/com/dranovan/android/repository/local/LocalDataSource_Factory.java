/*
 * Supplies LocalDataSource instances for Dagger from a SavedStoryDao, LocalPreferences and a
 * SectionsDao. create stores the three providers. get asks each provider for a value in that order
 * and passes the values to newInstance, which calls the LocalDataSource constructor with the same
 * order.
 */
package com.dranovan.android.repository.local;

import com.dranovan.android.repository.local.database.dao.SavedStoryDao;
import com.dranovan.android.repository.local.database.dao.SectionsDao;
import com.dranovan.android.repository.local.preferences.LocalPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<SavedStoryDao> savedStoryDaoProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  private final Provider<SectionsDao> sectionsDaoProvider;

  public LocalDataSource_Factory(Provider<SavedStoryDao> savedStoryDaoProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<SectionsDao> sectionsDaoProvider) {
    this.savedStoryDaoProvider = savedStoryDaoProvider;
    this.localPreferencesProvider = localPreferencesProvider;
    this.sectionsDaoProvider = sectionsDaoProvider;
  }

  @Override
  public LocalDataSource get() {
    // The providers are queried on every call, so each call yields a separate LocalDataSource
    // object.
    return newInstance(savedStoryDaoProvider.get(), localPreferencesProvider.get(), sectionsDaoProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<SavedStoryDao> savedStoryDaoProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<SectionsDao> sectionsDaoProvider) {
    return new LocalDataSource_Factory(savedStoryDaoProvider, localPreferencesProvider, sectionsDaoProvider);
  }

  /**
   * This method can be used directly when the three dependencies are already at hand, bypassing
   * the providers.
   */
  public static LocalDataSource newInstance(SavedStoryDao savedStoryDao,
      LocalPreferences localPreferences, SectionsDao sectionsDao) {
    return new LocalDataSource(savedStoryDao, localPreferences, sectionsDao);
  }
}
