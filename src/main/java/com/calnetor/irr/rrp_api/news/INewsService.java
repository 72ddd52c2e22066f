/*
 * The read mark is a pair of calls keyed by an article id string; list fetches return Observables.
 */
package com.calnetor.irr.rrp_api.news;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.news.bean.CustomNewsTabBean;
import com.calnetor.irr.rrp_api.news.bean.NewsResponseBean;
import com.calnetor.irr.rrp_api.news.bean.StockNewsBean;
import io.reactivex.Observable;
import java.util.List;

/**
 * 资讯服务：已读标记与资讯列表，由 news 模块的 NewsServiceImpl 实现。
 */
public interface INewsService extends IProvider {

    Observable<NewsResponseBean> getQuickNewsInfo();

    /**
     * setNewsReaded stores the mark that isNewsReaded later reports for the same id.
     */
    boolean isNewsReaded(String id);

    void setNewsReaded(String id);

    Observable<StockNewsBean> getStockNews(String tsCode, int pageNo, int pageSize);

    /**
     * Both tab calls emit lists of column beans; only the custom one takes a column id.
     */
    Observable<List<CustomNewsTabBean.ColumnBean>> getCustomNewsTab(long columnId);

    Observable<List<CustomNewsTabBean.ColumnBean>> getTechNewsTab();
}
