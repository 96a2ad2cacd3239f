package com.beltavex.wbhd.core.http.entity;

import com.beltavex.basic.model.BaseModel;

/**
 * An image slot of the card form: name is the uploaded image id, path its URL; both null for
 * the add button.
 */
public class AddCardImgEntity extends BaseModel {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
