/*
 * A description and a link, both null by default and with getters only.
 */
package com.calnetor.irr.rrp_api.push.event;

public class PushShowEvent {
    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

}
