/*
 * Holds one row of the event list as plain mutable data. The row type is fixed when the row is
 * built, while the text, the last-row flag and the six event beans are set afterwards and start
 * out null or false. The event beans share BaseBean's fields and carry only what the server sent,
 * with nothing derived. VequSpoBean adds a grouping key and a field-by-field copy, so rows of one
 * issuance can be gathered and a closing row built from one of them.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.event.bean;

/**
 * One row of the watch list's event page: its row type, whether it is the last row of its stock's
 * group, the text shown, and the event it shows (one of the six kinds: performance notice, share
 * issue, dividend, unlocked shares, block trade, executive change, each with the fields of the
 * server's EventsForStocks item).
 */
public class SelfStockEventBean {

    /**
     * Final and set only by a constructor, so a row never changes kind; showing another kind takes
     * a new object.
     */
    private final SelfStockEventType type;
    /**
     * Stays false when the one-argument constructor is used, until setLastItem is called.
     */
    private boolean lastItem;
    private String content;
    /**
     * Each event field below starts null, and nothing here checks that the bean set matches type,
     * so any mix of them can be filled.
     */
    private PerformanceNoticeBean performanceNoticeBean;
    private VequSpoBean vequSpoBean;
    private EquDivBean equDivBean;
    private ShareFloatingBean shareFloatingBean;
    private BlockTradingBean blockTradingBean;
    private ExecutiveChgBean executiveChgBean;

    /**
     * Leaves lastItem at its default false, which is the same as calling the two-argument
     * constructor with false.
     */
    public SelfStockEventBean(SelfStockEventType type) {
        this.type = type;
    }

    /**
     * Sets both final type and lastItem in one step, for rows whose place in their group is
     * already known.
     */
    public SelfStockEventBean(SelfStockEventType type, boolean lastItem) {
        this.type = type;
        this.lastItem = lastItem;
    }

    public SelfStockEventType getType() {
        return type;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PerformanceNoticeBean getPerformanceNoticeBean() {
        return performanceNoticeBean;
    }

    public void setPerformanceNoticeBean(PerformanceNoticeBean performanceNoticeBean) {
        this.performanceNoticeBean = performanceNoticeBean;
    }

    public VequSpoBean getVequSpoBean() {
        return vequSpoBean;
    }

    public void setVequSpoBean(VequSpoBean vequSpoBean) {
        this.vequSpoBean = vequSpoBean;
    }

    public EquDivBean getEquDivBean() {
        return equDivBean;
    }

    public void setEquDivBean(EquDivBean equDivBean) {
        this.equDivBean = equDivBean;
    }

    public ShareFloatingBean getShareFloatingBean() {
        return shareFloatingBean;
    }

    public void setShareFloatingBean(ShareFloatingBean shareFloatingBean) {
        this.shareFloatingBean = shareFloatingBean;
    }

    public BlockTradingBean getBlockTradingBean() {
        return blockTradingBean;
    }

    public void setBlockTradingBean(BlockTradingBean blockTradingBean) {
        this.blockTradingBean = blockTradingBean;
    }

    public ExecutiveChgBean getExecutiveChgBean() {
        return executiveChgBean;
    }

    public void setExecutiveChgBean(ExecutiveChgBean executiveChgBean) {
        this.executiveChgBean = executiveChgBean;
    }

    /**
     * What every event kind has: its place in the server's list, the stock, the time it was
     * updated (the sort and section time), the announcement it comes from, and for share issues
     * how its row is merged with the others of the same issue (0 first of a group, 1 alone,
     * 2 further rows, 3 the merged dates row).
     */
    public static class BaseBean {
        /**
         * Defaults to 0 when the server value is never set, so an unset bean sorts alongside the
         * first item.
         */
        private int sequence;

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        private String stockId;

        public String getStockId() {
            return stockId;
        }

        public void setStockId(String stockId) {
            this.stockId = stockId;
        }

        private String stockName;

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        /**
         * Kept as the string received; nothing here parses or checks it, so any ordering by it
         * depends on the string's own form.
         */
        private String updateTime;

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        private String announcementId;

        public String getAnnouncementId() {
            return announcementId;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        /**
         * Defaults to 0, which the codes above read as "first of a group", so a share-issue row
         * whose merge type is never set counts as a group's first row.
         */
        private int mergeType;

        public int getMergeType() {
            return mergeType;
        }

        public void setMergeType(int mergeType) {
            this.mergeType = mergeType;
        }

    }

    /**
     * Performance notice fields as received; the text values and the two numeric incomes sit side
     * by side, and no field is worked out from another.
     */
    public static class PerformanceNoticeBean extends BaseBean {
        private String endDate;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        private String expnIncome;

        public String getExpnIncome() {
            return expnIncome;
        }

        public void setExpnIncome(String expnIncome) {
            this.expnIncome = expnIncome;
        }

        private String forecastCont;

        public String getForecastCont() {
            return forecastCont;
        }

        public void setForecastCont(String forecastCont) {
            this.forecastCont = forecastCont;
        }

        /**
         * A primitive double, so a missing value reads back as 0.0 and cannot be told apart from a
         * real zero.
         */
        private double income;

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        private String incomeChgr;

        public String getIncomeChgr() {
            return incomeChgr;
        }

        public void setIncomeChgr(String incomeChgr) {
            this.incomeChgr = incomeChgr;
        }

        /**
         * Like income, defaults to 0.0; any change rate is held separately in incomeChgr as a
         * string rather than computed from these two.
         */
        private double lastIncome;

        public double getLastIncome() {
            return lastIncome;
        }

        public void setLastIncome(double lastIncome) {
            this.lastIncome = lastIncome;
        }

        private String publishDate;

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        /**
         * reportType and reportTypeString are stored independently; setting one never updates the
         * other.
         */
        private String reportType;

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        private String reportTypeString;

        public String getReportTypeString() {
            return reportTypeString;
        }

        public void setReportTypeString(String reportTypeString) {
            this.reportTypeString = reportTypeString;
        }

    }

    /**
     * Share issue fields; several rows of one issuance are tied together by getCompareString and
     * the mergeType codes inherited from BaseBean.
     */
    public static class VequSpoBean extends BaseBean {
        private String advanceDate;

        public String getAdvanceDate() {
            return advanceDate;
        }

        public void setAdvanceDate(String advanceDate) {
            this.advanceDate = advanceDate;
        }

        /**
         * Defaults to 0.0 when unset, like every double field in these beans.
         */
        private double changePercent;

        public double getChangePercent() {
            return changePercent;
        }

        public void setChangePercent(double changePercent) {
            this.changePercent = changePercent;
        }

        /**
         * Getter and setter capitalise the name as getSASACApprovalDate and setSASACApprovalDate,
         * not as the field is spelled.
         */
        private String sASACApprovalDate;

        public String getSASACApprovalDate() {
            return sASACApprovalDate;
        }

        public void setSASACApprovalDate(String sASACApprovalDate) {
            this.sASACApprovalDate = sASACApprovalDate;
        }

        private String cSRCApprovalDate;

        public String getCSRCApprovalDate() {
            return cSRCApprovalDate;
        }

        public void setCSRCApprovalDate(String cSRCApprovalDate) {
            this.cSRCApprovalDate = cSRCApprovalDate;
        }

        private String eventProcedure;

        public String getEventProcedure() {
            return eventProcedure;
        }

        public void setEventProcedure(String eventProcedure) {
            this.eventProcedure = eventProcedure;
        }

        private String issueObject;

        public String getIssueObject() {
            return issueObject;
        }

        public void setIssueObject(String issueObject) {
            this.issueObject = issueObject;
        }

        /**
         * issuePrice, issueVol and sNIProceeds are numeric, while every date in this bean stays a
         * string.
         */
        private double issuePrice;

        public double getIssuePrice() {
            return issuePrice;
        }

        public void setIssuePrice(double issuePrice) {
            this.issuePrice = issuePrice;
        }

        private double issueVol;

        public double getIssueVol() {
            return issueVol;
        }

        public void setIssueVol(double issueVol) {
            this.issueVol = issueVol;
        }

        private String sMDeciPublDate;

        public String getSMDeciPublDate() {
            return sMDeciPublDate;
        }

        public void setSMDeciPublDate(String sMDeciPublDate) {
            this.sMDeciPublDate = sMDeciPublDate;
        }

        private double sNIProceeds;

        public double getSNIProceeds() {
            return sNIProceeds;
        }

        public void setSNIProceeds(double sNIProceeds) {
            this.sNIProceeds = sNIProceeds;
        }

        /**
         * The key that groups the rows of one issuance: the same stock and the same plan
         * announcement date (预案公告日).
         */
        public String getCompareString() {
            // Builds the key by string concatenation, so a null advanceDate becomes the text
            // "null"; for example stockId "000001" with no advance date gives "000001|null", and
            // every such row of that stock then shares one key.
            return getStockId() + "|" + advanceDate;
        }

        /**
         * A copy of the row, for the merged row that closes a group.
         */
        public static VequSpoBean copy(VequSpoBean source) {
            // A new instance whose fields are then filled one by one from source; a null source
            // throws NullPointerException at the first getter.
            VequSpoBean copy = new VequSpoBean();
            // Sequence is copied as well, so the copy and its source hold the same place in the
            // server's order.
            copy.setSequence(source.getSequence());
            copy.setStockId(source.getStockId());
            copy.setStockName(source.getStockName());
            copy.setUpdateTime(source.getUpdateTime());
            copy.setAnnouncementId(source.getAnnouncementId());
            // The copy keeps the source's mergeType, so marking it as the merged dates row (3)
            // takes a separate setMergeType call after copying.
            copy.setMergeType(source.getMergeType());
            copy.setAdvanceDate(source.getAdvanceDate());
            copy.setChangePercent(source.getChangePercent());
            copy.setSASACApprovalDate(source.getSASACApprovalDate());
            copy.setCSRCApprovalDate(source.getCSRCApprovalDate());
            copy.setEventProcedure(source.getEventProcedure());
            copy.setIssueObject(source.getIssueObject());
            copy.setIssuePrice(source.getIssuePrice());
            copy.setIssueVol(source.getIssueVol());
            copy.setSMDeciPublDate(source.getSMDeciPublDate());
            copy.setSNIProceeds(source.getSNIProceeds());
            // Every field is either a primitive or a String, so changing a field on the copy
            // through its setters leaves the source unchanged.
            return copy;
        }

    }

    /**
     * Dividend fields as received: the cash and ratio figures are doubles, while divProfit and
     * undivProfit are kept as strings.
     */
    public static class EquDivBean extends BaseBean {
        private String endDate;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * bonusPnt, profitPnt and transRatio are stored as given and are not worked out from
         * cashDiv or divRatio.
         */
        private double bonusPnt;

        public double getBonusPnt() {
            return bonusPnt;
        }

        public void setBonusPnt(double bonusPnt) {
            this.bonusPnt = bonusPnt;
        }

        private String cashDate;

        public String getCashDate() {
            return cashDate;
        }

        public void setCashDate(String cashDate) {
            this.cashDate = cashDate;
        }

        private double cashDiv;

        public double getCashDiv() {
            return cashDiv;
        }

        public void setCashDiv(double cashDiv) {
            this.cashDiv = cashDiv;
        }

        private String divDate;

        public String getDivDate() {
            return divDate;
        }

        public void setDivDate(String divDate) {
            this.divDate = divDate;
        }

        private String divProfit;

        public String getDivProfit() {
            return divProfit;
        }

        public void setDivProfit(String divProfit) {
            this.divProfit = divProfit;
        }

        private double divRatio;

        public double getDivRatio() {
            return divRatio;
        }

        public void setDivRatio(double divRatio) {
            this.divRatio = divRatio;
        }

        private String imPublishDate;

        public String getImPublishDate() {
            return imPublishDate;
        }

        public void setImPublishDate(String imPublishDate) {
            this.imPublishDate = imPublishDate;
        }

        private double profitPnt;

        public double getProfitPnt() {
            return profitPnt;
        }

        public void setProfitPnt(double profitPnt) {
            this.profitPnt = profitPnt;
        }

        /**
         * Has the same name as the publishDate of the other event beans, but each class holds its
         * own copy; BaseBean has no shared field for it.
         */
        private String publishDate;

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        private String recordDate;

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        private String shcPublishDate;

        public String getShcPublishDate() {
            return shcPublishDate;
        }

        public void setShcPublishDate(String shcPublishDate) {
            this.shcPublishDate = shcPublishDate;
        }

        private double transRatio;

        public double getTransRatio() {
            return transRatio;
        }

        public void setTransRatio(double transRatio) {
            this.transRatio = transRatio;
        }

        private String undivProfit;

        public String getUndivProfit() {
            return undivProfit;
        }

        public void setUndivProfit(String undivProfit) {
            this.undivProfit = undivProfit;
        }

    }

    /**
     * Unlocked-share fields; the three propotion values are stored as received, not computed from
     * the share counts beside them, so they need not agree with those counts.
     */
    public static class ShareFloatingBean extends BaseBean {
        private double accuMarketableAShares;

        public double getAccuMarketableAShares() {
            return accuMarketableAShares;
        }

        public void setAccuMarketableAShares(double accuMarketableAShares) {
            this.accuMarketableAShares = accuMarketableAShares;
        }

        private String floatingDate;

        public String getFloatingDate() {
            return floatingDate;
        }

        public void setFloatingDate(String floatingDate) {
            this.floatingDate = floatingDate;
        }

        private double marketableValues;

        public double getMarketableValues() {
            return marketableValues;
        }

        public void setMarketableValues(double marketableValues) {
            this.marketableValues = marketableValues;
        }

        private double newMarketableAShares;

        public double getNewMarketableAShares() {
            return newMarketableAShares;
        }

        public void setNewMarketableAShares(double newMarketableAShares) {
            this.newMarketableAShares = newMarketableAShares;
        }

        private double nonMarketableAShares;

        public double getNonMarketableAShares() {
            return nonMarketableAShares;
        }

        public void setNonMarketableAShares(double nonMarketableAShares) {
            this.nonMarketableAShares = nonMarketableAShares;
        }

        /**
         * Accessors follow the field's spelling exactly, as getOldMarkerbleAShares and
         * setOldMarkerbleAShares.
         */
        private double oldMarkerbleAShares;

        public double getOldMarkerbleAShares() {
            return oldMarkerbleAShares;
        }

        public void setOldMarkerbleAShares(double oldMarkerbleAShares) {
            this.oldMarkerbleAShares = oldMarkerbleAShares;
        }

        private double propotionNewAccu;

        public double getPropotionNewAccu() {
            return propotionNewAccu;
        }

        public void setPropotionNewAccu(double propotionNewAccu) {
            this.propotionNewAccu = propotionNewAccu;
        }

        private double propotionNewOld;

        public double getPropotionNewOld() {
            return propotionNewOld;
        }

        public void setPropotionNewOld(double propotionNewOld) {
            this.propotionNewOld = propotionNewOld;
        }

        private double propotionNewTotal;

        public double getPropotionNewTotal() {
            return propotionNewTotal;
        }

        public void setPropotionNewTotal(double propotionNewTotal) {
            this.propotionNewTotal = propotionNewTotal;
        }

        /**
         * shareSource is the only text field of this bean besides floatingDate; all share counts
         * and values are doubles defaulting to 0.0.
         */
        private String shareSource;

        public String getShareSource() {
            return shareSource;
        }

        public void setShareSource(String shareSource) {
            this.shareSource = shareSource;
        }

    }

    /**
     * Block trade fields; the buyer and seller are strings and the prices, volumes and rates are
     * doubles.
     */
    public static class BlockTradingBean extends BaseBean {
        private String buyerBD;

        public String getBuyerBD() {
            return buyerBD;
        }

        public void setBuyerBD(String buyerBD) {
            this.buyerBD = buyerBD;
        }

        private double closeRate;

        public double getCloseRate() {
            return closeRate;
        }

        public void setCloseRate(double closeRate) {
            this.closeRate = closeRate;
        }

        /**
         * Held separately from closeRate; nothing here relates either rate to tradePrice.
         */
        private double preCloseRate;

        public double getPreCloseRate() {
            return preCloseRate;
        }

        public void setPreCloseRate(double preCloseRate) {
            this.preCloseRate = preCloseRate;
        }

        private String sellerBD;

        public String getSellerBD() {
            return sellerBD;
        }

        public void setSellerBD(String sellerBD) {
            this.sellerBD = sellerBD;
        }

        /**
         * The trade date is a string here, apart from the updateTime inherited from BaseBean.
         */
        private String tradeDate;

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        private double tradePrice;

        public double getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(double tradePrice) {
            this.tradePrice = tradePrice;
        }

        private double tradeVal;

        public double getTradeVal() {
            return tradeVal;
        }

        public void setTradeVal(double tradeVal) {
            this.tradeVal = tradeVal;
        }

        private double tradeValRate;

        public double getTradeValRate() {
            return tradeValRate;
        }

        public void setTradeValRate(double tradeValRate) {
            this.tradeValRate = tradeValRate;
        }

        private double tradeVol;

        public double getTradeVol() {
            return tradeVol;
        }

        public void setTradeVol(double tradeVol) {
            this.tradeVol = tradeVol;
        }

    }

    /**
     * Executive change fields, all strings, so any date or status check falls to whoever reads
     * them.
     */
    public static class ExecutiveChgBean extends BaseBean {
        private String backgroudDesc;

        public String getBackgroudDesc() {
            return backgroudDesc;
        }

        public void setBackgroudDesc(String backgroudDesc) {
            this.backgroudDesc = backgroudDesc;
        }

        private String beginDate;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Null until set, since an unset String field stays null here rather than an empty string.
         */
        private String departureDate;

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        private String education;

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        private String gender;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        private String manageName;

        public String getManageName() {
            return manageName;
        }

        public void setManageName(String manageName) {
            this.manageName = manageName;
        }

        private String nationality;

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        private String newLeader;

        public String getNewLeader() {
            return newLeader;
        }

        public void setNewLeader(String newLeader) {
            this.newLeader = newLeader;
        }

        private String position;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        private String publishDate;

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        /**
         * Kept as the raw string received; no set of allowed values is enforced here.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
