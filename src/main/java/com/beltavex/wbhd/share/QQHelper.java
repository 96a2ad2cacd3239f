/*
 * Shares a link card to QQ through one eagerly created instance. The Tencent client is created on
 * the first share and reused after that. Each share packs the title, summary, target URL and image
 * URL into a Bundle and hands the result to a listener that only logs it.
 */
package com.beltavex.wbhd.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.beltavex.basictool.utils.MyLogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class QQHelper {
    private Tencent tencent;
    /**
     * Logs only the results that QQShareUiListener passes on, which are non-null and non-empty
     * JSON objects.
     */
    private IUiListener defaultListener = new QQShareUiListener() {
        @Override
        protected void onJsonResult(JSONObject jsonObj) {
            MyLogUtils.log("SDKQQAgentPref AuthorSwitch_SDK: " + jsonObj.toString());
        }
    };

    private IUiListener shareListener;

    private static final QQHelper instance = new QQHelper();
    public static QQHelper getInstance() {
        return instance;
    }

    private QQHelper(){

    }

    /**
     * The client is built once, so later calls keep the context from the first share.
     */
    private void initTencent(Context context){
        if(null == tencent) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
    }


    public void shareToQQ(Activity activity,String title,String content,String url,String imageUrl){
        initTencent(activity);
        shareListener = defaultListener;
        Bundle bundle_qq = new Bundle();
        bundle_qq.putString("title", title);
        bundle_qq.putString("summary", content);
        bundle_qq.putString("targetUrl", url);
        bundle_qq.putString("imageUrl", imageUrl);
        tencent.shareToQQ(activity,bundle_qq,shareListener);
    }
}
