/*
 * Declares the operations on the UserData table. Each write returns a Completable that runs only
 * on subscription, and each read returns a Flowable.
 */
package com.beltavex.wbhd.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.beltavex.wbhd.db.model.UserData;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Room DAO for user data.
 */
@Dao
public interface UserDao {

    /**
     * REPLACE overwrites a row whose key clashes instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(UserData data);

    @Delete
    Completable delete(UserData data);

    @Update
    Completable update(UserData data);

    @Query("SELECT * FROM UserData")
    Flowable<List<UserData>> getAll();

    @Query("SELECT * FROM UserData WHERE userId = :userId")
    Flowable<UserData> findById(int userId);
}
