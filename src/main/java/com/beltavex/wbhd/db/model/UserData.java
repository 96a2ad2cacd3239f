/*
 * Room entity for the UserData table, written as a plain bean. Room reads and writes its private
 * fields through the public getters and setters, because it cannot reach private fields directly.
 * The database generates the row id on insert.
 */
package com.beltavex.wbhd.db.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.beltavex.basic.model.BaseModel;

@Entity(tableName = "UserData")
public class UserData extends BaseModel {
    /**
     * With autoGenerate, a row inserted while userId is 0 gets a new id from SQLite. A nonzero
     * value is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int userId;
    private int sourceType;
    private String nickname;
    /**
     * Boxed Integer, so the column is nullable and getSex() can return null when never set. The
     * int fields default to 0 instead.
     */
    private Integer sex;
    private String avatarUrl;
    private String driftBottleId;
    private int state;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDriftBottleId() {
        return driftBottleId;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDriftBottleId(String driftBottleId) {
        this.driftBottleId = driftBottleId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
