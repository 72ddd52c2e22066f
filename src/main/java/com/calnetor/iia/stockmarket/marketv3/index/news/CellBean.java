package com.calnetor.iia.stockmarket.marketv3.index.news;

import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomBean;

/**
 * One news row of an index's or a plate's news tab: title, source and time, with the news id, its
 * link and whether its copyright locks it (the three that open the news).
 */
public class CellBean extends TitleTwoBottomBean {

    private final Long id;
    private String infoUrl;
    private boolean copyrightLock;

    public CellBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public boolean isCopyrightLock() {
        return copyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        this.copyrightLock = copyrightLock;
    }
}
