/*
 * Room database with a single UserData table at schema version 1, reached through the userDao()
 * accessor.
 */
package com.beltavex.wbhd.db.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.beltavex.wbhd.db.dao.UserDao;
import com.beltavex.wbhd.db.model.UserData;

@Database(entities = {UserData.class}, version = 1)
public abstract class UserDatabase extends RoomDatabase {

    public abstract UserDao userDao();
}
