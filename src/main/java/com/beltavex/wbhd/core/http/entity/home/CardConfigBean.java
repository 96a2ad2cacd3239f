/*
 * Holds a list of GameInfoBean entries, an int userGameIdState and a list of wantFind strings.
 * Each GameInfoBean carries an id, a name, a list of options and int maxWords, required and type
 * values, for example maxWords 15 with the options 安卓 and 苹果. No field has a serialization
 * annotation, so any name-based mapping uses the Java names.
 */
package com.beltavex.wbhd.core.http.entity.home;

import com.beltavex.basic.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CardConfigBean extends BaseModel {
    /**
     * Getters return the stored list itself, so a caller that adds to it changes this bean.
     */
    public ArrayList<GameInfoBean> getGameInfo() {
        return gameInfo;
    }

    public int getUserGameIdState() {
        return userGameIdState;
    }

    public ArrayList<String> getWantFind() {
        return wantFind;
    }

    public void setGameInfo(ArrayList<GameInfoBean> gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setUserGameIdState(int userGameIdState) {
        this.userGameIdState = userGameIdState;
    }

    public void setWantFind(ArrayList<String> wantFind) {
        this.wantFind = wantFind;
    }

    /**
     * Both lists start as empty ArrayLists, so a fresh instance reads empty rather than null; the
     * setters can still store null.
     */
    private ArrayList<GameInfoBean> gameInfo = new ArrayList<>();
    private int userGameIdState;
    private ArrayList<String> wantFind = new ArrayList<>();



    public static class GameInfoBean extends BaseModel {


        public int getId() {
            return id;
        }

        public int getMaxWords() {
            return maxWords;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored options list, which is null until set, unlike the outer lists that
         * start empty.
         */
        public List<String> getOptions() {
            return options;
        }

        /**
         * Kept as an int rather than a boolean, with 1 in the sample data; this class does not
         * restrict its range.
         */
        public int getRequired() {
            return required;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxWords(int maxWords) {
            this.maxWords = maxWords;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * id : 1
         * maxWords : 15
         * name : 游戏所属大区
         * options : ["安卓","苹果"]
         * required : 1
         * type : 1
         */
        private int id;
        private int maxWords;
        private String name;
        private List<String> options;
        private int required;
        private int type;
    }


}
