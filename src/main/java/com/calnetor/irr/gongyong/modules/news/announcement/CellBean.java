package com.calnetor.irr.gongyong.modules.news.announcement;

import com.calnetor.irr.gongyong.comm.view.holder.bean.StringSpanBean;

/**
 * One announcement row: it carries the server id, used for read tracking and for opening the
 * detail screen, and the raw title, while the base class holds its styled spans.
 */
class CellBean extends com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean<StringSpanBean> {
    private long announceID;

    private String title;

    CellBean(long id, String title){
        this.announceID = id;
        this.title = title;
    }

    String getTitle(){
        return title;
    }

    long getAnnounceID(){
        return this.announceID;
    }
}
