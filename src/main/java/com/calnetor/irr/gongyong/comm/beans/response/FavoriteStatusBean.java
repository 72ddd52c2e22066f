package com.calnetor.irr.gongyong.comm.beans.response;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

/**
 * The answer to whether an object is a favourite (GET {subServer}/mobile/isFavorite/{type}/{id}):
 * info holds "true" when it is.
 */
public class FavoriteStatusBean extends BaseNetBean {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
