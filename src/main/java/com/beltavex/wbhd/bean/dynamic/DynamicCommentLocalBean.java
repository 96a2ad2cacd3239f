/*
 * Mutable holder for a comment being written; both position fields start at -1, distinguishable
 * from a real index 0.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;

public class DynamicCommentLocalBean extends BaseModel {

    public String dynamicId;

    public String commentId;
    public String replayId;

    public String nickName;
    public String userId;

    public String content;
    public boolean isYours;

    public int parentPosition=-1;
    public int childPosition=-1;
}
