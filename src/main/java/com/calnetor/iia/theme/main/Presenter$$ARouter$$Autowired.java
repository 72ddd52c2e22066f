/*
 * Injects Presenter's @Autowired field by asking ARouter for an IThemeService implementation and
 * storing it in mThemeServiceImpl. This runs when Presenter's constructor calls
 * ARouter.getInstance().inject(this), before any request uses the service.
 */
package com.calnetor.iia.theme.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.theme.IThemeService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        Presenter substitute = (Presenter) target;
        substitute.mThemeServiceImpl = ARouter.getInstance().navigation(IThemeService.class);

    }
}
