package com.dranovan.android.repository.local.database

import androidx.room.RoomDatabase
import com.dranovan.android.repository.local.database.dao.SavedStoryDao
import com.dranovan.android.repository.local.database.dao.SectionsDao

/**
 * Room implements this abstract class and its DAO getters.
 */
abstract class NewsDatabase : RoomDatabase() {
  abstract fun getSavedStoryDao(): SavedStoryDao
  abstract fun getSectionsDao(): SectionsDao
}
