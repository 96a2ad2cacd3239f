package com.beltavex.wbhd.bean.file;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * Reply of the multi-file upload: one entry per uploaded file, in upload order.
 */
public class MultiFileListBean extends BaseModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * An uploaded file: name is the stored name the other requests refer to.
     */
    public static class ItemsBean extends BaseModel {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
