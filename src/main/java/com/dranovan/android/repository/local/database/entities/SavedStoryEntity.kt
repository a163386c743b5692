/*
 * Maps one row of the saved_stories table to a Kotlin value, which Room reads and writes through
 * SavedStoryDao.
 */
package com.dranovan.android.repository.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The field names and types match the table created by MIGRATION_2_3.
 */
@Entity(tableName = "saved_stories")
data class SavedStoryEntity(
    @PrimaryKey val id:Int,
    val title:String,
    val url:String,
    val image:String,
    val extLinkUrl:String,
    val summary:String,
    val published:Long,
    val updated:Long,
    val rute:String,
    val category:String,
    val author:String,
    val partner:Boolean,
    val sponsored:Boolean,
    val paidAd:Boolean,
    val breaking:Boolean,
    val videoFlag:Boolean
)
