/*
 * Inserts data through the dao's insertion adapter inside one transaction. If the insert throws,
 * the transaction ends without being marked successful and is rolled back.
 */
package com.beltavex.wbhd.db.dao;

import com.beltavex.wbhd.db.model.UserData;

import java.util.concurrent.Callable;

class UserDao_Impl$4 implements Callable<Void> {
  UserData data;
  UserDao_Impl dao;

  @Override
  public Void call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfUserData.insert(data);
      dao.__db.setTransactionSuccessful();
      return null;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
