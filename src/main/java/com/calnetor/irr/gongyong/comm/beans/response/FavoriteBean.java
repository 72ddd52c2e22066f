package com.calnetor.irr.gongyong.comm.beans.response;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

/**
 * The answer to a new favourite (POST {subServer}/mobile/favorite): the favourite made, absent
 * when none was.
 */
public class FavoriteBean extends BaseNetBean {

    private FavoriteInfo favorite;

    public FavoriteInfo getFavorite() {
        return favorite;
    }

    public void setFavorite(FavoriteInfo favorite) {
        this.favorite = favorite;
    }

    /** A favourite: its id, the kind of object and the object's id. */
    public static class FavoriteInfo {
        private long id;
        private int type;
        private long objectId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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
}
