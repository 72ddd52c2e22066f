package com.calnetor.irr.rrp_api.notification.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's push settings: one entry per kind of message.
 */
public class UserPermissionNetBean {
    private List<UserCollectionNetBean> collection = new ArrayList<>();

    public List<UserCollectionNetBean> getCollection() {
        return collection;
    }
}
