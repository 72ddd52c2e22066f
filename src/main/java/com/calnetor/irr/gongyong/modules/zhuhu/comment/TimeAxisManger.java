/*
 * Keeps one set of time-axis strings for each zone type in a single enum singleton. Callers can
 * record which dates a zone has already produced and then check whether a new item's date was seen
 * before. A set keeps its contents until clear is called for that zone.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment;

import java.util.HashSet;

/**
 * 首页列表是混合的,通过不同的锚点对应不同的接口
 * 通过时间轴来判断出是首页的'评论','晨会分享','研究报告'属于同一天,需不需要合并
 */
public enum TimeAxisManger {
    INSTANCE;

    private HashSet<String> mCommentDateSet = new HashSet<>();
    private HashSet<String> mMorningMeetingDateSet = new HashSet<>();
    private HashSet<String> mResearchReportDateSet = new HashSet<>();

    /**
     * Matching is exact string equality within one zone's set only. A date recorded for COMMENT
     * does not count for MEETING or REPORT. type must be non-null, because switching on a null
     * enum throws NullPointerException.
     */
    public boolean contains(String timeAxis, EZoneType type) {
        switch (type) {
            case COMMENT:
                return mCommentDateSet.contains(timeAxis);
            case MEETING:
                return mMorningMeetingDateSet.contains(timeAxis);
            case REPORT:
                return mResearchReportDateSet.contains(timeAxis);
        }
        // Reached only by a zone constant that has no case above.
        return false;
    }

    /**
     * Adding a date that is already present leaves the set unchanged.
     */
    public void add(String timeAxis, EZoneType type) {
        switch (type) {
            case COMMENT:
                mCommentDateSet.add(timeAxis);
                break;
            case MEETING:
                mMorningMeetingDateSet.add(timeAxis);
                break;
            case REPORT:
                mResearchReportDateSet.add(timeAxis);
                break;
        }
    }

    /**
     * Empties only the given zone's set and leaves the other two zones' dates untouched.
     */
    public void clear(EZoneType type) {
        switch (type) {
            case COMMENT:
                mCommentDateSet.clear();
                break;
            case MEETING:
                mMorningMeetingDateSet.clear();
                break;
            case REPORT:
                mResearchReportDateSet.clear();
                break;
        }
    }

}
