package com.calnetor.common_cloud.user.bean;

/**
 * The account service's token answer (OAuth2 field names), plus what the app adds on receipt:
 * code/message, the local time it arrived, and whether the account is being deregistered. An
 * answer with errcode or errmsg is a refusal.
 */
public class Oauth2TokenBean {

    private String access_token;
    private String refresh_token;
    private String token_type;
    /** Seconds the access token lives. */
    private long expires_in;
    private String scope;
    private String openid;

    private int code;
    private String message;
    private String errcode;
    private String errmsg;

    /** Local time (ms) the token arrived. */
    private long refreshTime;
    private boolean deregisterInProcess;

    /**
     * True once the token's lifetime, counted from its arrival, has passed. A token with no
     * lifetime or arrival time never times out here.
     */
    public boolean isTimeOut() {
        if (expires_in <= 0 || refreshTime <= 0) {
            return false;
        }
        return System.currentTimeMillis() - refreshTime >= expires_in * 1000L;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public boolean isDeregisterInProcess() {
        return deregisterInProcess;
    }

    public void setDeregisterInProcess(boolean deregisterInProcess) {
        this.deregisterInProcess = deregisterInProcess;
    }
}
