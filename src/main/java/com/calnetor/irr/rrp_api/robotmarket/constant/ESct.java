/*
 * Fixed table of eight message main types, numbered 1 to 8 in declaration order.
 * StockChangeCellBean scans values() and compares getSCtValue with a message's sct to find a name.
 * Because the numbers are unique, the scan matches at most one.
 */
package com.calnetor.irr.rrp_api.robotmarket.constant;

/**
 * 盯盘消息的大类（sct）：sCtValue 为接口中的值，desc 为名称。
 */
public enum ESct {
    PRICE_RULE(1, "股价提醒"),
    PRICE_SHAKE(2, "股价异动"),
    BIG_DEAL(3, "大单异动"),
    TECH_SIGNAL(4, "技术信号"),
    UP_DOWN_STOP(5, "涨跌停"),
    SIMILAR_K(6, "相似K线"),
    MULTI_DAYS(7, "多日连续信号"),
    IMPORTANT_ANN(8, "重要公告");

    private final int sCtValue;
    private final String desc;

    ESct(int sCtValue, String desc) {
        this.sCtValue = sCtValue;
        this.desc = desc;
    }

    public int getSCtValue() {
        return sCtValue;
    }

    public String getDesc() {
        return desc;
    }
}
