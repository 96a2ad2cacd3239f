/*
 * Holds the list of games as id, name and logo entries, exposed only through getters and setters.
 * The list and each field stay null until they are set.
 */
package com.beltavex.wbhd.core.http.entity.home;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * All games that cards can be made for.
 */
public class AllGameBarBean extends BaseModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A game: id, name and logo URL.
     */
    public static class ItemsBean extends BaseModel {
        private String id;
        private String name;
        /**
         * A URL string stored as given; loading the image is left to whoever reads it.
         */
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
