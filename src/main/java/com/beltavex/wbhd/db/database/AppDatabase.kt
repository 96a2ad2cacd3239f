/*
 * Room database at schema version 1 whose only entity is TCacheDto; Room generates both the
 * implementation and cacheDao.
 */
package com.beltavex.wbhd.db.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.beltavex.wbhd.db.dao.CacheDao
import com.beltavex.wbhd.db.model.TCacheDto

@Database(entities = [TCacheDto::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao
}
