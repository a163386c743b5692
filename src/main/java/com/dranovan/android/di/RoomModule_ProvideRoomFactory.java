/*
 * Dagger factory for SavedNewsSectionsDatabase. Each get() takes a Context from its provider and
 * passes it to RoomModule's provideRoom through the static provideRoom, which throws a
 * NullPointerException if the module returns null.
 */
package com.dranovan.android.di;

import android.content.Context;

import com.dranovan.android.repository.local.database.SavedNewsSectionsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Opens the database through RoomModule on each call; the component keeps the one it is
 * scoped to.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_ProvideRoomFactory implements Factory<SavedNewsSectionsDatabase> {
  // Read on every get(). The factory stores no Context or database between calls; it holds only
  // this provider.
  private final Provider<Context> contextProvider;

  private RoomModule_ProvideRoomFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SavedNewsSectionsDatabase get() {
    return provideRoom(contextProvider.get());
  }

  public static RoomModule_ProvideRoomFactory create(Provider<Context> contextProvider) {
    return new RoomModule_ProvideRoomFactory(contextProvider);
  }

  public static SavedNewsSectionsDatabase provideRoom(Context context) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideRoom(context));
  }
}
