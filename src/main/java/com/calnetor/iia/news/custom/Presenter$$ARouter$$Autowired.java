/*
 * Fills Presenter's @Autowired field when ARouter.inject is called on a Presenter.
 */
package com.calnetor.iia.news.custom;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        Presenter substitute = (Presenter)target;
        // Sets mSubscribeService to whatever ARouter's navigation returns for
        // INewsSubscribeService; Presenter checks it for null before each use.
        substitute.mSubscribeService = ARouter.getInstance().navigation(INewsSubscribeService.class);
    }
}
