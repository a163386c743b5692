/*
 * Room database holding saved stories and sections. TypeConverter handles the column types Room
 * cannot store directly, its version comes from ROOM_VERSION, and no schema file is exported.
 */
package com.dranovan.android.repository.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dranovan.android.repository.local.database.dao.SavedStoryDao
import com.dranovan.android.repository.local.database.dao.SectionsDao
import com.dranovan.android.repository.local.database.entities.SavedStoryEntity
import com.dranovan.android.repository.local.database.entities.SectionsEntity

/**
 * Room implements this abstract class and its DAO getters.
 */
@Database(
  entities = [SavedStoryEntity::class, SectionsEntity::class],
  version = ROOM_VERSION,
  exportSchema = false
)
/**
 * Declared on the database, so these converters apply to all its entities and DAOs.
 */
@TypeConverters(TypeConverter::class)
abstract class SavedNewsSectionsDatabase : RoomDatabase() {
  abstract fun getSavedStoryDao(): SavedStoryDao
  abstract fun getSectionsDao(): SectionsDao
}
