package com.calnetor.irr.rrp_api.collection.bean;

/**
 * The reply to adding a favorite (POST favorite): code 0 and above is success, and favorite
 * carries the new favorite's id.
 */
public class CollectionAddNetBean {
    private int code;
    private String message;
    private FavoriteBean favorite;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public FavoriteBean getFavorite() {
        return favorite;
    }

    /** The favorite that was added. */
    public static class FavoriteBean {
        private String favoriteId;

        public String getFavoriteId() {
            return favoriteId;
        }
    }
}
