/*
 * Drives the external research report card in global search. On start it records the login state
 * and requests the first page of reports for the model's input, sized to the number of cells the
 * card shows. It then stores the result in the model and shows the card only when the result count
 * is positive. It requests again when the page becomes visible after a login change. Cell clicks
 * open the report detail and send a tracking event, and "more" switches to a global search tab
 * based on the account type.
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
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;

public class BrokerStudyPresenter extends BaseBoxClickListPresenter<BrokerStudyBean,
        BrokerStudyView, BrokerStudyModel> {
    private AppService mAppService;
    /**
     * Request ID from the latest response, sent with each cell click tracking event; it stays null
     * until a response with detail arrives.
     */
    private String requestId;
    /**
     * Login state at the last request, compared in onVisible to decide whether to fetch again.
     */
    private boolean isLogin;

    public BrokerStudyPresenter(Context context, Class<? extends IRequestManager> requestManagerCls) {
        super(context, requestManagerCls);
    }

    /**
     * Creates the Retrofit-style service on first use and reuses it afterwards.
     */
    private AppService getAppService() {
        if (null == mAppService) {
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        isLogin = User.INSTANCE.isLogin();
        if (null != mModel) {
            requestExReportData();
        }
    }

    /**
     * Asks for page 1 with a page size equal to the card's cell count, so this card shows only the
     * first page. The result is delivered on the main thread before the model and card are
     * updated.
     */
    private void requestExReportData() {
        getAppService().fetchExReportData(CommonConfig.INSTANCE
                .getAdventureSubUrl(), mModel.getInput(), 1,
                mModel.getCellViewCount(), false)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<ExReportResultBean>() {
                    @Override
                    public void onNext(ExReportResultBean obj) {
                        ExReportResultBean.SearchResultDetail detail = obj.getSearchResultDetail();
                        // Stored even when null, so the model then produces an empty list.
                        mModel.setSearchResultDetail(detail);
                        if (detail != null) {
                            requestId = detail.getRequestId();
                            Integer count = detail.getExternalReportSearchCount();
                            // A null or zero count hides the card, and so does a missing detail.
                            if (count != null && count > 0) {
                                showCard();
                            } else {
                                hideCard();
                            }
                        } else {
                            hideCard();
                        }
                    }
                });
    }

    @Override
    public void onVisible() {
        // Fetches again only when the login state differs from the one recorded at the last
        // request, then records the new state.
        if (isLogin != User.INSTANCE.isLogin()) {
            requestExReportData();
            isLogin = User.INSTANCE.isLogin();
        }
    }

    @Override
    public void onCellClicked(View view, BrokerStudyBean obj, int position) {
        if (null != obj) {
            // Opens the report detail route with erId as the "id" extra, then sends a tracking
            // event with the cell position and the latest request ID.
            ARouter.getInstance().build("/outreport/detail")
                    .withLong("id", obj.getErId())
                    .navigation();
            SearchTrackUtils.clickComplexTrack(
                    mView.getLayoutView(), String.valueOf(obj.getErId()), position, requestId);
        }
    }

    @Override
    public void onMoreClicked(View view) {
        if(mFragment != null){
            AccountBean accountBean = User.INSTANCE.getAccountBean();
            // Accounts for which isZuHuAccount is true go to tab 6 and all others to tab 5; a
            // missing account bean counts as false.
            boolean isDebtBroker = (accountBean != null && accountBean.isZuHuAccount());
            if(isDebtBroker){
                mFragment.goToGlobalSearchTab(6);
            }else{
                mFragment.goToGlobalSearchTab(5);
            }
        }

    }
}
