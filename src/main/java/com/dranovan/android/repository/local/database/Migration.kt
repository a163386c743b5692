/*
 * Holds the schema upgrades for the local Room database. Each upgrade drops one table and
 * recreates it with its full column list, so rows stored in that table before the upgrade are
 * discarded rather than copied. migrationsList gathers the upgrades. Once they are registered,
 * Room picks each one by its start and end version and chains them, so a version 1 database runs
 * 1→2, then 2→3, then 3→4.
 */
package com.dranovan.android.repository.local.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

const val ROOM_VERSION = 5
private val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The old table is dropped first so that the CREATE TABLE IF NOT EXISTS below builds the
        // new layout instead of being skipped because a table of that name already exists.
        db.execSQL(
            "DROP TABLE 'saved_stories'"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS 'saved_stories' (" +
                    "'id' INTEGER NOT NULL, " +
                    "'title' TEXT NOT NULL, " +
                    "'url' TEXT NOT NULL, " +
                    "'image' TEXT NOT NULL, " +
                    "'extLinkUrl' TEXT NOT NULL, " +
                    "'summary' TEXT NOT NULL, " +
                    "'published' INTEGER NOT NULL, " +
                    "'updated' INTEGER NOT NULL, " +
                    "'rute' TEXT NOT NULL," +
                    "'category' TEXT NOT NULL, " +
                    "'author' TEXT NOT NULL, " +
                    "PRIMARY KEY('id')" +
                    ")"
        )
    }
}
private val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "DROP TABLE IF EXISTS 'saved_stories'"
        )
        // These are the same columns as version 2 plus five BOOLEAN flags, matching the flag
        // fields of SavedStoryEntity.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS 'saved_stories' (" +
                    "'id' INTEGER NOT NULL, " +
                    "'title' TEXT NOT NULL, " +
                    "'url' TEXT NOT NULL, " +
                    "'image' TEXT NOT NULL, " +
                    "'extLinkUrl' TEXT NOT NULL, " +
                    "'summary' TEXT NOT NULL, " +
                    "'published' INTEGER NOT NULL, " +
                    "'updated' INTEGER NOT NULL, " +
                    "'rute' TEXT NOT NULL," +
                    "'category' TEXT NOT NULL, " +
                    "'author' TEXT NOT NULL, " +
                    "'partner' BOOLEAN NOT NULL," +
                    "'sponsored' BOOLEAN NOT NULL, " +
                    "'paidAd' BOOLEAN NOT NULL, " +
                    "'breaking' BOOLEAN NOT NULL," +
                    "'videoFlag' BOOLEAN NOT NULL, " +
                    "PRIMARY KEY('id')" +
                    ")"
        )
    }
}
private val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "DROP TABLE IF EXISTS 'sections'"
        )
        // Column names and NOT NULL rules mirror SectionsEntity field by field, with id as the
        // primary key.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS 'sections' (" +
                    "'id' INTEGER NOT NULL, " +
                    "'name' TEXT NOT NULL, " +
                    "'webUrl' TEXT NOT NULL, " +
                    "'useWebView' BOOLEAN NOT NULL, " +
                    "'adUnitId' TEXT NOT NULL, " +
                    "'adExtras' TEXT NOT NULL," +
                    "'position' INTEGER NOT NULL, " +
                    "'parentId' INTEGER NOT NULL, " +
                    "PRIMARY KEY('id')" +
                    ")"
        )
    }
}
/**
 * Room can only upgrade across version gaps that a step in this array covers.
 */
fun migrationsList(): Array<Migration> = arrayOf(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
