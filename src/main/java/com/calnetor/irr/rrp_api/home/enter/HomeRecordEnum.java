package com.calnetor.irr.rrp_api.home.enter;

public enum HomeRecordEnum {
    LITTLE_A_WATCH("小A看盘"),
    WATCH_REPORT("看研报"),
    STOCK_DIAGNOSE("个股诊断"),
    PICTURE_TECHNOLOGY("图解科创板"),
    ANNOUNCE_FIND("公告挖金"),
    PICTURE_FINANCE_REPORT("一图看财报"),
    DATA("数据"),
    RELATION_MAP("关系图谱"),
    AI_STARE_MARKET("AI智能盯盘"),
    SMART_REPORT("智能研报"),
    HOT_THEME("热门主题"),
    ORIGINAL_ANNOUNCE("原始公告"),
    BIG_V_SAID("大V说"),
    CALENDAR("日历"),
    INDUSTRY_ROTATION("看行业"),
    REPORT_RANK("研报排行"),
    ROBO_MALL("萝卜商城"),
    FUND_MAIN("基金"),
    BLIND_BOX("最强涨幅"),
    QUESTION_SQUARE("问答广场"),
    CLUE_EXTRACT("线索萃取");

    /** The name the function goes by on the home and my pages (the tracking of a tap sends it). */
    private final String itemName;

    HomeRecordEnum(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
