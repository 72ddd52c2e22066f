/*
 * Holds one medicine row, filled from a proto item by ChineseMedicineActivity and by
 * ChineseMedicineModel. isShowAll is display state that the click handlers set, and is not part of
 * the data.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class ChineseMedicineBean implements IBoxModelInterfaces.IBoxClickCellBean {

    /**
     * 标识是否覆盖整行
     */
    private boolean isShowAll;

    /**
     * ticker
     */
    private String ticker;

    /**
     * 药品名称
     */
    private String drugName;

    /**
     * 是否属于重点中成药
     */
    private boolean isImportant;

    /**
     * 规格
     */
    private String drugSpec;

    /**
     * 药剂
     */
    private String agentType;

    /**
     * 批准日期
     */
    private String apprDate;


    /**
     * Copied from the proto item. Nothing shown here reads it.
     */
    private long entityID;


    @Override
    public boolean clickEnable() {
        // Every row reports that it can be clicked, so each click reaches the click handlers.
        return true;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(boolean important) {
        isImportant = important;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public String getApprDate() {
        return apprDate;
    }

    public void setApprDate(String apprDate) {
        this.apprDate = apprDate;
    }

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }


}
