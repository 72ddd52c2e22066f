package com.calnetor.irr.rrp_api.collection.bean;

/**
 * A feed item's like and favourite state (and, for the favourite question, the state as text in
 * info).
 */
public class CollectionStateNetBean {
    private int code;
    private String info;
    private long feedId;
    private boolean isThumbsUp;
    private int thumbsUpNum;
    private boolean isFavorite;
    private int favoriteNum;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public long getFeedId() {
        return feedId;
    }

    public boolean isThumbsUp() {
        return isThumbsUp;
    }

    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

}
