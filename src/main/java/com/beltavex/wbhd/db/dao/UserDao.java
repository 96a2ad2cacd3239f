package com.beltavex.wbhd.db.dao;

import androidx.room.Dao;

/**
 * Room DAO for user data; it declares no methods of its own.
 */
@Dao
public interface UserDao {

}
