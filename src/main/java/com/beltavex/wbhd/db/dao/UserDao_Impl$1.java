/*
 * Builds the INSERT OR REPLACE statement for one UserData row and binds its seven fields to the
 * placeholders in column order.
 */
package com.beltavex.wbhd.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavex.wbhd.db.model.UserData;

class UserDao_Impl$1 extends EntityInsertionAdapter<UserData> {
  @Override
  public String createQuery() {
    // nullif(?, 0) stores NULL when userId is 0, so for an integer primary key SQLite chooses a
    // new id instead of writing 0. A userId of 5 is inserted as 5.
    return "INSERT OR REPLACE INTO `UserData` (`userId`,`nickname`,`avatarUrl`,`sex`,`state`,`sourceType`,`driftBottleId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
    // sex is a boxed Integer that may be null. state and sourceType are primitives and are always
    // bound as numbers.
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
  }

  protected UserDao_Impl$1() {
    super(null);
  }
}
