/*
 * Holds one list cell's payload: an untyped data object, the cell type that decides how it is
 * shown, an optional EType and a flag for a "more" link. The holders read it back by casting
 * getData() to what the cell type implies, such as a String title or a list of ListBean entries.
 * type stays null and hasMore false unless a constructor or setter supplies them.
 */
package com.calnetor.iia.announce.event.common.event.bean;

import com.calnetor.iia.announce.event.common.event.ECellType;
import com.calnetor.irr.rrp_api.announce.event.EType;

/**
 * Cell的数据类型
 */

public class CellBean {

    private ECellType cellType;
    /**
     * Its runtime type must match what the holder for this cellType casts it to, or binding throws
     * ClassCastException.
     */
    private Object data;
    private EType type;
    /**
     * Defaults to false, so the two constructors without a hasMore argument leave TitleHolder's
     * more link hidden.
     */
    private boolean hasMore = false;

    public CellBean(Object data, ECellType cellType) {
        this.data = data;
        this.cellType = cellType;
    }

    public CellBean(Object data, ECellType cellType, EType type) {
        this.data = data;
        this.cellType = cellType;
        this.type = type;
    }

    public CellBean(Object data, ECellType cellType, EType type, boolean hasMore) {
        this.data = data;
        this.cellType = cellType;
        this.type = type;
        this.hasMore = hasMore;
    }

    public CellBean(Object data, ECellType cellType, boolean hasMore) {
        this.data = data;
        this.cellType = cellType;
        this.hasMore = hasMore;
    }

    public ECellType getCellType() {
        return cellType;
    }

    public void setCellType(ECellType cellType) {
        this.cellType = cellType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public EType getType() {
        return type;
    }

    public void setType(EType type) {
        this.type = type;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
