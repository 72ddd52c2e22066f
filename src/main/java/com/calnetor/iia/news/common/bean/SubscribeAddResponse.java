/*
 * Reply to adding a subscription: the code and message, plus the rule the server created.
 */
package com.calnetor.iia.news.common.bean;

/**
 * The reply to a new subscription: the rule the server made (its uid).
 */
public class SubscribeAddResponse {
    private int code;
    private String message;
    /**
     * Null when the reply carries no rule object, so check it before calling getUid.
     */
    private InfoNewsSubscribeRuleBean infoNewsSubscribeRule;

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

    public InfoNewsSubscribeRuleBean getInfoNewsSubscribeRule() {
        return infoNewsSubscribeRule;
    }

    public void setInfoNewsSubscribeRule(InfoNewsSubscribeRuleBean infoNewsSubscribeRule) {
        this.infoNewsSubscribeRule = infoNewsSubscribeRule;
    }

    /**
     * A subscription rule: its server id and keyword.
     */
    public static class InfoNewsSubscribeRuleBean {
        /**
         * A primitive int, so a missing uid reads as 0. This nested class is separate from
         * SubscribeListBean's rule class even though its fields match, so one cannot be assigned
         * to the other.
         */
        private int uid;
        private String name;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
