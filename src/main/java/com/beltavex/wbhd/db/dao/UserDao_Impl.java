package com.beltavex.wbhd.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.beltavex.wbhd.db.model.UserData;

import java.util.Collections;
import java.util.List;

/**
 * Holds the database and the insert, delete and update adapters that the numbered callables in
 * this package use.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements com.beltavex.wbhd.db.dao.UserDao {
  RoomDatabase __db;

  EntityInsertionAdapter<UserData> __insertionAdapterOfUserData;

  EntityDeletionOrUpdateAdapter<UserData> __deletionAdapterOfUserData;

  EntityDeletionOrUpdateAdapter<UserData> __updateAdapterOfUserData;

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
