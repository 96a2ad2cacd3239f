/*
 * Room access to the tb_cache table by its id column, returning RxJava types that run only when
 * subscribed.
 */
package com.beltavex.wbhd.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.beltavex.wbhd.db.model.TCacheDto
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface CacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cacheDto: TCacheDto): Completable

    @Query("DELETE FROM tb_cache WHERE id is :cacheId")
    fun deleteById(cacheId: String): Completable

    /**
     * Room re-emits this Flowable whenever tb_cache changes.
     */
    @Query("SELECT * FROM tb_cache Where id is :cacheId")
    fun findById(cacheId: String): Flowable<TCacheDto>

}
