/*
 * ARouter provider with one call; the keyword is passed through as given.
 */
package com.calnetor.irr.rrp_api.search;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 搜索历史：记下一次搜索的关键词。
 */
public interface ISearchHistoryService extends IProvider {

    void addHistory(String keyword);
}
