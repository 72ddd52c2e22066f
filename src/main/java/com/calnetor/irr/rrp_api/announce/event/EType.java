/*
 * Lists the announcement event kinds, each fixed to four values: a numeric type, an English tag, a
 * display title and a description, all read through getters. The enum offers no lookup from a
 * number or a tag, so code that starts from a type value or tag has to scan values() and compare.
 * Declaration order sets ordinal() and the order of values(), so inserting a constant shifts both.
 */
package com.calnetor.irr.rrp_api.announce.event;

/**
 * 公告事件类型：type 为接口中的类型值（30000 及以上为提醒类事件，不进入标题列表），tag 为英文事件名，
 * title 为展示的标题，desc 为数据页标题下的说明。
 */
public enum EType {
    IMPORTANT_TRADING(1, "importantTrading", "重要交易", "上市公司重大资产买卖、收购与出售"),
    PERFORMANCE_NOTICE(2, "performanceNotice", "业绩预告", "上市公司对本期业绩的预告与快报"),
    VEQUSPO(3, "vequSpo", "定向增发", "向特定对象非公开发行股票"),
    EQUDIV(4, "equDiv", "分红送转", "现金分红、送股与转增"),
    BLOCK_TRADING(5, "blockTrading", "大宗交易", "大宗交易的成交价格与数量"),
    EXECUTIVE_CHANGES(6, "executiveChanges", "高管变动", "董事、监事与高管的任免"),
    RIGHTS_CHANGE(7, "rightsChange", "股权变更", "股东持股比例的增减变动"),
    IMPORTANT_CONTRACT(8, "importantContract", "重要合同", "上市公司签订的重大合同"),
    REGULAR_ACCOUNTING(9, "regularAccounting", "定期报告", "年报、半年报与季报"),
    BOARD_NOTICE(10, "boardNotice", "董事会", "董事会会议的决议"),
    RATIONED_SHARES(11, "rationedShares", "配股", "向原股东配售股份"),
    SHARE_FLOATING_NEW(12, "shareFloatingNew", "股份变动", "限售股份解禁与股份变动"),
    SHARE_PLEDGE(13, "sharePledge", "股权质押", "股东股权的质押与解押"),
    /**
     * Reminder types run from 30001 to 30011, so every T_ constant passes a check of type >= 30000
     * and none of the kinds numbered 1 to 13 does.
     */
    T_SUSPENSION(30001, "suspension", "停牌", "股票停牌"),
    T_RESUMPTION(30002, "resumption", "复牌", "股票复牌"),
    T_SHARE_FLOATING(30003, "shareFloating", "限售解禁", "限售股份解禁上市"),
    T_DIVIDEND_TRANSFER(30004, "dividendTransfer", "分红转增", "分红转增的登记与除权"),
    T_FINANCIAL_DISCLOSURE(30005, "financialDisclosure", "财报披露", "定期财报的披露"),
    T_SHAREHOLDERS_MEETING(30006, "shareholdersMeeting", "股东大会", "股东大会的召开"),
    T_TENDER_OFFER_DEADLINE(30007, "tenderOfferDeadline", "要约收购截止", "要约收购的截止"),
    T_EQUITY_PLEDGE_DEADLINE(30008, "equityPledgeDeadline", "股权质押到期", "股权质押的到期"),
    T_REPURCHASE_DEADLINE(30009, "repurchaseDeadline", "回购截止", "股份回购的截止"),
    T_MEETING(30010, "meeting", "会议", "公司会议的召开"),
    T_CONVERTIBLE_BOND_PRE_ISSUANCE(30011, "convertibleBondPreIssuance", "可转债预发行", "可转债的预发行");

    /**
     * All four fields are final and set once by the constructor, so each constant's values never
     * change at run time.
     */
    private final int type;
    private final String tag;
    private final String title;
    private final String desc;

    EType(int type, String tag, String title, String desc) {
        this.type = type;
        this.tag = tag;
        this.title = title;
        this.desc = desc;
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

    /** What events of the type are about, under the title of the type's data page. */
    public String getDesc() {
        return desc;
    }
}
