/*
 * Deletes data through the dao's deletion adapter in a single transaction. If the delete throws,
 * the transaction ends unmarked and rolls back.
 */
package com.beltavex.wbhd.db.dao;

import com.beltavex.wbhd.db.model.UserData;

import java.util.concurrent.Callable;

class UserDao_Impl$5 implements Callable<Void> {
  UserData data;
  UserDao_Impl dao;

  @Override
  public Void call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__deletionAdapterOfUserData.handle(data);
      dao.__db.setTransactionSuccessful();
      return null;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
