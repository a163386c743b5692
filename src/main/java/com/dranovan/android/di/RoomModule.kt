package com.dranovan.android.di

import android.content.Context
import androidx.room.Room
import com.dranovan.android.repository.local.database.SavedNewsSectionsDatabase
import com.dranovan.android.repository.local.database.dao.SavedStoryDao
import com.dranovan.android.repository.local.database.dao.SectionsDao
import com.dranovan.android.repository.local.database.migrationsList
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Opens one Room database, which is kept for the life of the process, and exposes its two DAOs as
 * singletons taken from that same instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object RoomModule {

    /**
     * Room uses this name as the database file name, so changing it opens a new, empty file and
     * leaves the old data unread.
     */
    private const val DATABASE_NAME = "NewsDatabase"

    /**
     * Room applies the listed migrations first. Only when no chain of them leads from the on-disk
     * version to the current one does fallbackToDestructiveMigration drop and recreate the tables,
     * which deletes every saved story and section.
     */
    @Singleton
    @Provides
    fun provideRoom(
        @ApplicationContext context: Context
    ): SavedNewsSectionsDatabase =
        Room.databaseBuilder(
            context,
            SavedNewsSectionsDatabase::class.java,
            DATABASE_NAME
        )
            .addMigrations(*migrationsList())
            .fallbackToDestructiveMigration()
            .build()

    /**
     * The DAO comes from the singleton database, so every DAO shares that database's connection
     * and transactions.
     */
    @Provides
    @Singleton
    fun provideSavedStoryDao(db: SavedNewsSectionsDatabase): SavedStoryDao =
        db.getSavedStoryDao()

    @Provides
    @Singleton
    fun provideSectionsDao(db: SavedNewsSectionsDatabase): SectionsDao =
        db.getSectionsDao()
}
