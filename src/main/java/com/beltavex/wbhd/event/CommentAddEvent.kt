/*
 * Event holding a newly added comment and the id of the dynamic it belongs to.
 */
package com.beltavex.wbhd.event

import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean

class CommentAddEvent(val dynamicId: String, val addComment: DynamicCommentBean.ItemsBean)
