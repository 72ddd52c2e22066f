/*
 * Names the mall tools by which IBalanceService looks up purchase state, goods and tool data.
 */
package com.calnetor.irr.rrp_api.balance;

public enum EMallToolKit {
    UP_LIMIT_BOARD,
    INDU_ROTATE,
    DEMON_STOCK,
    INDEX_FORESIGHT,
    RENOWNED_ORG,
    SCIENCE_TECH_BOARD,
    LEVEL2_10_BOOK,
    TRUMP_AI_PAPER,
    AMAZING_TREND;
}
