/*
 * Plain holder for a place: name, city, float longitude and latitude.
 */
package com.beltavex.wbhd.bean.common;

import com.beltavex.basic.model.BaseModel;

public class Location extends BaseModel {
    public float lon;
    public float lat;
    public String city;
    public String name;
}
