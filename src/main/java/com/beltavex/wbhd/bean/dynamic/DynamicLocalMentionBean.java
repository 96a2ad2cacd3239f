/*
 * Holds a typed id and name plus int begin and end bounds.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;

public class DynamicLocalMentionBean extends BaseModel {
    public int type;

    public String id;
    public String name;

    public int begin;
    public int end;
}
