/*
 * Implements the UserData operations on a Room database. Three statement adapters built in the
 * constructor do the writes, and two query callables map cursor rows to UserData objects for the
 * reads. Each write is a Completable whose callable opens a transaction, runs one adapter, and
 * marks success only if the adapter returned, so a thrown error rolls the write back. Each read
 * acquires and binds its query up front, then hands Room a callable that Room runs again whenever
 * the UserData table changes. The fields have package access, and the separate callable classes in
 * this package reach the database and adapters through that access via their dao field.
 */
package com.beltavex.wbhd.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavex.wbhd.db.model.UserData;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database and the insert, delete and update adapters that the callables below use.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements com.beltavex.wbhd.db.dao.UserDao {
  /**
   * Every adapter and query runs against this one database, which is set in the constructor.
   */
  RoomDatabase __db;

  EntityInsertionAdapter<UserData> __insertionAdapterOfUserData;

  EntityDeletionOrUpdateAdapter<UserData> __deletionAdapterOfUserData;

  EntityDeletionOrUpdateAdapter<UserData> __updateAdapterOfUserData;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The seven columns are bound in the same order as the column list in the SQL. Changing the
    // order on one side but not the other would store values in the wrong columns.
    this.__insertionAdapterOfUserData = new EntityInsertionAdapter<UserData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a userId of 0 into NULL, so for an integer primary key SQLite assigns
        // the next id. A userId of 12 is stored as 12, and an existing row with that key is
        // replaced.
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
        // sex is a nullable Integer and needs bindNull. state and sourceType are primitives and
        // are always bound.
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
    };
    // Deletion matches on userId alone, so a UserData with only its userId set is enough to delete
    // a row.
    this.__deletionAdapterOfUserData = new EntityDeletionOrUpdateAdapter<UserData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserData` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserData value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfUserData = new EntityDeletionOrUpdateAdapter<UserData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint violation. The error then propagates out of
        // handle, and the surrounding transaction is rolled back.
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
        // The WHERE key is the same userId bound to the first placeholder, so an update keeps the
        // row's key and changes only its other columns. An id with no row updates nothing and
        // raises no error.
        stmt.bindLong(8, value.getUserId());
      }
    };
  }

  @Override
  public Completable insert(final UserData data) {
    // fromCallable defers the work: no transaction starts until the Completable is subscribed, and
    // each new subscription runs the insert again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // beginTransaction is called before the try, so endTransaction in finally runs only for a
        // transaction that was actually opened.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserData.insert(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final UserData data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows it removed, and that count is dropped here. Deleting
          // a row that is not there still completes normally.
          __deletionAdapterOfUserData.handle(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final UserData data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, a row count of zero is not treated as an error.
          __updateAdapterOfUserData.handle(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<UserData>> getAll() {
    // The query has no arguments, so it is acquired with zero placeholders and needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserData", 0);
    // Room runs the callable once on subscription and again after every change to the UserData
    // table, emitting a new list each time.
    return RxRoom.createFlowable(__db, new String[]{"UserData"}, new Callable<List<UserData>>() {
      @Override
      protected void finalize() {
        // The statement is kept alive for all those re-runs and released only when the callable is
        // collected.
        _statement.release();
      }

      @Override
      public List<UserData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so if one is missing this throws instead of returning a
          // half-filled object.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfDriftBottleId = CursorUtil.getColumnIndexOrThrow(_cursor, "driftBottleId");
          // The list is presized with the row count. No rows gives an empty list, and that empty
          // list is still emitted.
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
            final Integer _tmpSex;
            // isNull is checked first because the nullable Integer must get null for a NULL
            // column, and getInt returns a plain int that cannot express that.
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            }
            _item.setSex(_tmpSex);
            final int _tmpState;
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
    });
  }

  @Override
  public Flowable<UserData> findById(final int userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserData WHERE userId = ?", 1);
    // userId is bound once, before the Flowable exists, so every re-query looks up the same id.
    _statement.bindLong(1, userId);
    // Room re-runs this callable whenever UserData changes. A run that returns null emits nothing,
    // so the stream stays silent until a row with this id exists.
    return RxRoom.createFlowable(__db, new String[]{"UserData"}, new Callable<UserData>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UserData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfDriftBottleId = CursorUtil.getColumnIndexOrThrow(_cursor, "driftBottleId");
          final UserData _result;
          // Only the first row is mapped. With no row the result is null.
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Every column maps directly to a string or an integer, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
