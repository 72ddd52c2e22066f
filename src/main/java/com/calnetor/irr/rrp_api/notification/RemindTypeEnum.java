/*
 * All four values are final and fixed in each constant's declaration, so the table cannot change
 * at run time.
 */
package com.calnetor.irr.rrp_api.notification;

/**
 * 通知设置页的各项：itemType 为列表的条目类型（0 开关，1 专栏入口，-1 宽分隔线，-2 细分隔线，与设置页列表的布局
 * 一一对应），serviceEnum 为服务端的订阅类型，title、subtitle 为展示的文字。
 */
public enum RemindTypeEnum {
    /**
     * Divider rows have no service type or text, so getServiceEnum, getTitle and getSubtitle
     * return null for them; check itemType before reading those.
     */
    THIN_DIVIDER(-2, null, null, null),
    WIDE_DIVIDER(-1, null, null, null),
    /**
     * For every row other than the dividers, serviceEnum equals the constant's own name; for
     * example STOCK_STARE carries "STOCK_STARE".
     */
    MORNING_PAPER_WECHAT(0, "MORNING_PAPER_WECHAT", "早晚报微信提醒", "每日早晚报通过微信推送"),
    CHIEF_CHOICE_CLUE(0, "CHIEF_CHOICE_CLUE", "首席精选线索", "精选线索更新时提醒"),
    /**
     * The only row of itemType 1; every other non-divider row is 0.
     */
    CLUE_COLUMN_PUSH(1, "CLUE_COLUMN_PUSH", "专栏更新", "关注的专栏更新时提醒"),
    SELFSTOCK_PAPER(0, "SELFSTOCK_PAPER", "自选股早晚报", "自选股早晚报生成时提醒"),
    STOCK_STARE(0, "STOCK_STARE", "盯盘提醒", "自选股异动时提醒"),
    EVENT_INFORMATION(0, "EVENT_INFORMATION", "事件资讯", "重要事件发生时提醒"),
    CALENDAR_REMIND(0, "CALENDAR_REMIND", "日历提醒", "关注的日历事件前提醒"),
    DATA_REMIND(0, "DATA_REMIND", "数据提醒", "关注的数据更新时提醒"),
    INDU_ROTATE(0, "INDU_ROTATE", "行业轮动", "行业轮动信号提醒"),
    MESSAGE_FREE(0, "MESSAGE_FREE", "消息免打扰", "夜间不推送消息"),
    INTELLIGENT_TRACE(0, "INTELLIGENT_TRACE", "智能追踪", "追踪的内容更新时提醒"),
    SELECTED_REPORT(0, "SELECTED_REPORT", "精选研报", "精选研报更新时提醒"),
    FLASH_NEWS(0, "FLASH_NEWS", "快讯", "重要快讯提醒");

    private final int itemType;
    private final String serviceEnum;
    private final String title;
    private final String subtitle;

    RemindTypeEnum(int itemType, String serviceEnum, String title, String subtitle) {
        this.itemType = itemType;
        this.serviceEnum = serviceEnum;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getItemType() {
        return itemType;
    }

    public String getServiceEnum() {
        return serviceEnum;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
