package com.obvavo.core.db.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson

abstract class BaseDBHandle(applicationContext: Context) {

    val mContext: Context = applicationContext

    /**
     * Lazy because dbName and dbVersion are subclass properties that are not yet set while this
     * base constructor runs. Subclasses open the database through it (writableDatabase), which
     * runs onCreateDatabase or onUpgradeDatabase first when needed.
     */
    protected val mDatabaseHelper by lazy {
        DatabaseHelper(mContext, dbName, dbVersion)
    }

    private val gson = Gson()

    abstract val dbName: String
    abstract val dbVersion: Int

    abstract fun onUpgradeDatabase(db: SQLiteDatabase)
    abstract fun onCreateDatabase(db: SQLiteDatabase)

    inner class DatabaseHelper(context: Context, dbName: String, version: Int)
        : SQLiteOpenHelper(context, dbName, null, version) {

        override fun onCreate(db: SQLiteDatabase) {
            onCreateDatabase(db)
        }

        // The platform default throws SQLiteException when the stored version is newer than
        // dbVersion.
        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            super.onDowngrade(db, oldVersion, newVersion)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            onUpgradeDatabase(db)
        }
    }
}
