/*
 * Names the search page's three display states, each carrying a short descriptive label.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

/**
 * 频道搜索页面 状态 枚举
 */
public enum ESearchPageState {
    SEARCH_RESULT_STATE("搜索结果列表"), HISTORY_STATE("无搜索历史"), RECOMMEND_STATE("推荐指标");

    private String mText;

    ESearchPageState(String stateText) {
        mText = stateText;
    }

}
