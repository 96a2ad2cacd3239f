/*
 * Holds a list of ItemsBean entries, each with a game id, logo and name as strings, plus a total.
 */
package com.beltavex.wbhd.core.http.entity.home;

import com.beltavex.basic.model.BaseModel;

import java.util.List;

public class GameBarBean extends BaseModel {


    public List<ItemsBean> getItems() {
        return items;
    }

    public double getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Takes an int but stores it in a double field, so after setTotal(12) getTotal returns 12.0.
     */
    public void setTotal(int total) {
        this.total = total;
    }
    private List<ItemsBean> items;
    private double total;

    public static class ItemsBean extends BaseModel {

        /**
         * Ids are strings, so a 12-digit id such as 410002951001, which is beyond int range, keeps
         * every digit.
         */
        public String getGameId() {
            return gameId;
        }

        public String getGameLogo() {
            return gameLogo;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameLogo(String gameLogo) {
            this.gameLogo = gameLogo;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        /**
         * gameId : 410002951001
         * gameName : 哈特之树
         */
        private String gameId;
        private String gameLogo;
        private String gameName;
    }
}
