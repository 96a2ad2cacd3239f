/*
 * Builds a one-shot, high-accuracy AMap location request option and turns numeric error codes into
 * user-facing messages. Both are static helpers, and the class cannot be instantiated.
 */
package com.beltavex.wbhd.utils;

import com.amap.api.location.AMapLocationClientOption;
import com.beltavex.basictool.utils.StringUtils;
import com.beltavex.wbhd.R;

public class AmapUtils {
    private AmapUtils() {
    }

    /**
     * Returns a new option on each call, so a caller may change it without affecting other
     * callers; a request gives up after 30,000 ms.
     */
    public static AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        option.setOnceLocation(true);
        //设置是否返回地址信息
        option.setNeedAddress(true);
        //设置定位请求超时时间
        option.setHttpTimeOut(30000);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        //设置单次定位是否取最近的定位结果
        option.setOnceLocationLatest(true);

        return option;
    }

    public static String getErrorMessage(int errorCode) {
        // Only code 4 gets the network-error string resource; any other value falls back to the
        // general error text.
        if (errorCode == 4) {
            return StringUtils.Companion.getString(R.string.global_network_error);
        } else {
            return StringUtils.Companion.getString(R.string.global_general_wrong_append);
        }
    }

    public static String getNetworkErrorMessage(int errorCode) {
        // Codes 1806, 1802 and 1804 share one fixed network message, and every other code gets a
        // generic one; unlike getErrorMessage, these are literal strings, not resources.
        if (errorCode == 1806 || errorCode == 1802 || errorCode == 1804) {
            return "网络不给力,请检查网络";
        }
        return "出现错误";
    }
}
