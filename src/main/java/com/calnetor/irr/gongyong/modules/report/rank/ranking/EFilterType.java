/*
 * Names which research-report ranking list, analysts or organizations, a filter screen serves.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

public enum EFilterType {

    //研究报告-分析师列表
    ANALYST,
    //研究报告-机构列表
    ORGANIZATION

}
