/*
 * Records the tags a user has already tapped for one home entry: the entry's func and, for each
 * tag, its name with the begin and end times the server gave it. The serialized names match the
 * JSON that EnterTagsManager writes in saveToLocal and parses by hand in readLocalCache.
 */
package com.calnetor.irr.home.homev2.main.enter.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnterLocalTagBean {

    @SerializedName("func")
    private String mFunc;

    @SerializedName("tags")
    private List<ItemTagBean> mTags;

    public String getFunc() {
        return mFunc;
    }

    public void setFunc(String func) {
        this.mFunc = func;
    }

    public List<ItemTagBean> getTags() {
        return mTags;
    }

    public void setTags(List<ItemTagBean> tags) {
        this.mTags = tags;
    }

    /**
     * One tapped tag. The times are copied from the server tag at tap time, and getTag compares
     * them with the current server window.
     */
    public static class ItemTagBean {

        @SerializedName("tag")
        private String mTagName;

        @SerializedName("beginTime")
        private long mBeginTime;

        @SerializedName("endTime")
        private long mEndTime;

        public String getTagName() {
            return mTagName;
        }

        public void setTagName(String tagName) {
            this.mTagName = tagName;
        }

        public long getBeginTime() {
            return mBeginTime;
        }

        public void setBeginTime(long beginTime) {
            this.mBeginTime = beginTime;
        }

        public long getEndTime() {
            return mEndTime;
        }

        public void setEndTime(long endTime) {
            this.mEndTime = endTime;
        }
    }
}
