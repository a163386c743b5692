/*
 * Dagger factory that gets the SavedStoryDao from a SavedNewsSectionsDatabase. Each get() takes
 * the database from dbProvider and passes it to RoomModule's provideSavedStoryDao, and a null DAO
 * is rejected.
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.local.database.SavedNewsSectionsDatabase;
import com.dranovan.android.repository.local.database.dao.SavedStoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_ProvideSavedStoryDaoFactory implements Factory<SavedStoryDao> {
  private final Provider<SavedNewsSectionsDatabase> dbProvider;

  private RoomModule_ProvideSavedStoryDaoFactory(Provider<SavedNewsSectionsDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SavedStoryDao get() {
    // dbProvider is asked again on each get(). Whether the same database returns is up to that
    // provider's binding, not this class.
    return provideSavedStoryDao(dbProvider.get());
  }

  public static RoomModule_ProvideSavedStoryDaoFactory create(
      Provider<SavedNewsSectionsDatabase> dbProvider) {
    return new RoomModule_ProvideSavedStoryDaoFactory(dbProvider);
  }

  public static SavedStoryDao provideSavedStoryDao(SavedNewsSectionsDatabase db) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideSavedStoryDao(db));
  }
}
