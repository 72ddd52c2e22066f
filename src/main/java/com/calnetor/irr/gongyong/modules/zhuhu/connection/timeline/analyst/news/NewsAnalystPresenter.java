package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsAnalystPresenter extends BasePagePresenter<Bean> implements IContract.IPresenter, NetCallBack, AdapterView.OnItemClickListener {
    private IContract.IView mView;


    private AppService mAppService;
    private String mKeyword;
    /**
     * Written during mapping and read in onNext; left unchanged when a response has no positive
     * count.
     */
    private int maxCount = 0;

    public NewsAnalystPresenter(Context context, IContract.IView view) {
        super(context, view);
        mView = view;
        mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        mView.setOnItemClickListener(this);
    }

    @Override
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    public void onCellClicked(Bean cellBean) {
    }

    public void start() {
        // A null or empty keyword skips the network and passes an empty page with total 0 to
        // onSuccess, so the view still receives a list.
        if (!TextUtils.isEmpty(mKeyword)) {
            mView.showLoading();
            startRequest(getCurPage(), getPageSize());
        } else {
            mView.setList(onSuccess(mView.getList(), new ArrayList<>(), 0));
        }
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        requestAnalystNews(curPage, pageSize);
    }

    private void requestAnalystNews(int curPage, int pageSize) {
        // Page size is sent before page number, the reverse of this method's own parameter order.
        mAppService.fetchAnalystNewsList(CommonConfig.INSTANCE.getAdventureSubUrl(), mKeyword, "NEWS",
                pageSize, curPage, "effectiveTime")
                .map(newsAnalystInfo -> {
                    List<Bean> beanList = new ArrayList<>();
                    SearchNewsBean.SearchResultDetailBean newsAnalystInfoDetail = newsAnalystInfo.getSearchResultDetail();
                    // Anything but code 1, or a missing detail, yields an empty page.
                    if (newsAnalystInfo.getCode() == 1 && newsAnalystInfoDetail != null) {
                        SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean newsAnalysts
                                = newsAnalystInfoDetail.getSearchNewsResult();
                        // A count of 0 also yields an empty page and keeps the previous maxCount.
                        if (newsAnalysts != null && newsAnalysts.getCount() > 0) {
                            List<SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean> newsAnalystList
                                    = newsAnalysts.getSearchNewsItemList();
                            // Set before the list is returned, so onNext passes the count that
                            // came with this same page.
                            maxCount = newsAnalysts.getCount();
                            if (newsAnalystList != null && !newsAnalystList.isEmpty()) {
                                for (SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean newsAnalyst : newsAnalystList) {
                                    Bean bean = new Bean(newsAnalyst);
                                    // Three strings per row in this order: title, publish time
                                    // formatted by GlobalUtil.getDayFromTodayString, source; a
                                    // response of 3 items gives 3 beans of 3 strings each.
                                    List<StringBean> extras = new ArrayList<>();
                                    extras.add(new StringBean(newsAnalyst.getTitle()));
                                    extras.add(new StringBean(GlobalUtil.getDayFromTodayString(newsAnalyst.getPublishTime(), false)));
                                    extras.add(new StringBean(newsAnalyst.getSource()));
                                    bean.setList(extras);
                                    beanList.add(bean);
                                }
                            }
                        }
                    }
                    return beanList;
                }).compose(RxJavaUtils.observableIoToMain()).subscribe(new NextErrorObserver<List<Bean>>() {
            @Override
            public void onError(Throwable e) {
                // As in the official account presenter, loading is hidden here on error.
                onFail(e);
                mView.hideLoading();
            }

            @Override
            public void onNext(List<Bean> bean) {
                mView.hideLoading();

                // Passes the view's current list, the new page and maxCount to onSuccess and shows
                // whatever list it returns.
                mView.setList(onSuccess(mView.getList(), bean, maxCount));
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void networkFinished(String id, BaseBusinessProcess baseBusinessProcess, int retCode, String retDesc) {

    }

    @Override
    public void onErrorResponse(String id, String str, String iaaSerial, Throwable t) {
        // Callback-style failures take the same path as the Rx error handler: onFail, then hide
        // loading.
        onFail(t);
        mView.hideLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        // The click position is one ahead of the list index, so position 1 reads element 0.
        Bean bean = mView.getList().get(position - 1);
        // Beans built from a protobuf item have no infoBean and do nothing on tap.
        if (bean != null && bean.infoBean != null) {
            String newsId  = String.valueOf(bean.infoBean.getRNewsId());
            OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
            if(service != null){
                service.adaptNewsJump(newsId,bean.infoBean.getUrl(),bean.infoBean.isCopyrightLock());
            }
        }
    }

}
