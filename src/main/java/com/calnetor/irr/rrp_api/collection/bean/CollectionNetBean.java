package com.calnetor.irr.rrp_api.collection.bean;

/**
 * The reply to removing a favorite or asking whether an item is one: code 0 and above is success;
 * info is the removed item's id, or "true" when the item is a favorite.
 */
public class CollectionNetBean {
    private int code;
    private String message;
    private String info;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getInfo() {
        return info;
    }
}
