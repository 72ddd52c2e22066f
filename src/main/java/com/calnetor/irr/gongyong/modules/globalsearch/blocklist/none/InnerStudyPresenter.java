/*
 * Drives the inner research report card in global search. start fetches results for the model's
 * input, stores the response detail in the model, and shows the card only when the reported count
 * is positive. The requestId kept from the latest response is reused to track cell clicks,
 * alongside navigation to the report detail page. The more button opens a global search tab only
 * for ZuHu accounts.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.InnerReportResultBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;

/**
 * 内部研报
 */

public class InnerStudyPresenter extends BaseBoxClickListPresenter<InnerStudyBean,InnerStudyView,InnerStudyModel> {

    private String requestId;

    public InnerStudyPresenter(Context context, Class<? extends IRequestManager> cls) {
        super(context, cls);
    }

    private AppService mAppService;

    /**
     * Creates the AppService on first use and reuses it afterwards.
     */
    public AppService getAppService() {
        if(mAppService==null){
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if(mModel!=null){
            requestInnerReportData();
        }
    }

    private void requestInnerReportData(){
        getAppService().fetchInnerReportData(CommonConfig.INSTANCE.getAdventureSubUrl(),mModel.getInput(),1,mModel.getCellViewCount(),false)
                .compose(RxJavaUtils.<InnerReportResultBean>observableIoToMain())
                .subscribe(new NextObserver<InnerReportResultBean>() {
                    @Override
                    public void onNext(InnerReportResultBean result) {
                        InnerReportResultBean.SearchResultDetail searchResultDetail = result.getSearchResultDetail();
                        // The detail is stored even when it is null, which makes a later
                        // getInfoList return an empty list.
                        mModel.setSearchResultDetail(searchResultDetail);
                        if(searchResultDetail!=null){
                            // requestId changes only for a non-null detail, so a null detail keeps
                            // the value from an earlier response.
                            requestId = searchResultDetail.getRequestId();
                            Integer reportSearchCount = searchResultDetail.getReportSearchCount();
                            // A null or zero count hides the card, while a count of 3 shows it.
                            if(reportSearchCount!=null && reportSearchCount>0){
                                showCard();
                            }else {
                                hideCard();
                            }
                        }else {
                            hideCard();
                        }
                    }
                });
    }


    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View v, InnerStudyBean data, int pos) {
        if (data == null) {
            return;
        }

        // Opens the detail page with the report id as a string (42 becomes "42") and the
        // INNER_RESEARCH_REPORT type. It then records the click with the position and the stored
        // requestId, which is still null if no response has arrived.
        ARouter.getInstance().build("/morning/report/detail")
                .withString("bundle_info_id", String.valueOf(data.getReportId()))
                .withSerializable("bundle_info_type", EInfoType.INNER_RESEARCH_REPORT)
                .navigation();

        SearchTrackUtils.clickComplexTrack(mView.getLayoutView(),String.valueOf(data.getReportId()),pos,requestId);
    }

    @Override
    public void onMoreClicked(View v) {
        if(mFragment!=null){
            AccountBean accountBean = User.INSTANCE.getAccountBean();
            // A missing account counts as non-ZuHu, so nothing happens; the click is also ignored
            // while no fragment is attached.
            boolean isZuhuAccount = accountBean == null ? false : accountBean.isZuHuAccount();
            if (isZuhuAccount) {
                mFragment.goToGlobalSearchTab(5);
            }

        }
    }
}
