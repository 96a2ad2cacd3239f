/*
 * Pairs reply text with its mention entries; both start null.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;

import java.util.List;

public class DynamicReplyLocalBean extends BaseModel {
    public String content;

    public List<DynamicLocalMentionBean> mentionTag;
}
