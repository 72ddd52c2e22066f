/*
 * Maps each jump-out type to a destination. News, announcement and report open the self-stock
 * information screen on tabs 0, 1 and 3. The home feed type posts an AppMainActivityRouterEvent
 * carrying "home" on the bus.
 */
package com.calnetor.irr.gongyong.modules.selfstock;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent;
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService;

public class PaperJumpOutServiceImpl implements IPaperJumpOutService {

    @Override
    public void onJumpOuter(EJumpOuterType type) {
        // The tab numbers are positions in SelfStockInformationActivity.TabWrapper.getFragment.
        // For example, 3 selects SelfStockYanBaoPageFragment and skips position 2. Any type
        // without a case does nothing.
        switch (type) {
            case JUMP_NEWS:
                ARouter.getInstance()
                        .build("/rrpselfstock/information")
                        .withInt("tab", 0)
                        .navigation();
                break;
            case JUMP_ANNOUNCEMENT:
                ARouter.getInstance()
                        .build("/rrpselfstock/information")
                        .withInt("tab", 1)
                        .navigation();
                break;
            case JUMP_REPORT:
                ARouter.getInstance()
                        .build("/rrpselfstock/information")
                        .withInt("tab", 3)
                        .navigation();
                break;
            case JUMP_HOME_FEED:
                BusManager.getBus().post(new AppMainActivityRouterEvent("home"));
                break;
        }
    }

    @Override
    public void init(Context context) {

    }
}
