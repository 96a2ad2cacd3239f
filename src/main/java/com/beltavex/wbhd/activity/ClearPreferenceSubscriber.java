/*
 * Request subscriber that, on success, writes empty strings to two stored preference keys and
 * commits each write. On failure it logs the error message and passes it to the parent handler.
 */
package com.beltavex.wbhd.activity;

import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.exception.ApiException;

class ClearPreferenceSubscriber extends NoTipRequestSubscriber<Object> {
    @Override
    public void onError(ApiException e) {
        XLogger.debug("checkAppUpdate onError "+ e.getMessage());
        super.onError(e);
    }

    @Override
    public void onSuccess(Object data) {
        XLogger.debug("checkAppUpdate onSuccess ");
        MsharedPreferencesDate.getInstance().put("repond_user_id    ","").commit();
        MsharedPreferencesDate.getInstance().put("drift_bottled_id","").commit();
    }
}
