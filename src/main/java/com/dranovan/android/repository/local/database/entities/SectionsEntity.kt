/*
 * Maps one row of the sections table to a Kotlin value, read and written through SectionsDao.
 */
package com.dranovan.android.repository.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sections")
data class SectionsEntity(
    @PrimaryKey val id:Int,
    val name:String,
    val webUrl:String,
    val useWebView:Boolean,
    val adUnitId:String,
    val adExtras:String,
    val position:Int,
    val parentId:Int
)
