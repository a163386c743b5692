package com.dranovan.android.repository.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dranovan.android.repository.local.database.entities.SectionsEntity

@Dao
interface SectionsDao {

    /**
     * REPLACE lets a refresh overwrite sections whose id is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSections(sections: List<SectionsEntity>)

    /**
     * id is the primary key, so at most one row matches; null when none is stored.
     */
    @Query("SELECT * FROM sections WHERE id = :id")
    suspend fun getSectionById(id:Int): SectionsEntity?

    @Query("SELECT * FROM sections")
    suspend fun getAllSections(): List<SectionsEntity>

    @Query("DELETE FROM sections WHERE id = :id")
    suspend fun deleteSection(id: Int)

    @Query("DELETE FROM sections")
    suspend fun deleteAllSections()
}
