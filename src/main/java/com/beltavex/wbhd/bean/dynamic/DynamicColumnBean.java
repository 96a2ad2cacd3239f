/*
 * Holds the list of feed columns as id and name pairs, with no logic beyond getters and setters.
 * The order of the list is the order in which the caller receives the columns.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * The columns (tabs) of the square feed.
 */
public class DynamicColumnBean extends BaseModel {
    /**
     * No default list is made, so this stays null until setItems is called; callers must check for
     * null before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A column: its id and tab name.
     */
    public static class ItemsBean extends BaseModel {
        private String id;
        private String name;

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
    }
}
