/* Stand-in for the Amap location SDK (com.amap.api.location.AMapLocationListener): only the members this app calls. */
package com.amap.api.location;

/** Receives each fix (or the error) of an AMapLocationClient. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
