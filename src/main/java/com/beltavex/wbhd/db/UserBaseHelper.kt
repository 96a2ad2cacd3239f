/*
 * Holds a Room database file named "Userdata.db", built on first use of the object; both delegate
 * interfaces declare no members.
 */
package com.beltavex.wbhd.db

import androidx.room.Room
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.wbhd.db.database.UserDatabase

object UserBaseHelper {
    interface Delegate {
    }

    interface DelegateAll {
    }

    private var database: UserDatabase = Room.databaseBuilder(
        AppConfigHelper.getInstance().getContext(),
        UserDatabase::class.java,
        "Userdata.db"
    ).build()
}
