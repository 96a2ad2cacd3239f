/*
 * Fills XPageTransferActivity's pageName from the pageName intent extra when XRouter injects it.
 * The target must be that activity, or the cast throws.
 */
package com.beltavex.wbhd.core;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class XPageTransferActivity$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().getService(SerializationService.class);
        XPageTransferActivity substitute = (XPageTransferActivity)target;
        substitute.pageName = substitute.getIntent().getStringExtra("pageName");
    }
}
