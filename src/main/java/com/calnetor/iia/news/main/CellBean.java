package com.calnetor.iia.news.main;

import com.calnetor.iia.module_common.view.holder.image.TitleTwoBottomImageBean;

/**
 * One row of the old news tab: title, source (bottom left), time (bottom right) and pictures of
 * the shared title-and-pictures row, plus the article's id and address and whether its copyright
 * locks it.
 */
public class CellBean extends TitleTwoBottomImageBean {

    private final long id;
    private String infoUrl;
    private boolean copyrightLock;

    public CellBean(long id) {
        this.id = id;
    }

    public long getId() {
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
