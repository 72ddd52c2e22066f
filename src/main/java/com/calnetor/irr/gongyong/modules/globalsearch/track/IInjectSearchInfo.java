/*
 * Callback contract for handing one result cell's tracking record to an implementer.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.track;

public interface IInjectSearchInfo {
    // 注入检索结果单元的追踪信息
    void injectSearchInfo(BlockCellTrackInfo info);
}
