package com.calnetor.common_cloud.user.event;

import com.calnetor.common_bus.IEvent;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;

/**
 * Posted whenever a new token is stored (sign-in or refresh).
 */
public class TokenEvent implements IEvent {

    private final Oauth2TokenBean tokenBean;

    public TokenEvent(Oauth2TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    public Oauth2TokenBean getTokenBean() {
        return tokenBean;
    }
}
