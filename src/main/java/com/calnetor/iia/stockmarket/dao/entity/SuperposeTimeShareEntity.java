/*
 * Holds one row of t_timeshare_superpose as plain mutable fields with getters and setters and no
 * logic of its own. SuperposeTimeShareEntityDao builds it from a cursor and reads it when binding.
 */
package com.calnetor.iia.stockmarket.dao.entity;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

public class SuperposeTimeShareEntity {
    /**
     * Left null for a new row so that SQLite assigns one; the DAO writes the generated row id back
     * here after insert.
     */
    private Long id;
    /**
     * Code and type must be non-null when saved, and each pair of them may occur only once in the
     * table.
     */
    private String code;
    private String type;
    private String superposeCode;
    private String superposeType;
    /**
     * Stored as one text column through StockListConverter; null means no stored value, not an
     * empty list.
     */
    private List<StockBean> relativeStockList;

    public SuperposeTimeShareEntity(Long id, String code, String type, String superposeCode,
                                    String superposeType, List<StockBean> relativeStockList) {
        this.id = id;
        this.code = code;
        this.type = type;
        this.superposeCode = superposeCode;
        this.superposeType = superposeType;
        this.relativeStockList = relativeStockList;
    }

    public SuperposeTimeShareEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSuperposeCode() {
        return superposeCode;
    }

    public void setSuperposeCode(String superposeCode) {
        this.superposeCode = superposeCode;
    }

    public String getSuperposeType() {
        return superposeType;
    }

    public void setSuperposeType(String superposeType) {
        this.superposeType = superposeType;
    }

    public List<StockBean> getRelativeStockList() {
        return relativeStockList;
    }

    public void setRelativeStockList(List<StockBean> relativeStockList) {
        this.relativeStockList = relativeStockList;
    }
}
