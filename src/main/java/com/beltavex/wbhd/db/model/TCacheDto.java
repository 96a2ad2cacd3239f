/*
 * Room entity for table tb_cache that stores one JSON string and a long updateTime per cache key.
 */
package com.beltavex.wbhd.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.beltavex.basic.model.BaseModel;

@Entity(tableName = "tb_cache")
public class TCacheDto extends BaseModel {
       /**
        * Non-null primary key kept in column id, so each key maps to at most one row.
        */
       @NonNull
       @PrimaryKey
       @ColumnInfo(name = "id")
       public String cacheKey;

       @ColumnInfo
       public String json;

       @ColumnInfo
       public long updateTime;


}
