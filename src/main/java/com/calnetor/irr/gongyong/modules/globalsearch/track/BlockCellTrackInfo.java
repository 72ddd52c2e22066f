/*
 * Immutable record of one result cell, read back from a view tag by the composite exposure walk
 * and filed under the nearest preceding block tag.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.track;

public class BlockCellTrackInfo {
    /**
     * Zero-based; SearchTrackUtils adds one when it reports this value.
     */
    private int position; // 位置信息
    private String id; // 类型结果ID
    private String requestId; // 服务端返回的requestId

    public BlockCellTrackInfo(int pos, String id, String rId) {
        this.position = pos;
        this.id = id;
        this.requestId = rId;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }
}
