/*
 * Copies the "bundle_info_id" intent extra into the report detail activity's public mReportID
 * field; inject casts its target to that activity, and the field keeps its current value when the
 * intent has no extras or lacks the key.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MorningReportDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MorningReportDetailActivity target$0 = (MorningReportDetailActivity) target;
        target$0.mReportID = target$0.getIntent().getExtras() == null ? target$0.mReportID : target$0.getIntent().getExtras().getString("bundle_info_id", target$0.mReportID);
    }
}
