/*
 * Applies the dao's update adapter to data in one transaction. An exception skips
 * setTransactionSuccessful, so endTransaction rolls the update back.
 */
package com.beltavex.wbhd.db.dao;

import com.beltavex.wbhd.db.model.UserData;

import java.util.concurrent.Callable;

class UserDao_Impl$6 implements Callable<Void> {
  UserData data;
  UserDao_Impl dao;

  @Override
  public Void call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__updateAdapterOfUserData.handle(data);
      dao.__db.setTransactionSuccessful();
      return null;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
