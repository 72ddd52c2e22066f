package com.calnetor.irr.gongyong.comm.beans.request;

/**
 * The body of a favourite (POST {subServer}/mobile/favorite): the kind of object and its id.
 */
public class FavoriteRequestBean {

    private int type;
    private long objectId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
