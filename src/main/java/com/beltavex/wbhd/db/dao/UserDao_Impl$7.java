/*
 * Reads every row of a UserData query into a list, one UserData per row, using the dao's database
 * and a statement the caller has bound. Each call opens a fresh cursor and closes it in finally.
 * That lets the callable run again and again on the same statement, and every run builds a new
 * list from the current table contents.
 */
package com.beltavex.wbhd.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beltavex.wbhd.db.model.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class UserDao_Impl$7 implements Callable<List<UserData>> {
  RoomSQLiteQuery _statement;
  UserDao_Impl dao;

  /**
   * The statement is released only when this object is collected, because it must stay usable for
   * every later call.
   */
  @Override
  protected void finalize() {
    _statement.release();
  }

  @Override
  public List<UserData> call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per call. A missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfDriftBottleId = CursorUtil.getColumnIndexOrThrow(_cursor, "driftBottleId");
      // The list is presized with the cursor's row count. An empty result gives an empty list,
      // never null.
      final List<UserData> _result = new ArrayList<UserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserData _item;
        _item = new UserData();
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _item.setNickname(_tmpNickname);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        // isNull is checked first because sex is a nullable Integer that must stay null for a NULL
        // column, and getInt returns a plain int that cannot express that.
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _item.setSex(_tmpSex);
        final int _tmpState;
        // state and sourceType are primitive ints, so they are read without a null check.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final String _tmpDriftBottleId;
        if (_cursor.isNull(_cursorIndexOfDriftBottleId)) {
          _tmpDriftBottleId = null;
        } else {
          _tmpDriftBottleId = _cursor.getString(_cursorIndexOfDriftBottleId);
        }
        _item.setDriftBottleId(_tmpDriftBottleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
