package com.dranovan.android.repository.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dranovan.android.repository.local.database.entities.SavedStoryEntity

@Dao
interface SavedStoryDao {

    /**
     * REPLACE overwrites a story with the same id instead of failing on the duplicate key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSavedStories(savedStories: List<SavedStoryEntity>)

    /**
     * Not suspend, so this query runs on the calling thread. Null when no row has this id.
     */
    @Query("SELECT * FROM saved_stories WHERE id = :id")
    fun getSavedStoryById(id:Int): SavedStoryEntity?

    @Query("SELECT * FROM saved_stories")
    suspend fun getAllSavedStories(): List<SavedStoryEntity>

    @Query("DELETE FROM saved_stories WHERE id = :id")
    suspend fun deleteSavedStory(id: Int)

    @Query("DELETE FROM saved_stories")
    suspend fun deleteAllSavedStories()
}
