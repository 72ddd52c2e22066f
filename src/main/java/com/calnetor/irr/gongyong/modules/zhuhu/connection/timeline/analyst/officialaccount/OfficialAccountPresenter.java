package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.officialaccount;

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

public class OfficialAccountPresenter extends BasePagePresenter<Bean> implements IContract.IPresenter, NetCallBack, AdapterView.OnItemClickListener {
    private IContract.IView mView;
    /**
     * Field initializer, run after the super constructor and before the rest of the constructor
     * body.
     */
    private AppService mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
    private String mWechatID;
    /**
     * Total count from the latest response that has a search result, including 0; written during
     * mapping and read in onNext.
     */
    private int maxCount = 0;

    @Override
    public void onCellClicked(Bean cellBean) {
    }

    public OfficialAccountPresenter(Context context, IContract.IView view) {
        super(context, view);
        mView = view;
        mView.setOnItemClickListener(this);
    }

    @Override
    public void setWechatID(String wechatID) {
        mWechatID = wechatID;
    }

    public void start() {
        if (TextUtils.isEmpty(mWechatID)) {
            // No ID means no request: an empty page with total 0 goes to onSuccess so the view
            // still receives a list.
            mView.setList(onSuccess(mView.getList(), new ArrayList<>(), 0));
        } else {
            mView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }
    }

    /**
     * Page size is sent before page number, the reverse of this method's parameter order.
     */
    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Guards calls that reach startRequest without going through start, so no request is sent
        // with an empty ID.
        if (TextUtils.isEmpty(mWechatID)) {
            return;
        }
        // The keyword is left empty.
        mAppService.getAnalystWechatInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), "", "NEWS", mWechatID, pageSize, curPage, "effectiveTime")
                .map(newsAnalystInfo -> {
                    List<Bean> beanList = new ArrayList<>();
                    SearchNewsBean.SearchResultDetailBean newsAnalystInfoDetail
                            = newsAnalystInfo.getSearchResultDetail();
                    // The response code is not checked here; only a missing detail or result
                    // yields an empty page.
                    if (newsAnalystInfoDetail != null) {
                        SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean newsAnalysts
                                = newsAnalystInfoDetail.getSearchNewsResult();
                        if (newsAnalysts != null) {
                            // Set before the list is returned so onNext uses the count from this
                            // same response, even when it is 0.
                            maxCount = newsAnalysts.getCount();
                            List<SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean> newsAnalystList
                                    = newsAnalysts.getSearchNewsItemList();
                            if (newsAnalystList != null && !newsAnalystList.isEmpty()) {
                                for (SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean newsAnalyst : newsAnalystList) {
                                    Bean bean = new Bean(newsAnalyst);
                                    // Cell text in order: title, publish time through
                                    // GlobalUtil.getDayFromTodayString, source; 2 items give 2
                                    // beans of 3 strings.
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
                }).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<List<Bean>>() {
                    @Override
                    public void onNext(List<Bean> beans) {
                        mView.hideLoading();

                        mView.setList(onSuccess(mView.getList(), beans, maxCount));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before onFail, the reverse of onErrorResponse's order.
                        mView.hideLoading();
                        onFail(e);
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
        onFail(t);
        mView.hideLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        // Row position is one ahead of the list index, so a tap at position 1 reads element 0.
        Bean bean =mView.getList().get(position - 1);
        // Beans from the protobuf constructor have no mInfoBean and do nothing on tap.
        if (bean !=null &&bean.mInfoBean !=null){
            String newsId  = String.valueOf(bean.mInfoBean.getRNewsId());
            OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
            if(service != null){
                service.adaptNewsJump(newsId,bean.mInfoBean.getUrl(),bean.mInfoBean.isCopyrightLock());
            }
        }

    }
}
