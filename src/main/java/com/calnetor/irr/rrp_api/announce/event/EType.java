package com.calnetor.irr.rrp_api.announce.event;

/**
 * 公告事件类型：type 为接口中的类型值（30000 及以上为提醒类事件，不进入标题列表），tag 为英文事件名，
 * title 为展示的标题。
 */
public enum EType {
    IMPORTANT_TRADING(1, "importantTrading", "重要交易"),
    PERFORMANCE_NOTICE(2, "performanceNotice", "业绩预告"),
    VEQUSPO(3, "vequSpo", "定向增发"),
    EQUDIV(4, "equDiv", "分红送转"),
    BLOCK_TRADING(5, "blockTrading", "大宗交易"),
    EXECUTIVE_CHANGES(6, "executiveChanges", "高管变动"),
    RIGHTS_CHANGE(7, "rightsChange", "股权变更"),
    IMPORTANT_CONTRACT(8, "importantContract", "重要合同"),
    REGULAR_ACCOUNTING(9, "regularAccounting", "定期报告"),
    BOARD_NOTICE(10, "boardNotice", "董事会"),
    RATIONED_SHARES(11, "rationedShares", "配股"),
    SHARE_FLOATING_NEW(12, "shareFloatingNew", "股份变动"),
    SHARE_PLEDGE(13, "sharePledge", "股权质押"),
    T_SUSPENSION(30001, "suspension", "停牌"),
    T_RESUMPTION(30002, "resumption", "复牌"),
    T_SHARE_FLOATING(30003, "shareFloating", "限售解禁"),
    T_DIVIDEND_TRANSFER(30004, "dividendTransfer", "分红转增"),
    T_FINANCIAL_DISCLOSURE(30005, "financialDisclosure", "财报披露"),
    T_SHAREHOLDERS_MEETING(30006, "shareholdersMeeting", "股东大会"),
    T_TENDER_OFFER_DEADLINE(30007, "tenderOfferDeadline", "要约收购截止"),
    T_EQUITY_PLEDGE_DEADLINE(30008, "equityPledgeDeadline", "股权质押到期"),
    T_REPURCHASE_DEADLINE(30009, "repurchaseDeadline", "回购截止"),
    T_MEETING(30010, "meeting", "会议"),
    T_CONVERTIBLE_BOND_PRE_ISSUANCE(30011, "convertibleBondPreIssuance", "可转债预发行");

    private final int type;
    private final String tag;
    private final String title;

    EType(int type, String tag, String title) {
        this.type = type;
        this.tag = tag;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
