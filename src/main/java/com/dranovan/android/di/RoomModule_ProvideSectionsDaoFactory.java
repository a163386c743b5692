/*
 * Supplies the sections DAO by passing a database from the injected provider to
 * RoomModule.provideSectionsDao. The database is fetched only when get() is called, not when the
 * factory is built.
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.local.database.SavedNewsSectionsDatabase;
import com.dranovan.android.repository.local.database.dao.SectionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_ProvideSectionsDaoFactory implements Factory<SectionsDao> {
  private final Provider<SavedNewsSectionsDatabase> dbProvider;

  private RoomModule_ProvideSectionsDaoFactory(Provider<SavedNewsSectionsDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SectionsDao get() {
    // Each call resolves the database provider again and asks the module for a DAO.
    return provideSectionsDao(dbProvider.get());
  }

  public static RoomModule_ProvideSectionsDaoFactory create(
      Provider<SavedNewsSectionsDatabase> dbProvider) {
    return new RoomModule_ProvideSectionsDaoFactory(dbProvider);
  }

  public static SectionsDao provideSectionsDao(SavedNewsSectionsDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get() never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideSectionsDao(db));
  }
}
