/*
 * Deletes a UserData row by key. Only userId is bound, so the object's other fields do not affect
 * which row is removed.
 */
package com.beltavex.wbhd.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavex.wbhd.db.model.UserData;

class UserDao_Impl$2 extends EntityDeletionOrUpdateAdapter<UserData> {
  @Override
  public String createQuery() {
    return "DELETE FROM `UserData` WHERE `userId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, UserData value) {
    stmt.bindLong(1, value.getUserId());
  }

  protected UserDao_Impl$2() {
    super(null);
  }
}
