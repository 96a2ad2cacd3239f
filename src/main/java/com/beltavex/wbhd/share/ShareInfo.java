/*
 * Plain data model holding the title, content, link and image locations of an item to share.
 */
package com.beltavex.wbhd.share;

import com.beltavex.basic.model.BaseModel;

public class ShareInfo extends BaseModel {
    public String share_img_url;//分享图url

    public String share_title;//分享标题

    public String share_content;//分享内容

    public String imageUrl;

    public String localLogoPath;
    
    public String share_url;//分享链接
}
