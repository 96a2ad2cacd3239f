package com.beltavex.basic.model;

/**
 * An image of a dynamic's image list, as parsed from its JSON array: path on the server and,
 * when given, the full file URL.
 */
public class FcImageDto extends FcFileDto {
    public String fileUrl;
}
