package com.calnetor.irr.gongyong.modules.report.main;

/**
 * Desc: recyclerview item 的类型<br/>
 */
public enum EItemType {
    /**
     * 主要是 列表的第一个 Item，有头条的
     */
    MAIN_HEADER,
    /**
     * 推荐中的研报列表
     */
    RECOMMEND_RESEARCH_REPORT,
    /**
     * 推荐中的标题
     */
    RECOMMEND_TITLE,
    /**
     * 推荐中的股票
     */
    RECOMMEND_STOCK,
    /**
     * 推荐中的行业标题
     */
    RECOMMEND_INDUSTRY,
    /**
     * 排名中的标题
     */
    RANKING_TITLE_1,
    /**
     * 排名中的第二个标题
     */
    RANKING_TITLE_2,
    /**
     * 排名中的分析师
     */
    RANKING_ANALYST,
    /**
     * 排名中的组织
     */
    RANKING_ORGANIZATION,
    /**
     * 排名中的新财富分析师
     */
    RANKING_NEW_FORTUNE_ANALYST,

    /**
     * 排名中的新财富组织
     */
    RANKING_NEW_FORTUNE_ORGANIZATION,
    /**
     * 新财富第一个标题
     */
    NEW_FORTUNE_TITLE_1,
    /**
     * 新财富第二个标题
     */
    NEW_FORTUNE_TITLE_2,
    /**
     * 新财富第三个标题
     */
    NEW_FORTUNE_TITLE_3,
    /**
     * 新财富分析师
     */
    NEW_FORTUNE_ANALYST,

    /**
     * 新财富组织
     */
    NEW_FORTUNE_ORGANIZATION,

    /**
     * 我的关注
     * 分类筛选： 分析师 列表
     */
    FOLLOW_ANALYST_CELL,
    /**
     * 我的关注
     * 分类筛选： 机构 列表
     */
    FOLLOW_INSTITUTION_CELL,

    /**
     * 空的结果
     */
    NO_FILTER_RESULT,

    /**
     * 标题
     */
    TITLE,
    /**
     * 内容
     */
    CONTENT
}
