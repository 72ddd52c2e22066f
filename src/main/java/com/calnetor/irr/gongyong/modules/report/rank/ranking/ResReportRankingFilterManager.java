/*
 * Holds the filter and sort choices for the analyst and organization ranking tabs in one enum
 * singleton, and turns them into request parameter strings. Rating count, expected-increase index
 * and industry are stored per tab in SharedPreferences through SPUtils. Sort field and order, time
 * period, analyst type and year are kept only in memory. setFilterType picks the tab that the save
 * methods write to, so it has to run before any save call. The in-memory setters, and
 * notifyFilterChanged for the stored values, push a BUS_EVENT_FILTER_CHANGED string onto a shared
 * relay that listeners reach through getBus.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import android.text.TextUtils;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.my.utils.SPUtils;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

/**
 * 描述：研报排名筛选项结果
 */
public enum  ResReportRankingFilterManager {
    INSTANCE;

    /**
     * Serialized, so accept may be called from several threads. As a PublishRelay it delivers only
     * to subscribers attached at the moment of emission, and it has no terminal events.
     */
    private Relay<Object> mBus;

    public Relay<Object> getBus() {
        return mBus;
    }

    /**
     * Tab that the save methods persist under; it stays null until setFilterType is called.
     */
    private EFilterType mFilterType;

    /**
     * 研报评级
     */
    private int mRatingCount = 0;
    /**
     * 预期涨幅
     */
    private int mRatingIndex = 2;
    /**
     * 所属行业
     */
    private String mIndustry = "";

    /**
     * Sort choices start as changeRate descending, and resetOrders puts them back to these values.
     */
    private String mAnalystSortField = "changeRate";
    private String mAnalystSortOrder = "desc";
    private String mOrganizationSortField = "changeRate";
    private String mOrganizationSortOrder = "desc";

    /**
     * Indices into the timeArr resource array. getBeginDate maps the same index to a month offset.
     */
    private int mAnalystTimePeriodIndex = 0;
    private int mOrganizationTimePeriodIndex = 0;

    private int mAnalystTypeIndex = 0;

    /**
     * Evaluated once, when the enum is first loaded, so the default year does not change while the
     * process runs.
     */
    private String mAnalystYear = GlobalUtil.beforeYear(1);
    private String mOrganizationYear = GlobalUtil.beforeYear(1);

    ResReportRankingFilterManager() {
        init();
    }

    private void init() {
        mBus = PublishRelay.create().toSerialized();
    }

    /**
     * For ANALYST and ORGANIZATION the value is read from SharedPreferences on every call, and it
     * is 3 when nothing was saved. Only other types fall back to the in-memory field.
     */
    public int getRatingCount(EFilterType type) {
        switch (type){
            case ANALYST:
                return ((int) SPUtils.get(Utils.getContext(), SP_RANKING.ANALYST.COUNT_FILTER, 3));
            case ORGANIZATION:
                return ((int) SPUtils.get(Utils.getContext(), SP_RANKING.ORGANIZATION.COUNT_FILTER, 3));
            default:
                return mRatingCount;
        }
    }

    /**
     * Same lookup as getRatingCount, but with a default of 2 when nothing was saved.
     */
    public int getRatingIndex(EFilterType type) {
        switch (type){
            case ANALYST:
                return ((int) SPUtils.get(Utils.getContext(), SP_RANKING.ANALYST.RATE_FILTER, 2));
            case ORGANIZATION:
                return ((int) SPUtils.get(Utils.getContext(), SP_RANKING.ORGANIZATION.RATE_FILTER, 2));
            default:
                return mRatingIndex;
        }
    }

    /**
     * Same lookup again; an industry that was never saved comes back as an empty string.
     */
    public String getIndustry(EFilterType type) {
        switch (type){
            case ANALYST:
                return ((String) SPUtils.get(Utils.getContext(), SP_RANKING.ANALYST.INDUSTRY_FILTER, ""));
            case ORGANIZATION:
                return ((String) SPUtils.get(Utils.getContext(), SP_RANKING.ORGANIZATION.INDUSTRY_FILTER, ""));
            default:
                return mIndustry;
        }
    }

    /**
     * Copies the tab's stored values into the in-memory fields. A null type skips the load and
     * leaves the fields as they were.
     */
    public void setFilterType(EFilterType type) {
        mFilterType = type;
        if(type != null){
            switch (type){
                case ANALYST:
                    mRatingCount = (int) SPUtils.get(Utils.getContext(), SP_RANKING.ANALYST.COUNT_FILTER, 3);
                    mRatingIndex = (int) SPUtils.get(Utils.getContext(), SP_RANKING.ANALYST.RATE_FILTER, 2);
                    mIndustry = (String) SPUtils.get(Utils.getContext(), SP_RANKING.ANALYST.INDUSTRY_FILTER, "");
                    break;
                case ORGANIZATION:
                    mRatingCount = (int) SPUtils.get(Utils.getContext(), SP_RANKING.ORGANIZATION.COUNT_FILTER, 3);
                    mRatingIndex = (int) SPUtils.get(Utils.getContext(), SP_RANKING.ORGANIZATION.RATE_FILTER, 2);
                    mIndustry = (String) SPUtils.get(Utils.getContext(), SP_RANKING.ORGANIZATION.INDUSTRY_FILTER, "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Updates memory and persists under the current tab's key. No bus event is sent here, so
     * callers follow up with notifyFilterChanged once all choices are saved.
     */
    public void saveRatingCount(int ratingCount) {
        mRatingCount = ratingCount;
        switch (mFilterType){
            case ANALYST:
                SPUtils.put(Utils.getContext(), SP_RANKING.ANALYST.COUNT_FILTER, ratingCount);
                break;
            case ORGANIZATION:
                SPUtils.put(Utils.getContext(), SP_RANKING.ORGANIZATION.COUNT_FILTER, ratingCount);
                break;
            default:
                break;
        }
    }

    public void saveRatingIndex(int ratingIndex) {
        mRatingIndex = ratingIndex;
        switch (mFilterType){
            case ANALYST:
                SPUtils.put(Utils.getContext(), SP_RANKING.ANALYST.RATE_FILTER, ratingIndex);
                break;
            case ORGANIZATION:
                SPUtils.put(Utils.getContext(), SP_RANKING.ORGANIZATION.RATE_FILTER, ratingIndex);
                break;
            default:
                break;
        }
    }

    public void saveIndustry(String industry) {
        mIndustry = industry;
        switch (mFilterType){
            case ANALYST:
                SPUtils.put(Utils.getContext(), SP_RANKING.ANALYST.INDUSTRY_FILTER, industry);
                break;
            case ORGANIZATION:
                SPUtils.put(Utils.getContext(), SP_RANKING.ORGANIZATION.INDUSTRY_FILTER, industry);
                break;
            default:
                break;
        }
    }

    /**
     * Emits the tab's event string; other types emit nothing.
     */
    public void notifyFilterChanged(EFilterType filterType) {
        switch (filterType){
            case ANALYST:
                mBus.accept(BUS_EVENT_FILTER_CHANGED.ANALYST);
                break;
            case ORGANIZATION:
                mBus.accept(BUS_EVENT_FILTER_CHANGED.ORGANIZATION);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the label at the stored index in timeArr, so the index must lie within that array.
     */
    public String getAnalystTimePeriod() {
        return ConstantUtils.getResArrayList(R.array.timeArr).get(mAnalystTimePeriodIndex);
    }

    public String getOrganizationTimePeriod() {
        return ConstantUtils.getResArrayList(R.array.timeArr).get(mOrganizationTimePeriodIndex);
    }

    public String getAnalystType() {
        return ConstantUtils.getResArrayList(R.array.typeArr).get(mAnalystTypeIndex);
    }

    /**
     * Unlike the stored filters, the sort, period and type setters emit their tab's event at once.
     */
    public void setAnalystSort(String field, String order) {
        mAnalystSortField = field;
        mAnalystSortOrder = order;
        mBus.accept(BUS_EVENT_FILTER_CHANGED.ANALYST);
    }

    public void setOrganizationSort(String field, String order) {
        mOrganizationSortField = field;
        mOrganizationSortOrder = order;
        mBus.accept(BUS_EVENT_FILTER_CHANGED.ORGANIZATION);
    }

    public void setAnalystTimePeriodIndex(int index) {
        mAnalystTimePeriodIndex = index;
        mBus.accept(BUS_EVENT_FILTER_CHANGED.ANALYST);
    }

    public void setOrganizationTimePeriodIndex(int index) {
        mOrganizationTimePeriodIndex = index;
        mBus.accept(BUS_EVENT_FILTER_CHANGED.ORGANIZATION);
    }

    public void setAnalystTypeIndex(int index) {
        mAnalystTypeIndex = index;
        mBus.accept(BUS_EVENT_FILTER_CHANGED.ANALYST);
    }

    /**
     * Year changes emit the separate NEW_FORTUNE events instead of the plain tab events.
     */
    public void setAnalystYear(String year) {
        mAnalystYear = year;
        mBus.accept(BUS_EVENT_FILTER_CHANGED.NEW_FORTUNE_ANALYSY);
    }

    public void setOrganizationYear(String year) {
        mOrganizationYear = year;
        mBus.accept(BUS_EVENT_FILTER_CHANGED.NEW_FORTUNE_ORGANIZATION);
    }

    /**
     * Restores only the sort fields and orders. Time period, type and year keep their values
     * across screens because the enum instance outlives them.
     */
    public void resetOrders() {
        mAnalystSortField = "changeRate";
        mOrganizationSortField = "changeRate";
        mAnalystSortOrder = "desc";
        mOrganizationSortOrder = "desc";
    }

    /**
     * Reads from the same source as getRatingCount; for example, an analyst count that was never
     * saved yields "3".
     */
    public String ratingCountParams(EFilterType type) {
        return String.valueOf(getRatingCount(type));
    }

    /**
     * Maps indices 1 to 4 onto fixed increase fractions. The default index 2 yields "0.1", while 0
     * or any other index yields an empty string.
     */
    public String ratingParams(EFilterType type) {
        switch (getRatingIndex(type)){
            case 1:
                return "0.05";
            case 2:
                return "0.1";
            case 3:
                return "0.15";
            case 4:
                return "0.20";
            default:
                return "";
        }
    }

    public String industryParams(EFilterType type) {
        // The fixed string compared here is the title the presenter gives the first industry
        // entry. Choosing that entry therefore sends an empty industry.
        return TextUtils.equals(getIndustry(type), "\u4e0d\u9650") ? "" : getIndustry(type);
    }

    /**
     * Uses the tab's own time period index; other types take the 3-month offset directly.
     */
    public String beginDateParams(EFilterType type) {
        switch (type) {
            case ANALYST:
                return getBeginDate(mAnalystTimePeriodIndex);
            case ORGANIZATION:
                return getBeginDate(mOrganizationTimePeriodIndex);
            default:
                return GlobalUtil.beforeMonthDate(-3);
        }
    }

    public String endDateParams() {
        return GlobalUtil.nowDate();
    }

    /**
     * True for any analyst type index other than 0.
     */
    public boolean isNewFortuneParams() {
        return mAnalystTypeIndex != 0;
    }

    public String yearParams(EFilterType type) {
        switch (type) {
            case ANALYST:
                return mAnalystYear;
            case ORGANIZATION:
                return mOrganizationYear;
            default:
                return "";
        }
    }

    public String sortFieldParams(EFilterType type) {
        switch (type){
            case ANALYST:
                return mAnalystSortField;
            case ORGANIZATION:
                return mOrganizationSortField;
            default:
                return "";
        }
    }

    public String sortOrderParams(EFilterType type) {
        switch (type){
            case ANALYST:
                return mAnalystSortOrder;
            case ORGANIZATION:
                return mOrganizationSortOrder;
            default:
                return "";
        }
    }

    /**
     * Maps indices 0, 1, 2 and 3 to month offsets -3, -6, -12 and -36 for
     * GlobalUtil.beforeMonthDate. For example, index 2 passes -12, and an unknown index falls back
     * to -3.
     */
    public String getBeginDate(int index) {
        switch (index) {
            case 0:
                return GlobalUtil.beforeMonthDate(-3);
            case 1:
                return GlobalUtil.beforeMonthDate(-6);
            case 2:
                return GlobalUtil.beforeMonthDate(-12);
            case 3:
                return GlobalUtil.beforeMonthDate(-36);
            default:
                return GlobalUtil.beforeMonthDate(-3);
        }
    }

    /**
     * Event payloads sent on the bus; listeners tell the tabs apart by comparing these strings.
     */
    public static class BUS_EVENT_FILTER_CHANGED {
        public static final String ANALYST = "BUS_EVENT_ANALYST_FILTER_CHANGED";
        public static final String ORGANIZATION = "BUS_EVENT_ORGANIZATION_FILTER_CHANGED";

        public static final String NEW_FORTUNE_ANALYSY = "BUS_EVENT_NEW_FORTUNE_ANALYST_FILTER_CHANGED";
        public static final String NEW_FORTUNE_ORGANIZATION = "BUS_EVENT_NEW_FORTUNE_ORGANIZATION_FILTER_CHANGED";
    }

    /**
     * Separate SharedPreferences keys per tab, so analyst and organization filters persist
     * independently.
     */
    public static class SP_RANKING {
        static class ANALYST {
            static final String COUNT_FILTER = "sp_ranking_analyst_count_filter";
            static final String RATE_FILTER = "sp_ranking_analyst_rate_filter";
            static final String INDUSTRY_FILTER = "sp_ranking_analyst_industry_filter";
        }

        static class ORGANIZATION {
            static final String COUNT_FILTER = "sp_ranking_organization_count_filter";
            static final String RATE_FILTER = "sp_ranking_organization_rate_filter";
            static final String INDUSTRY_FILTER = "sp_ranking_organization_industry_filter";
        }
    }

}
