/*
 * Subscription channels are named by keyword strings in the lookup, delete and add calls.
 */
package com.calnetor.irr.rrp_api.news;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * 资讯订阅频道的增删、排序与查询，由 news 模块的 NewsSubscribeImpl 实现。
 */
public interface INewsSubscribeService extends IProvider {

    List<NewsSubscriptionBean> getList();

    /**
     * Emits the same kind of list that getList returns directly, but through an Observable.
     */
    Observable<List<NewsSubscriptionBean>> getListSafe();

    boolean contains(String keyword);

    /**
     * delete and both add calls return a boolean result; add also takes a whole list at once.
     */
    boolean delete(String keyword);

    boolean add(String keyword);

    boolean add(List<String> list);

    NewsSubscriptionBean get(int position);

    void sort(List<NewsSubscriptionBean> list);

    Map<String, List<NewsSubscriptionBean>> getIndustryList();
}
