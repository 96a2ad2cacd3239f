/* Stand-in for the Amap location SDK (com.amap.api.location.AMapLocationClient): only the members this app calls. */
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Location without GPS or network positioning: the device's position is a setting, the system
 * property {@code amap.location} ("lat,lon") or, when that is unset, the string "location"
 * ("lat,lon") in this app's preferences file "amap_stand_in". Province, city and district come
 * from the nearest place the stand-in knows (within 30 km). With no position set the fix fails
 * with error 12, as on a device whose location service is off. Fixes arrive on the main thread.
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    private static final int ADDRESS_RANGE_METRES = 30000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only logs the flags and keeps no consent, so locating works whatever is passed here, unlike
     * the Amap SDK, which will not locate until both are recorded.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        Log.i(TAG, "privacy shown " + (isContains && isShow));
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        Log.i(TAG, "privacy agreed " + isAgree);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public synchronized void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        // Posts a single fix. With onceLocation false, the Amap SDK keeps sending fixes at the
        // option's interval, but here started stays true and no further fix arrives.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = locate();
                List<AMapLocationListener> targets;
                synchronized (AMapLocationClient.this) {
                    targets = new ArrayList<>(listeners);
                }
                for (AMapLocationListener l : targets) {
                    l.onLocationChanged(location);
                }
                if (option.isOnceLocation()) {
                    started = false;
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public synchronized void onDestroy() {
        started = false;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        double[] point = configuredPoint();
        if (point == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("定位失败，没有设置位置（amap.location）");
            return location;
        }
        location.setLatitude(point[0]);
        location.setLongitude(point[1]);
        location.setTime(System.currentTimeMillis());
        // Accuracy is fixed at 30 m, and altitude, speed and bearing stay unset, unlike a real
        // fix.
        location.setAccuracy(30f);
        if (option.isNeedAddress()) {
            PoiItemV2 near = PlaceBook.nearest(new LatLonPoint(point[0], point[1]), ADDRESS_RANGE_METRES);
            if (near != null) {
                location.setProvince(near.getProvinceName());
                location.setCity(near.getCityName());
                location.setDistrict(near.getAdName());
                location.setAddress(near.getProvinceName() + near.getCityName() + near.getAdName() + near.getSnippet());
            }
        }
        return location;
    }

    private double[] configuredPoint() {
        String value = System.getProperty("amap.location");
        if (value == null || value.isEmpty()) {
            SharedPreferences prefs = context.getSharedPreferences("amap_stand_in", Context.MODE_PRIVATE);
            value = prefs.getString("location", null);
        }
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad amap.location " + value);
            return null;
        }
    }
}
