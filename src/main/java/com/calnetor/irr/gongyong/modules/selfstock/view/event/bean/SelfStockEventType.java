/*
 * Lists the self-stock event categories. The first six are plain types with no parts. Each
 * concrete event type holds the plain types it is built from: EVENT_TITLE plus EVENT_ITEM, or
 * EVENT_ITEM_1 for an executive change.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.event.bean;

/**
 * 自选股事件类型
 *
 */
public enum SelfStockEventType {
    /**
     * 一级标题栏
     */
    EVENT_TITLE,
    /**
     * 附加事件
     */
    EVENT_EXTRA,

    /**
     * 事件项
     */
    EVENT_ITEM,
    /**
     * itemType为1
     */
    EVENT_ITEM_1,
    /**
     * itemType为2
     */
    EVENT_ITEM_2,
    /**
     * itemType为3
     */
    EVENT_ITEM_3,

    /**
     * 重要交易事件
     */
    EVENT_IMPORTANT_TRADE(EVENT_TITLE, EVENT_ITEM),
    /**
     * 业绩跟进公告
     */
    EVENT_PERFORMANCE_NOTICE(EVENT_TITLE, EVENT_ITEM),
    /**
     * 增发事件
     */
    EVENT_STOCK_ISSUANCE(EVENT_TITLE, EVENT_ITEM),
    /**
     * 分红转增
     */
    EVENT_DIVIDEND_TRANSFER(EVENT_TITLE, EVENT_ITEM),
    /**
     * 限售股份上市
     */
    EVENT_RESTRICTED_SALE(EVENT_TITLE, EVENT_ITEM),
    /**
     * 大宗交易
     */
    EVENT_BLOCK_TRADE(EVENT_TITLE, EVENT_ITEM),
    /**
     * 高管变更
     */
    EVENT_EXECUTIVE_CHANGE(EVENT_TITLE, EVENT_ITEM_1);

    /**
     * 类型
     */
    private SelfStockEventType[] types;

    /**
     * Called with no arguments, the varargs array is empty rather than null, so getTypes on a
     * plain type returns a zero-length array.
     */
    SelfStockEventType(SelfStockEventType... types) {
        this.types = types;
    }

    public SelfStockEventType[] getTypes() {
        return types;
    }
}
