package com.calnetor.common_cloud.user.bean;

/**
 * A user's profile as the account service keeps it: nickname, real name, sex, avatar (its path on the file host), mobile, mail and the "famous" (good at) text.
 */
public class ProfileV2Bean {

    private String nickName;
    private String name;
    private String sex;
    private String portrait;
    private String mobile;
    private String mail;
    private String famous;
    /** When the account was registered, epoch milliseconds. */
    private long registDate;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getFamous() {
        return famous;
    }

    public void setFamous(String famous) {
        this.famous = famous;
    }

    public long getRegistDate() {
        return registDate;
    }
}
