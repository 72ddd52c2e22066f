/*
 * Names nine header kinds for the research-report lists, spanning the recommend, ranking,
 * new-fortune and follow sections.
 */
package com.calnetor.irr.gongyong.modules.report.main;

/**
 * Desc: recyclerview 的 Header 类型<br/>
 */
public enum EHeaderType {
    RECOMMEND_HOT_STOCK,
    RECOMMEND_HOT_INDUSTRY,
    RANKING_ANALYST,
    RANKING_ORGANIZATION,
    NEW_FORTUNE_ANALYST,
    NEW_FORTUNE_ORGANIZATION,
    FOLLOW_ANALYST_HEADER,
    FOLLOW_INSTITUTION_HEADER,
    FOLLOW_REPORT_DYNAMIC
}
