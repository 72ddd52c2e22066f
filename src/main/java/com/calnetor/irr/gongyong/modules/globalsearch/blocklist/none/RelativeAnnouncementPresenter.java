/*
 * Drives the announcement card in global search. start fetches announcement results for the
 * model's input and stores the response in the model. The card is shown only if the announcement
 * count is positive; otherwise it is hidden. Clicking a row looks up the raw result at the same
 * position, opens the information detail screen through ARouter and sends a click event tagged
 * with the request ID of the last response. Clicking More switches the host fragment to another
 * search tab, and the tab chosen depends on the logged-in account type.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;

public class RelativeAnnouncementPresenter extends BaseBoxClickListPresenter<RelativeAnnounceAndNewBean, RelativeAnnounceAndNewsListView, RelativeAnnouncementModel> {

    /**
     * Created on first use by getAppService and reused for every request after that.
     */
    private AppService mAppService;
    /**
     * Request ID of the most recent response; it is passed to click tracking so clicks are tied to
     * the results the user saw.
     */
    private String requestId;

    public RelativeAnnouncementPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    private AppService getAppService(){
        if(mAppService == null){
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    /**
     * Nothing is refreshed when the card becomes visible; data loads only once, from start.
     */
    @Override
    public void onVisible() {

    }

    @Override
    public void start(ITypeCastFragment itypeCastFragment) {
        super.start(itypeCastFragment);
        // The fetch runs only when a model has been attached; with none the card is neither shown
        // nor hidden here.
        if(mModel != null){
            requestAnnounceData();
        }
    }

    private void requestAnnounceData(){
        // The request asks for the "ANNOUNCEMENT" type and passes the model's cell view count and
        // a fixed 1 as the two numeric arguments. It runs on the IO scheduler and delivers its
        // result on the main thread.
        getAppService().fetchSearchV2Info(CommonConfig.INSTANCE.getAdventureSubUrl(), mModel.getInput(),
                "ANNOUNCEMENT",
                mModel.getCellViewCount(), 1, false)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<SearchV2ResultBean>() {
                    @Override
                    public void onNext(SearchV2ResultBean result) {
                        // The detail is stored even when it is null, so a later empty response
                        // clears the rows left from an earlier one.
                        SearchV2ResultBean.SearchResultDetail detail = result.getSearchResultDetail();
                        mModel.setSearchResultDetail(detail);
                        if (detail != null) {
                            requestId = detail.getRequestId();
                            Integer announceCount = detail.getAnnouncementSearchCount();
                            // For example, a count of 5 shows the card, while a count of 0 or a
                            // null count hides it.
                            if (announceCount != null && announceCount > 0) {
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
    public void onCellClicked(View view, RelativeAnnounceAndNewBean bean, int position) {
        // Position is used directly as an index into the raw announcement list, which works
        // because getInfoList keeps that list's order.
        SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean resultBean = mModel.getAnnounceResultByIndex(position);
        // Navigation needs a BaseActivity to start the screen for a result; with any other context
        // the click is ignored and not tracked.
        if (resultBean != null && mContext instanceof BaseActivity) {
            InformationBean infoBean = new InformationBean();
            infoBean.infoId = String.valueOf(resultBean.getAid());
            // The info type is always 1 here, while the screen kind is passed separately as
            // EInfoType.ANNOUNCEMENT.
            infoBean.infoType = 1;
            infoBean.title = resultBean.getTitle();
            ARouter.getInstance().build("/information/detail")
                    .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                    .withParcelable("bundle_information_bean", infoBean)
                    .withSerializable("bundle_inquiry_form_type", EFromType.SEARCH)
                    .navigation(((BaseActivity) mContext), 11);
            SearchTrackUtils.clickComplexTrack(mView.getLayoutView(), String.valueOf(resultBean.getAid()), position,requestId);
        }
    }

    @Override
    public void onMoreClicked(View view) {
        if(mFragment != null){
            AccountBean accountBean = User.INSTANCE.getAccountBean();
            // Only a non-null account flagged as a ZuHu account opens tab 8; a missing account
            // opens tab 7.
            boolean zuHuVip = accountBean != null && accountBean.isZuHuAccount();
            if(zuHuVip){
                mFragment.goToGlobalSearchTab(8);
            }else{
                mFragment.goToGlobalSearchTab(7);
            }
        }
    }
}
