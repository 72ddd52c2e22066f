package com.calnetor.common_cloud.user.event;

import com.calnetor.common_bus.IEvent;

/**
 * Posted after the user's token and account were cleared. A logout forced by a failed token
 * refresh says so, with the caller that asked for the refresh in msg.
 */
public class LogoutEvent implements IEvent {

    private boolean refreshToken;
    private String msg;

    public boolean isRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(boolean refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
