package com.beltavex.wbhd.core.http.entity;

import com.beltavex.basic.model.BaseModel;

/**
 * An image uploaded from the profile editor.
 */
public class UploadImage extends BaseModel {
}
