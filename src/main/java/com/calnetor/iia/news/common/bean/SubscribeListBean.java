/*
 * Reply holding the user's subscription rules behind two levels of wrapping. The reply object
 * holds a list wrapper, and the wrapper holds the rule list itself.
 */
package com.calnetor.iia.news.common.bean;

import java.util.List;

/**
 * The user's subscriptions as the server keeps them (code above 0 is success).
 */
public class SubscribeListBean {
    private int code;
    private String message;
    /**
     * Either this wrapper or its inner list can be null. A reader needs a null check at each level
     * before iterating, for example getInfoNewsSubscribeRuleList() and then
     * getInfoNewsSubscribeRule().
     */
    private InfoNewsSubscribeRuleListBean infoNewsSubscribeRuleList;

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

    public InfoNewsSubscribeRuleListBean getInfoNewsSubscribeRuleList() {
        return infoNewsSubscribeRuleList;
    }

    public void setInfoNewsSubscribeRuleList(InfoNewsSubscribeRuleListBean infoNewsSubscribeRuleList) {
        this.infoNewsSubscribeRuleList = infoNewsSubscribeRuleList;
    }

    /**
     * The rules, in the user's order.
     */
    public static class InfoNewsSubscribeRuleListBean {
        /**
         * The list is stored and returned as the same reference. Its order is exactly the order it
         * was set or parsed in.
         */
        private List<InfoNewsSubscribeRuleBean> infoNewsSubscribeRule;

        public List<InfoNewsSubscribeRuleBean> getInfoNewsSubscribeRule() {
            return infoNewsSubscribeRule;
        }

        public void setInfoNewsSubscribeRule(List<InfoNewsSubscribeRuleBean> infoNewsSubscribeRule) {
            this.infoNewsSubscribeRule = infoNewsSubscribeRule;
        }

        /**
         * A subscription rule: its server id and keyword.
         */
        public static class InfoNewsSubscribeRuleBean {
            /**
             * A primitive int, so a rule without an id reads as 0.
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
}
