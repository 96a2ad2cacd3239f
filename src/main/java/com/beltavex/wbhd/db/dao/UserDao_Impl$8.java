/*
 * Reads at most one UserData from a query the caller has bound. It maps columns the same way as
 * the list query but stops after the first row. The cursor is closed in finally on every path. The
 * statement outlives each call, so the callable can run again.
 */
package com.beltavex.wbhd.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beltavex.wbhd.db.model.UserData;

import java.util.concurrent.Callable;

class UserDao_Impl$8 implements Callable<UserData> {
  RoomSQLiteQuery _statement;
  UserDao_Impl dao;

  /**
   * Releasing here instead of after call keeps the bound statement valid across repeated runs.
   */
  @Override
  protected void finalize() {
    _statement.release();
  }

  @Override
  public UserData call() throws Exception {
    // Any exception from the query or the column lookups propagates after the cursor is closed.
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfDriftBottleId = CursorUtil.getColumnIndexOrThrow(_cursor, "driftBottleId");
      final UserData _result;
      // moveToFirst returns false on an empty result, which leads to the null branch. If several
      // rows match, every row after the first is ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserData();
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _result.setNickname(_tmpNickname);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _result.setAvatarUrl(_tmpAvatarUrl);
        final Integer _tmpSex;
        // isNull guards sex, so a NULL column stays null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _result.setSex(_tmpSex);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.setSourceType(_tmpSourceType);
        final String _tmpDriftBottleId;
        if (_cursor.isNull(_cursorIndexOfDriftBottleId)) {
          _tmpDriftBottleId = null;
        } else {
          _tmpDriftBottleId = _cursor.getString(_cursorIndexOfDriftBottleId);
        }
        _result.setDriftBottleId(_tmpDriftBottleId);
      } else {
        // A null return means no match, and the caller must treat it as absent, not as a row of
        // default values.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
