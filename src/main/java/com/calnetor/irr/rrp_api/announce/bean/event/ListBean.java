/*
 * Holds one announcement event of any kind in a single flat shape: shared identity and time
 * fields, then groups of fields that only some event kinds use. A given event leaves the other
 * groups' fields null, or at 0 and false for the few primitives, so readers must null-check every
 * boxed getter. Every field has a getter. Only the identity, lock-up and dividend fields and the
 * highlight flag have setters.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

/**
 * 一条公告事件。各类事件（EType）共用一个结构，只用到各自的字段。金额与股数的单位见各条目的展示。
 */
public class ListBean {
    /**
     * ticker, stockId and tickerSymbol are three separate identifiers with no link kept between
     * them. Only ticker and tickerSymbol have setters, so stockId cannot be aligned with them
     * after population.
     */
    private String ticker;
    private String stockId;
    private String tickerSymbol;
    private String stockName;
    /**
     * stockName and secShortName are also independent of each other; setSecShortName changes only
     * the latter.
     */
    private String secShortName;
    /**
     * announcementId is a boxed Long that may be null, while annoId is a primitive long that reads
     * 0 when absent. Read the one that the source of the data actually fills.
     */
    private Long announcementId;
    private long annoId;
    /**
     * eventDesc can be rewritten through its setter after population.
     */
    private String eventDesc;
    private String reportType;
    /**
     * Every date in this class is a String with no format enforced here, so comparing or sorting
     * dates relies on their text form.
     */
    private String reportDate;
    private String endDate;
    private String beginDate;
    private String publishDate;
    private String tradeDate;
    /**
     * scannedTime, actPubtime and updateTime are boxed Longs and may be null; unbox them only
     * after a check.
     */
    private Long scannedTime;
    private Long actPubtime;
    private Long updateTime;
    /** 列表页标出需要突出显示的事件 */
    private boolean shouldRenderBackground;
    // 定期报告
    private Double incomeAttr;
    /**
     * The growth ratio and expnIncAPML are boxed Doubles like the other amounts, so they are null
     * when the event is not a periodic report.
     */
    private Double incomeAttrGrowthRatio;
    private Double expnIncAPML;
    // 董事会
    private String propType;
    private String meetDate;
    // 重要交易、股权变更
    private String changeType;
    private Double avgPrice;
    private String shareChanges;
    private Double propChanges;
    private String holderName;
    private String changeReason;
    private Double sharePcntChange;
    // 业绩预告
    private String expnIncome;
    private String incomeChgr;
    private Double lastIncome;
    // 重要合同
    private String reportProgress;
    private String projectName;
    private Double contractGrand;
    private Double biddingAmount;
    // 大宗交易
    private Double tradePrice;
    private Double tradeVol;
    private Double tradeValRate;
    private Double preCloseRate;
    private Double closeRate;
    // 高管变动
    private String position;
    private String status;
    private String manageName;
    private String departureDate;
    // 股权质押
    private String orgName;
    private Double involvesum;
    private String thawDate;
    // 解禁
    private String shareProperty;
    private String floatDate;
    private Double floatNum;
    private Double floatValue;
    private Double capitalRatio;
    // 分红送转
    private Double divRatio;
    private Double transRatio;
    private Double cashDiv;
    private String recordDate;
    private String divDate;
    // 增发、配股
    private String eventProcedure;
    private Double issuePrice;
    private Double issueVol;
    private Double SNIProceeds;
    private Double allotmentPrice;
    private Double allotmentRatio;
    private Double prePlaShareNum;
    private String listDate;
    private String exchangeCD;
    private String cashDate;

    public String getTicker() {
        return ticker;
    }

    public String getStockId() {
        return stockId;
    }

    public String getTickerSymbol() {
        return tickerSymbol;
    }

    public String getStockName() {
        return stockName;
    }

    public String getSecShortName() {
        return secShortName;
    }

    public Long getAnnouncementId() {
        return announcementId;
    }

    public long getAnnoId() {
        return annoId;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public Long getScannedTime() {
        return scannedTime;
    }

    public Long getActPubtime() {
        return actPubtime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * Defaults to false. Code sets this flag rather than deriving it from the event fields, so it
     * has to be set again on each newly built instance.
     */
    public boolean isShouldRenderBackground() {
        return shouldRenderBackground;
    }

    public void setShouldRenderBackground(boolean shouldRenderBackground) {
        this.shouldRenderBackground = shouldRenderBackground;
    }

    public Double getIncomeAttr() {
        return incomeAttr;
    }

    public Double getIncomeAttrGrowthRatio() {
        return incomeAttrGrowthRatio;
    }

    public Double getExpnIncAPML() {
        return expnIncAPML;
    }

    public String getPropType() {
        return propType;
    }

    public String getMeetDate() {
        return meetDate;
    }

    public String getChangeType() {
        return changeType;
    }

    public Double getAvgPrice() {
        return avgPrice;
    }

    public String getShareChanges() {
        return shareChanges;
    }

    public Double getPropChanges() {
        return propChanges;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public Double getSharePcntChange() {
        return sharePcntChange;
    }

    public String getExpnIncome() {
        return expnIncome;
    }

    public String getIncomeChgr() {
        return incomeChgr;
    }

    public Double getLastIncome() {
        return lastIncome;
    }

    public String getReportProgress() {
        return reportProgress;
    }

    public String getProjectName() {
        return projectName;
    }

    public Double getContractGrand() {
        return contractGrand;
    }

    public Double getBiddingAmount() {
        return biddingAmount;
    }

    public Double getTradePrice() {
        return tradePrice;
    }

    public Double getTradeVol() {
        return tradeVol;
    }

    public Double getTradeValRate() {
        return tradeValRate;
    }

    public Double getPreCloseRate() {
        return preCloseRate;
    }

    public Double getCloseRate() {
        return closeRate;
    }

    public String getPosition() {
        return position;
    }

    public String getStatus() {
        return status;
    }

    public String getManageName() {
        return manageName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public Double getInvolvesum() {
        return involvesum;
    }

    public String getThawDate() {
        return thawDate;
    }

    public String getShareProperty() {
        return shareProperty;
    }

    public String getFloatDate() {
        return floatDate;
    }

    public Double getFloatNum() {
        return floatNum;
    }

    public Double getFloatValue() {
        return floatValue;
    }

    public Double getCapitalRatio() {
        return capitalRatio;
    }

    public Double getDivRatio() {
        return divRatio;
    }

    public Double getTransRatio() {
        return transRatio;
    }

    public Double getCashDiv() {
        return cashDiv;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getDivDate() {
        return divDate;
    }

    public String getEventProcedure() {
        return eventProcedure;
    }

    public Double getIssuePrice() {
        return issuePrice;
    }

    public Double getIssueVol() {
        return issueVol;
    }

    public Double getSNIProceeds() {
        return SNIProceeds;
    }

    public Double getAllotmentPrice() {
        return allotmentPrice;
    }

    public Double getAllotmentRatio() {
        return allotmentRatio;
    }

    public Double getPrePlaShareNum() {
        return prePlaShareNum;
    }

    public String getListDate() {
        return listDate;
    }

    public String getExchangeCD() {
        return exchangeCD;
    }

    public String getCashDate() {
        return cashDate;
    }

    /**
     * The setters below are plain assignments with no validation; they accept null, which replaces
     * any existing value.
     */
    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setTickerSymbol(String tickerSymbol) {
        this.tickerSymbol = tickerSymbol;
    }

    public void setExchangeCD(String exchangeCD) {
        this.exchangeCD = exchangeCD;
    }

    public void setSecShortName(String secShortName) {
        this.secShortName = secShortName;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFloatDate(String floatDate) {
        this.floatDate = floatDate;
    }

    public void setFloatNum(Double floatNum) {
        this.floatNum = floatNum;
    }

    public void setFloatValue(Double floatValue) {
        this.floatValue = floatValue;
    }

    public void setCapitalRatio(Double capitalRatio) {
        this.capitalRatio = capitalRatio;
    }

    public void setDivRatio(Double divRatio) {
        this.divRatio = divRatio;
    }

    public void setTransRatio(Double transRatio) {
        this.transRatio = transRatio;
    }

    public void setCashDiv(Double cashDiv) {
        this.cashDiv = cashDiv;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setCashDate(String cashDate) {
        this.cashDate = cashDate;
    }
}
