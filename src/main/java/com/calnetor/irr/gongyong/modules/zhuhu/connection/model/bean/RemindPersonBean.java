package com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean;

import java.io.Serializable;

/**
 * A person of the tenant that a comment can remind (the "@" list): the account with and without
 * its domain, and the pinyin the list sorts and searches by.
 */
public class RemindPersonBean extends BaseBean implements Serializable {

    private int sequence;
    private String fullPY;
    private String account;
    private String accountWithDomain;
    private String domain;

    @Override
    public int getAdapterType() {
        return 1;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getFullPY() {
        return fullPY;
    }

    public void setFullPY(String fullPY) {
        this.fullPY = fullPY;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountWithDomain() {
        return accountWithDomain;
    }

    public void setAccountWithDomain(String accountWithDomain) {
        this.accountWithDomain = accountWithDomain;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
