/*
 * Stores and reads cached JSON strings in the tb_cache table, keyed by a string id and stamped
 * with an update time. Writes are wrapped in Completables, so nothing touches the database until a
 * caller subscribes, and each write runs in its own transaction. The lookup is a Flowable that
 * Room re-runs whenever tb_cache changes, so a subscriber gets a fresh copy after every insert or
 * delete. The insertion adapter and the shared delete statement are built once in the constructor,
 * and every call reuses them.
 */
package com.beltavex.wbhd.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavex.wbhd.db.model.TCacheDto;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TCacheDto> __insertionAdapterOfTCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTCache = new EntityInsertionAdapter<TCacheDto>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key is replaced instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `tb_cache` (`id`,`json`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TCacheDto value) {
        // A null string has to go through bindNull because bindString does not take null.
        // updateTime is a primitive long, so it is always bound as a number.
        if (value.cacheKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cacheKey);
        }
        if (value.json == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.json);
        }
        stmt.bindLong(3, value.updateTime);
      }
    };
    // One compiled DELETE statement is kept here and handed out by acquire, so repeated deletes do
    // not compile the SQL again.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS is used instead of =, so a null id matches rows whose id is NULL. With =, a
        // comparison against NULL never matches.
        final String _query = "DELETE FROM tb_cache WHERE id is ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final TCacheDto entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back. The exception then reaches the Completable's subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTCache.insert(entity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteById(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is bound before the transaction starts and released in finally after the
        // transaction ends. It goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Flowable<TCacheDto> findById(final String id) {
    // This uses the same IS comparison as the delete, so findById(null) finds the row stored with
    // a null key.
    final String _sql = "SELECT * FROM tb_cache Where id is ?";
    // The query is acquired and bound once, outside the callable. Room calls the callable again on
    // every table change, and each run reuses this bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Because tb_cache is listed here, Room re-runs the callable after any write to that table,
    // not only after a write to the row with this id.
    return RxRoom.createFlowable(__db, new String[]{"tb_cache"}, new Callable<TCacheDto>() {
      @Override
      public TCacheDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final TCacheDto _result;
          // Only the first row is read. With no match the callable returns null, and Room emits
          // nothing for that run rather than a null item.
          if(_cursor.moveToFirst()) {
            _result = new TCacheDto();
            if (_cursor.isNull(_cursorIndexOfCacheKey)) {
              _result.cacheKey = null;
            } else {
              _result.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
            }
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _result.json = null;
            } else {
              _result.json = _cursor.getString(_cursorIndexOfJson);
            }
            _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is garbage-collected, because it must stay
      // bound for as long as the Flowable may query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
