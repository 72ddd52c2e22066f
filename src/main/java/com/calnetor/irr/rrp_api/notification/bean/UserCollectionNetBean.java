/*
 * One push setting: a type string and a push flag, with getters only.
 */
package com.calnetor.irr.rrp_api.notification.bean;

public class UserCollectionNetBean {
    private String type;
    private boolean isPush;

    public String getType() {
        return type;
    }

    public boolean isIsPush() {
        return isPush;
    }
}
