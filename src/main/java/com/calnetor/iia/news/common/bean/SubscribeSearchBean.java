/*
 * Reply to a channel search: code and message around a wrapper object that holds a list of channel
 * names.
 */
package com.calnetor.iia.news.common.bean;

import java.util.List;

/**
 * The channels that match a typed keyword (code 1 is success).
 */
public class SubscribeSearchBean {
    /**
     * The success value is not checked anywhere in this class. It is a plain int that defaults to
     * 0.
     */
    private int code;
    private String message;
    /**
     * Null when the reply carries no result wrapper. Check it before reading getChannelSearchRes.
     */
    private SelfDefSearchResListBean selfDefSearchResList;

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

    public SelfDefSearchResListBean getSelfDefSearchResList() {
        return selfDefSearchResList;
    }

    public void setSelfDefSearchResList(SelfDefSearchResListBean selfDefSearchResList) {
        this.selfDefSearchResList = selfDefSearchResList;
    }

    /**
     * The matching channels.
     */
    public static class SelfDefSearchResListBean {
        /**
         * May be null or empty when nothing matched. Each element carries only a channel string.
         */
        private List<ChannelSearchResBean> channelSearchRes;

        public List<ChannelSearchResBean> getChannelSearchRes() {
            return channelSearchRes;
        }

        public void setChannelSearchRes(List<ChannelSearchResBean> channelSearchRes) {
            this.channelSearchRes = channelSearchRes;
        }

        /**
         * A channel name.
         */
        public static class ChannelSearchResBean {
            /**
             * The one field of the cell. It may be null if the element had no channel.
             */
            private String channel;

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

        }
    }
}
