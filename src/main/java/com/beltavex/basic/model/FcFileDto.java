package com.beltavex.basic.model;

/**
 * A file of a dynamic's image list: path is the file's path on the server.
 */
public class FcFileDto extends BaseModel {
    public String path;
}
