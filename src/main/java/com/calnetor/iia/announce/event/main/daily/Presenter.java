/*
 * Builds the daily page's fixed list of four section entries when started and hands it to the page
 * view, without any network request. Each entry is a freshly constructed bean whose type marks a
 * section, and the fourth slot is null. The paging and teardown hooks have nothing to do.
 */
package com.calnetor.iia.announce.event.main.daily;

import android.content.Context;

import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.announce.event.main.daily.dailyoverview.DailyOverviewCombineBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventCollectionBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventDistributeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class Presenter extends BasePagePresenter<Object>{
    Presenter(Context context, IPageContract.IPageView<Object> pageView, LifecycleTransformer transformer) {
        super(context, pageView, transformer);
    }

    @Override
    public void start() {
        List<Object> combineBeanList = new ArrayList<>(4);
        //每日综述----整合的得到的bean
        combineBeanList.add(new DailyOverviewCombineBean());
        //每日集锦
        combineBeanList.add(new EventDistributeBean());
        //公告集锦
        combineBeanList.add(new EventCollectionBean());
        //事件点评
        combineBeanList.add(null);

        // The base onSuccess receives the view's current list, these four entries and 4, and its
        // result replaces the view's list.
        mPageView.setList(onSuccess(mPageView.getList(), combineBeanList, 4));
    }

    @Override
    protected void startRequest(int page, int pageSize) {

    }

    @Override
    public void onDestroy() {

    }
}
