/*
 * Saves, clears and reads one cached JSON string per user in a Room table, under the current
 * user's id followed by "_publishDynamic". The key is rebuilt from UserUtils on every call. All
 * three go through one database built when the object is first used. Each hands its Rx stream and
 * a callback to CustomDisposable, so results arrive asynchronously rather than on return.
 */
package com.beltavex.wbhd.db

import androidx.room.Room
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.db.database.AppDatabase
import com.beltavex.wbhd.db.model.TCacheDto
import com.beltavex.wbhd.utils.UserUtils

object DataBaseHelper {
    interface Delegate {
        fun onResult(cacheDto: Any?)
    }

    private var database: AppDatabase = Room.databaseBuilder(
        AppConfigHelper.getInstance().getContext(),
        AppDatabase::class.java,
        "Cache.db"
    ).build()

    fun savePublishCache(json: String) {
        val dto = TCacheDto()
        // The insert uses the REPLACE conflict strategy, so saving again overwrites the row stored
        // under the same key.
        dto.cacheKey = UserUtils.getUserInfo().userId + "_publishDynamic"
        dto.json = json
        dto.updateTime = System.currentTimeMillis()
        CustomDisposable.subscribeCompletable(
            database
                .cacheDao()
                .insert(dto)
        ) { -> MyLogUtils.log("插入数据库成功") }
    }
    fun clearPublishCache() {
        CustomDisposable.subscribeCompletable(
            database.cacheDao()
                .deleteById(UserUtils.getUserInfo().userId + "_publishDynamic")
        ) { -> MyLogUtils.log("删除成功") }
    }

    /**
     * Room's Flowable emits nothing while no row matches, so the delegate may never be called, and
     * it emits again after later table changes.
     */
    fun getPublishCache(delegate: Delegate) {
        CustomDisposable.subscribeFlowable(
            database
                .cacheDao()
                .findById(UserUtils.getUserInfo().userId + "_publishDynamic")
        ) { dto -> delegate.onResult(dto) }
    }
}
