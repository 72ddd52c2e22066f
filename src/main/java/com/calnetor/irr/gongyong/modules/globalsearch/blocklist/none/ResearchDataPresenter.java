/*
 * Drives the report-data box in global search. It fetches results for the model's input, stores
 * them in ResearchDataModel, and shows or hides the card based on the result count. Cell clicks
 * send logged-out users to login and logged-in users to the picture screen or PDF viewer, then
 * record a tracking event. The more button moves the search main screen to another tab, and
 * onVisible refetches when the login state has changed.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.iia.search.v2.main.SearchMainViewModel;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;

import org.jetbrains.annotations.NotNull;

public class ResearchDataPresenter extends BaseBoxClickListPresenter<ResearchDataBean, ResearchDataView, ResearchDataModel> {

    private AppService mApiService;
    /**
     * Login state seen at the last check in onVisible. It starts false.
     */
    private boolean isLogin;

    public ResearchDataPresenter(Context context, Class<? extends IRequestManager> requestClass) {
        super(context, requestClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // No request is made without a model, because the response is stored in it.
        if(mModel != null){
            requestReportData();
        }
    }

    private AppService getApiService() {
        // Built once on first use and reused.
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mApiService;
    }

    private void requestReportData() {
        // The request uses the model's current input and its cell view count.
        getApiService().fetchReportDataInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), mModel.getInput(),
                1, mModel.getCellViewCount(), false)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<ReportDataResultBean>() {
                    @Override
                    public void onNext(@NotNull ReportDataResultBean bean) {
                        ReportDataResultBean.SearchResultDetail resultDetail = bean.getSearchResultDetail();
                        // The detail is stored before showCard or hideCard runs. A null detail is
                        // stored too, replacing any earlier one.
                        mModel.setResultDetail(resultDetail);
                        if (resultDetail != null) {
                            Integer count = resultDetail.getIndicFromReportSearchCount();
                            // The card appears only for a positive count. A count of 0 or a
                            // missing count hides it.
                            if(count != null && count > 0){
                                showCard();
                            }else {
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
        // Example: isLogin starts false, so a logged-out user gets no refetch. After logging in,
        // true differs from false, so results are fetched again and true is stored. The stored
        // flag is updated even without a model.
        if(isLogin != User.INSTANCE.isLogin()){
            if(mModel != null){
                requestReportData();
            }
            isLogin = User.INSTANCE.isLogin();
        }
    }

    @Override
    public void onCellClicked(View view, ResearchDataBean data, int pos) {
        if (data != null) {
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            } else {
                // An image URL wins over a PDF URL when both are set. A row with neither does
                // nothing on click.
                boolean isImg = !TextUtils.isEmpty(data.getImgUrlStr());
                boolean isPdf = !TextUtils.isEmpty(data.getPdfUrlStr());
                if(isImg){
                    ARouter.getInstance().build("/search/research/data/picture")
                            .withObject(ResearchDataPictureActivity.PARAM_KEY, data)
                            .navigation();
                }else if(isPdf){
                    ARouter.getInstance().build("/pdf/detail")
                            .withString("url", data.getPdfUrlStr())
                            .navigation();
                }
            }
            // Login is checked again, so a click that was sent to the login route is not tracked.
            if (User.INSTANCE.isLogin()) {
                ReportDataResultBean.SearchResultDetail resultDetail = mModel.getResultDetail();
                if (resultDetail != null) {
                    // Tracking uses the row's tableID as text, the click position and the request
                    // id of the stored response.
                    SearchTrackUtils.clickComplexTrack(
                            mView.getLayoutView(),
                            String.valueOf(data.getTableID()),
                            pos,
                            resultDetail.getRequestId());
                }
            }
        }
    }

    @Override
    public void onMoreClicked(View view) {
        // Does nothing without a fragment.
        if(mFragment != null){
            // mContext must be a FragmentActivity or the cast fails. The ViewModel is scoped to
            // that activity, so the tab data set here is shared with other users of the same
            // SearchMainViewModel.
            ViewModelProvider provider = new ViewModelProvider((FragmentActivity)mContext);
            SearchMainViewModel viewModel = provider.get(SearchMainViewModel.class);
            viewModel.setCurTabData(1);
            mFragment.goToGlobalSearchTab(4);
        }
    }
}
