/*
 * Implements the outer app service by opening the self-stock information screen on tab 1, the
 * announcement fragment. init does nothing.
 */
package com.calnetor.irr.gongyong.modules.selfstock;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IOuterAppService;

public class OuterAppServiceImpl implements IOuterAppService {

    @Override
    public void jumpSelfStockAnnounce() {
        ARouter.getInstance()
                .build("/rrpselfstock/information")
                .withInt("tab", 1)
                .navigation();
    }

    @Override
    public void init(Context context) {

    }
}
