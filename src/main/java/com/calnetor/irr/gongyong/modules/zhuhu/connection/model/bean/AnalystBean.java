/*
 * Carries an analyst's card fields between screens as a Serializable value. The contact page reads
 * it from the Intent extra bundle_analyst_bean and casts it only after an instanceof check. The
 * bean is plain state with no derived values, and each getter returns its field as stored.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean;

import java.io.Serializable;

/**
 * An analyst's card as the person page shows it (the server's external-report author info).
 */
public class AnalystBean implements Serializable {

    /**
     * No field is transient, so each one is written when the bean is serialized into an Intent,
     * and a field added later travels the same way.
     */
    private long id;
    /**
     * Both booleans default to false and the long id to 0 until a setter runs.
     */
    private boolean newFortune;
    private String authorName;
    private String education;
    private String certificate;
    private String email;
    private String telephone;
    private String organization;
    private String position;
    private boolean celebrity;
    /**
     * String fields stay null until set, so a caller that shows one must allow for null.
     */
    private String wechatID;
    private String honor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isNewFortune() {
        return newFortune;
    }

    public void setNewFortune(boolean newFortune) {
        this.newFortune = newFortune;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isCelebrity() {
        return celebrity;
    }

    public void setCelebrity(boolean celebrity) {
        this.celebrity = celebrity;
    }

    public String getWechatID() {
        return wechatID;
    }

    public void setWechatID(String wechatID) {
        this.wechatID = wechatID;
    }

    public String getHonor() {
        return honor;
    }
}
