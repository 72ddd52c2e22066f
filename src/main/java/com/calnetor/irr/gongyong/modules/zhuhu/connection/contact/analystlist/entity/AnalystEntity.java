/*
 * Holds one analyst row as plain fields behind getters and setters, with no logic of its own:
 * identity, contact and organisation text, a numeric status, four pinyin forms and two flags for
 * the selection screen. Nothing is checked or derived on set, and each getter hands back exactly
 * what the last setter stored.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity;

/**
 * One analyst of the analyst list, stored in table ANALYST_ENTITY (AnalystEntityDao) and keyed by
 * cid. checked and added are screen state and not stored.
 */
public class AnalystEntity {

    /**
     * Strings stay null until set, so a caller that compares or displays one must allow for null.
     */
    private String cid;
    private String name;
    private String telephone;
    private String orgName;
    private String title;
    /**
     * Defaults to 0 on a fresh object, and the code here gives no meaning to any value.
     */
    private int status;
    /**
     * The pinyin forms are not computed from name or orgName here. Whoever fills the entity must
     * set them alongside the text they spell, or the two fall out of step.
     */
    private String namePinyin;
    private String nameFirstPinyin;
    private String orgNamePinyin;
    private String orgNameFirstPinyin;

    /**
     * Both flags start false on a newly built instance unless a setter changes them.
     */
    private boolean checked;
    private boolean added;

    /**
     * The empty constructor lets the entity be created blank and then filled field by field
     * through the setters.
     */
    public AnalystEntity() {
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public String getNameFirstPinyin() {
        return nameFirstPinyin;
    }

    public void setNameFirstPinyin(String nameFirstPinyin) {
        this.nameFirstPinyin = nameFirstPinyin;
    }

    public String getOrgNamePinyin() {
        return orgNamePinyin;
    }

    public void setOrgNamePinyin(String orgNamePinyin) {
        this.orgNamePinyin = orgNamePinyin;
    }

    public String getOrgNameFirstPinyin() {
        return orgNameFirstPinyin;
    }

    public void setOrgNameFirstPinyin(String orgNameFirstPinyin) {
        this.orgNameFirstPinyin = orgNameFirstPinyin;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
