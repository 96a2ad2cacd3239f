/*
 * Rewrites every column of the UserData row whose key equals the object's userId. The seven new
 * values are bound first and the key last.
 */
package com.beltavex.wbhd.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavex.wbhd.db.model.UserData;

class UserDao_Impl$3 extends EntityDeletionOrUpdateAdapter<UserData> {
  @Override
  public String createQuery() {
    // OR ABORT makes a constraint violation fail the statement with an error instead of skipping
    // or replacing the row.
    return "UPDATE OR ABORT `UserData` SET `userId` = ?,`nickname` = ?,`avatarUrl` = ?,`sex` = ?,`state` = ?,`sourceType` = ?,`driftBottleId` = ? WHERE `userId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, UserData value) {
    stmt.bindLong(1, value.getUserId());
    if (value.getNickname() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getNickname());
    }
    if (value.getAvatarUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAvatarUrl());
    }
    if (value.getSex() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getSex());
    }
    stmt.bindLong(5, value.getState());
    stmt.bindLong(6, value.getSourceType());
    if (value.getDriftBottleId() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getDriftBottleId());
    }
    // The eighth placeholder is the WHERE key and reuses userId. The row keeps its key, and only
    // its other columns are rewritten.
    stmt.bindLong(8, value.getUserId());
  }

  protected UserDao_Impl$3() {
    super(null);
  }
}
