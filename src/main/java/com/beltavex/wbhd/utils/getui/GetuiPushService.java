/*
 * Push SDK core service whose only addition is a log line tagged with TAG when the service is
 * created and destroyed. Each line is written before the parent call.
 */
package com.beltavex.wbhd.utils.getui;

import com.beltavex.basictool.utils.MyLogUtils;
import com.igexin.sdk.PushService;

/**
 * 继承 PushService 实现个推核心服务
 */
public class GetuiPushService extends PushService {
    public static String TAG = "GetuiPushService";

    public GetuiPushService()  {
        super();
    }



    @Override
    public void onCreate() {
        MyLogUtils.log(TAG, "服务启动");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        MyLogUtils.log(TAG, "服务销毁");
        super.onDestroy();
    }


}
