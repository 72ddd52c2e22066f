/*
 * Lists the display modes of the search list, each with an int code that getType returns; the
 * history modes use negative codes.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search;

/**
 * 列表类型
 */
public enum EAdapterType {
    /**
     * 股权穿透搜索结果
     */
    OWNERSHIP(0),
    /**
     * 关系图谱搜索结果
     */
    RELATIONSHIP(1),
    /**
     * 股权穿透搜索历史
     */
    OWNERSHIP_HISTORY(-1),
    /**
     * 关系图谱搜索历史
     */
    RELATIONSHIP_HISTORY(-2),
    /**
     * 新的关系图谱单个列表
     */
    RELATIONSHIP_LIST( 2);

    /**
     * Code fixed by each constant's constructor argument.
     */
    int mType;

    EAdapterType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }
}
