/*
 * Holds three string properties of a shared user: name, principleName and avatar. It has plain
 * getters and setters and no validation, so each field stays null until it is set.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment.bean;

public class ShareUserBean {

    private String name;
    private String principleName;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrincipleName() {
        return principleName;
    }

    public void setPrincipleName(String principleName) {
        this.principleName = principleName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
