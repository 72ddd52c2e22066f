/*
 * Drives the Baidu index chart card in global search. When the card starts, it checks the first
 * keyword of the search result, and only for a media-person search does it ask for that keyword's
 * Baidu index over a date range from GlobalUtil. The range is requested through the request
 * manager and also through a CommonApiService call that is created on first use. The reply to that
 * service call is stored in the model and decides whether the card is shown or hidden. The cell,
 * more and visibility callbacks do nothing here.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.baidu;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaBaiduIndexNetBean;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

public class BaiduChartPresenter extends BaseBoxClickListPresenter<ChartBean, BaiduChartView, BaiduChartModel> {

    private CommonApiService mApiService;

    /**
     * Creates the service on the first call and returns the same instance after that.
     */
    public CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    public BaiduChartPresenter(Context context, Class<? extends IRequestManager> requestHandler) {
        super(context, requestHandler);
    }

    @Override
    public void onCellClicked(View cellView, ChartBean holderBean, int position) {

    }

    @Override
    public void onMoreClicked(View moreView) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        ComplexSearchBean.KMapBasicInfo basicInfo = mModel.getKMapBasicInfo();
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfo = basicInfo.getKeywordsInfo();
        // A missing or empty keyword list leaves the card as it is. Only the first keyword is
        // read, even when there are more.
        if (keywordsInfo == null || keywordsInfo.isEmpty()) {
            return;
        }
        ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordInfo = keywordsInfo.get(0);
        if (keywordInfo != null) {
            String searchType = keywordInfo.getSearchType();
            String type = keywordInfo.getType();
            // Both checks must hold: searchType is media and type is mediaPerson. Any other
            // keyword sends no request. The keyword sent is taken from the company name field.
            if ("media".equals(searchType) && "mediaPerson".equals(type)) {
                //百度指数接口
                String keyword = keywordInfo.getCompanyName();
                requestBaiduIndex(keyword);
            }
        }
    }

    private void requestBaiduIndex(String keyword) {
        // The same start and end strings are passed to both requests below.
        String start =  GlobalUtil.beforeDate();
        String end = GlobalUtil.nowDate();
        getRequestManager().getBaiduIndex(this, mModel, keyword, start, end, getLifecycleProvider());
        getApiService().fetchBaiduIndex(CommonConfig.INSTANCE.getAdventureSubUrl(),
                keyword, start, end)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<MediaBaiduIndexNetBean>() {
                    @Override
                    public void onNext(MediaBaiduIndexNetBean baiduIndexNetBean) {
                        MediaBaiduIndexNetBean.KMapBaiduIndexInfo kMapBaiduIndexInfo = baiduIndexNetBean.getKMapBaiduIndexInfo();
                        // The index info is stored in the model before the card is shown, so
                        // getInfoList can read it when the card draws. A null info or a missing or
                        // empty value list hides the card.
                        mModel.setKMapBaiduIndexInfo(kMapBaiduIndexInfo);
                        if (kMapBaiduIndexInfo == null || kMapBaiduIndexInfo.getValues() == null || kMapBaiduIndexInfo.getValues().isEmpty()) {
                            hideCard();
                        } else {
                            showCard();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error on the service call also hides the card.
                        hideCard();
                    }
                });
    }
}
