/*
 * Fills the @Autowired service field of a TitleBarWrapper when ARouter.inject is called on it, by
 * looking up ISelfStockService through ARouter. The field is package-private, so this class can
 * assign it from the same package.
 */
package com.calnetor.irr.selfstock.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class TitleBarWrapper$$ARouter$$Autowired
        implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TitleBarWrapper substitute = (TitleBarWrapper) target;
        substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    }
}
