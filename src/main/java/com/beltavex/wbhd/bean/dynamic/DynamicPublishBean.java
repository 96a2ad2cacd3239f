/*
 * Mutable holder combining text, mention entries, local image strings, remote image items, a
 * Location, a game card and an isFail flag; all start null or false.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;
import com.beltavex.wbhd.bean.common.Location;
import com.beltavex.wbhd.bean.file.MultiFileListBean;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;

import java.util.List;

public class DynamicPublishBean extends BaseModel {
    public Location location;

    public List<String> localImages;

    public List<DynamicLocalMentionBean> mentionTag;

    public List<MultiFileListBean.ItemsBean> remoteImages;

    public String content;
    public GameCarBean.ItemsBean gameCard;

    public boolean isFail;
}
