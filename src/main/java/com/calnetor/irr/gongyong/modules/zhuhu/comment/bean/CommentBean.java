/*
 * Plain holder of one comment's values, set and read through accessors with no logic. Every field
 * but mine is a String, so the time arrives as text and an unset field reads null. mine is a
 * primitive and reads false when never set.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment.bean;

/**
 * One comment of an article's comment list: its text, author, time and whether it is the user's own.
 */
public class CommentBean {

    private String cid;
    private String comment;
    private String realName;
    private boolean mine;
    /**
     * Kept as text; no parsing or formatting happens here.
     */
    private String insertTime;
    private String principalName;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }
}
