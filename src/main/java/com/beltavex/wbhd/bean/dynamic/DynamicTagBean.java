/*
 * Holds the labels that can be picked when publishing, each with an id, a name and a numeric type.
 * There is only plain storage and no validation.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * Labels offered when publishing: topics and circles.
 */
public class DynamicTagBean extends BaseModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A label: type 1 a topic, 2 a circle.
     */
    public static class ItemsBean extends BaseModel {
        private String id;
        private String name;
        /**
         * Holds whatever number was set; nothing here limits it to the documented values 1 and 2,
         * and it is 0 until set.
         */
        private int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
