package com.calnetor.iia.stockmarket.common.f10service.bean;

/**
 * One bonus or share-transfer event of a stock: its date ("yyyy-MM-dd", matched against K-line
 * bars), its type code (a BonusTransferEnum name) and the plan text.
 */
public class BonusTransferItemBean {

    private String date;
    private String type;
    private String programme;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProgramme() {
        return programme;
    }

    public void setProgramme(String programme) {
        this.programme = programme;
    }
}
