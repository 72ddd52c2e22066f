/*
 * Declares the home card kinds, each pairing the numeric card type code with the type used for
 * tracking. The recommendation cards carry negative tracking types and every feed card carries 0.
 */
package com.calnetor.irr.home.homev2.main.card;

/**
 * 定义卡片类型
 */
public enum ECardType {

    /**
     * 推荐为特效
     */
    MY_FOLLOW_CARD(9010, -10),
    /**
     * The tracking type follows the code here: 9011 minus 9000 is 11, negated to -11, as with 9010
     * to -10 and 9012 to -12.
     */
    RECOMMEND_ONLY_1_CARD(9011, -11),
    RECOMMEND_COLUMN_LIST(9012, -12),

    /**
     * 重构Feed卡
     */
    FEED_REPRINT_CARD(1, 0),
    FEED_TEXT_IMG_CARD(2, 0),
    FEED_LONG_TEXT_IMG_CARD(3, 0),
    FEED_CHOICE_CARD(4, 0),
    FEED_AD_CARD(9, 0),
    /**
     * Function-card codes start at 5001, so an item carrying one of these codes fails the type
     * below 5000 check in BaseHomeCard.setBean and gets no detail tap there.
     */
    FEED_FUNCTION_CARD_FORECAST_9(5001, 0),
    FEED_FUNCTION_CARD_FORECAST_12(5002, 0),
    FEED_FUNCTION_CARD_FORECAST_15(5003, 0),
    FEED_FUNCTION_CARD_INDEX_SIMILAR_KLINE(5004, 0),
    FEED_FUNCTION_CARD_REPORT_ARTICLE(5005, 0),
    REPORT_LIST_CARD(5007, 0),
    /**
     * Declaration order is not code order (5007 comes before 5006), so ordinal() does not sort by
     * type code.
     */
    MORNING_PAPER_CARD(5006, 0),
    FEED_REPORT_CARD(5008, 0),
    /**
     * AI发布会
     */
    FEED_AI_PAPER_CARD(5010, 0),

    FEED_AUDIO_CARD(7000, 0),

    FEED_SALF_VIDEO_CARD(10086, 0),
    FEED_THIRDPARTY_VIDEO_CARD(10010, 0);

    int type;   // 卡片类型
    int trackingType;   // 埋点时的类型

    ECardType(int type, int trackingType) {
        this.type = type;
        this.trackingType = trackingType;
    }

    public int getType(){
        return type;
    }

    public int getTrackingType() {
        return trackingType;
    }
}
