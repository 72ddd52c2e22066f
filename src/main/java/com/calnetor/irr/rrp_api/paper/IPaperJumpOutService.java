package com.calnetor.irr.rrp_api.paper;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 从早晚报跳到外部页面（公告、资讯、研报……）。
 */
public interface IPaperJumpOutService extends IProvider {

    void onJumpOuter(EJumpOuterType type);

    /**
     * Where a jump out of the paper goes.
     */
    enum EJumpOuterType {
        JUMP_NEWS,
        JUMP_ANNOUNCEMENT,
        JUMP_REPORT,
        JUMP_HOME_FEED
    }
}
