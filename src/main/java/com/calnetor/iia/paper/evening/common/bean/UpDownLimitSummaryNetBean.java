/*
 * Holds a summary of up-limit and down-limit results: two counts, two ratios, access and paging
 * flags, and one list of per-security ListBean rows for each direction. The counts and the lists
 * are stored independently and nothing here derives one from the other. Whoever fills the bean
 * must keep them consistent. There is no behaviour beyond getters and setters.
 */
package com.calnetor.iia.paper.evening.common.bean;

import java.util.List;

public class UpDownLimitSummaryNetBean {

    /**
     * Primitive fields default to false or 0 when never set, so a missing value reads the same as
     * a real false or 0. The boolean getters use the isHasX form, which makes the bean property
     * names hasGoodsAuth and hasMore.
     */
    private boolean hasGoodsAuth;
    /**
     * The counts are not computed from the lists. For example, upLimitNum may be 30 while
     * upLimitList holds 10 rows, if that is what was set. Callers needing the row count must use
     * the list size.
     */
    private int upLimitNum;
    private int downLimitNum;
    private boolean hasMore;
    /**
     * The ratios are boxed Double, so an absent value stays null. This differs from the int
     * counts, which read 0, and callers must null-check before unboxing.
     */
    private Double topLimitRatio;
    private Double lowerLimitRatio;
    /**
     * Both lists are null until set. The setters keep and the getters return the same reference,
     * so the bean and its callers share one mutable list.
     */
    private List<ListBean> upLimitList;
    private List<ListBean> downLimitList;

    public boolean isHasGoodsAuth() {
        return hasGoodsAuth;
    }

    public void setHasGoodsAuth(boolean hasGoodsAuth) {
        this.hasGoodsAuth = hasGoodsAuth;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public Double getTopLimitRatio() {
        return topLimitRatio;
    }

    public void setTopLimitRatio(Double topLimitRatio) {
        this.topLimitRatio = topLimitRatio;
    }

    public Double getLowerLimitRatio() {
        return lowerLimitRatio;
    }

    public void setLowerLimitRatio(Double lowerLimitRatio) {
        this.lowerLimitRatio = lowerLimitRatio;
    }

    public int getUpLimitNum() {
        return upLimitNum;
    }

    public void setUpLimitNum(int upLimitNum) {
        this.upLimitNum = upLimitNum;
    }

    public int getDownLimitNum() {
        return downLimitNum;
    }

    public void setDownLimitNum(int downLimitNum) {
        this.downLimitNum = downLimitNum;
    }

    public List<ListBean> getUpLimitList() {
        return upLimitList;
    }

    public void setUpLimitList(List<ListBean> upLimitList) {
        this.upLimitList = upLimitList;
    }

    public List<ListBean> getDownLimitList() {
        return downLimitList;
    }

    public void setDownLimitList(List<ListBean> downLimitList) {
        this.downLimitList = downLimitList;
    }

    /**
     * One security row in an up-limit or down-limit list. It mixes primitives, which default to 0,
     * with boxed Double fields, which stay null when unset.
     */
    public static class ListBean {

        private String ticker;
        private String secShortName;
        private Double chgPct;
        private Double predProb;
        private Double bidVolume;
        private Double bidValue;
        private Double sealingRatio;
        /**
         * openLimitTimes and limitNum are int, so an absent value reads as 0 and cannot be told
         * apart from a real zero.
         */
        private int openLimitTimes;
        private String limitType;
        /**
         * firstLimit and lastLimit are kept as raw strings with no parsing here. Any formatting or
         * ordering of these values is left to callers.
         */
        private String firstLimit;
        private String lastLimit;
        private int limitNum;
        private Double negMarketValue;
        private Double sentiment;

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getSecShortName() {
            return secShortName;
        }

        public void setSecShortName(String secShortName) {
            this.secShortName = secShortName;
        }

        public Double getChgPct() {
            return chgPct;
        }

        public void setChgPct(Double chgPct) {
            this.chgPct = chgPct;
        }

        public Double getPredProb() {
            return predProb;
        }

        public void setPredProb(Double predProb) {
            this.predProb = predProb;
        }

        public Double getBidVolume() {
            return bidVolume;
        }

        public void setBidVolume(Double bidVolume) {
            this.bidVolume = bidVolume;
        }

        public Double getBidValue() {
            return bidValue;
        }

        public void setBidValue(Double bidValue) {
            this.bidValue = bidValue;
        }

        public Double getSealingRatio() {
            return sealingRatio;
        }

        public void setSealingRatio(Double sealingRatio) {
            this.sealingRatio = sealingRatio;
        }

        public int getOpenLimitTimes() {
            return openLimitTimes;
        }

        public void setOpenLimitTimes(int openLimitTimes) {
            this.openLimitTimes = openLimitTimes;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getFirstLimit() {
            return firstLimit;
        }

        public void setFirstLimit(String firstLimit) {
            this.firstLimit = firstLimit;
        }

        public String getLastLimit() {
            return lastLimit;
        }

        public void setLastLimit(String lastLimit) {
            this.lastLimit = lastLimit;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public Double getNegMarketValue() {
            return negMarketValue;
        }

        public void setNegMarketValue(Double negMarketValue) {
            this.negMarketValue = negMarketValue;
        }

        public Double getSentiment() {
            return sentiment;
        }

        public void setSentiment(Double sentiment) {
            this.sentiment = sentiment;
        }
    }
}
