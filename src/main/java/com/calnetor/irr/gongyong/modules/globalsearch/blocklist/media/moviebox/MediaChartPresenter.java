/*
 * Loads the data for the media chart card and hands it to MediaChartModel. start checks the first
 * keyword's properties to decide whether the card applies, then fires the media info and stock
 * price requests together. Every outcome of those requests, success or error, goes through
 * requestBaiduIndex, whose counter lets only the second and later calls proceed. This lets the
 * Baidu index query use the release time and name from the media info. When the index is wanted,
 * its result shows or hides the card; otherwise the base class is sent a finished index protocol.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.moviebox;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaBaiduIndexNetBean;
import com.calnetor.iia.search.common.beans.MediaProductInfoBean;
import com.calnetor.irr.gongyong.comm.beans.response.StockPriceNetBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

public class MediaChartPresenter extends BaseBoxClickListPresenter<ChartBean, MediaChartView, MediaChartModel> {
    private CommonApiService mApiService;
    /**
     * These flags are only ever set to true, in start, and requestBaiduIndex reads them to pick
     * the date window. At most one of showMovieBox and showPlayIndex is set, because the keyword
     * type cannot be both movie and series or program.
     */
    private boolean showBaiduIndex = false;
    private boolean showMovieBox = false;
    private boolean showPlayIndex = false;

    /**
     * Number of completions needed before the index query runs, one for each of the two parallel
     * requests.
     */
    private static final int REQUEST_FLAG = 2;
    /**
     * Only ever incremented, so every call from the second one on passes the gate, including extra
     * calls from networkFinished or onErrorResponse.
     */
    private int request_count = 0;

    public MediaChartPresenter(Context mContext, Class<? extends IRequestManager> reqManagerClass) {
        super(mContext, reqManagerClass);
    }

    /**
     * Created on first use and reused afterwards.
     */
    public CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);

        }
        return mApiService;
    }

    /**
     * Flags are read only when the first keyword has search type media and has properties. If no
     * flag is set, no request is made.
     */
    @Override
    public void start(ITypeCastFragment typeCastFragment) {
        super.start(typeCastFragment);
        ComplexSearchBean.KMapBasicInfo kmapKeyword= mModel.getKMapBasicInfo();
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsBeans = kmapKeyword.getKeywordsInfo();
        if (keywordsBeans != null && !keywordsBeans.isEmpty()) {
            ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsBean = kmapKeyword.getKeywordsInfo().get(0);
            if (keywordsBean != null && "media".equals(keywordsBean.getSearchType())) {
                ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean.Properties properties = keywordsBean.getProperties();
                if (properties != null) {
                    Boolean baiduIndex = properties.getBaiduIndex();
                    if (baiduIndex != null && baiduIndex) {
                        showBaiduIndex = true;
                    }

                    if (properties.getMovieBox() != null && properties.getMovieBox()) {
                        if ("movie".equals(keywordsBean.getType())) {
                            showMovieBox = true;
                        } else if ("series".equals(keywordsBean.getType()) || "program".equals(keywordsBean.getType())) {
                            showPlayIndex = true;
                        }
                    }

                    // The two requests run in parallel. Their completion order does not matter,
                    // because each one only counts toward requestBaiduIndex.
                    if (showBaiduIndex || showMovieBox || showPlayIndex) {
                        requestMediaInfo();
                        requestStockPrice();
                    }
                }
            }
        }
    }

    /**
     * Stores the media info, which later supplies the release time and name. An error also counts
     * toward the gate, so the index step still runs.
     */
    private void requestMediaInfo() {
        getApiService().fetchMediaProductInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), mModel.getEntityID())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<MediaProductInfoBean>() {
                    @Override
                    public void onNext(MediaProductInfoBean mediaProductInfoBean) {
                        mModel.setMediaInfo(mediaProductInfoBean.getKMapMediaInfo());
                        requestBaiduIndex();
                    }


                    @Override
                    public void onError(Throwable t) {
                        requestBaiduIndex();
                    }
                });
    }

    /**
     * Uses the model's ticker, which is an empty string when none is known. Both a success and an
     * error count toward the gate.
     */
    private void requestStockPrice() {
        getApiService().fetchStockPrice(CommonConfig.INSTANCE.getAdventureSubUrl(), mModel.getTicker(),
                "0", "0", 365).compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<StockPriceNetBean>() {
                    @Override
                    public void onNext(StockPriceNetBean stockPriceNetBean) {

                        mModel.setStockPriceInfo(stockPriceNetBean.getKLineList());
                        requestBaiduIndex();

                    }


                    @Override
                    public void onError(Throwable t) {
                        requestBaiduIndex();
                    }
                });
    }

    /**
     * Runs the Baidu index step once both parallel requests have reported. The first call raises
     * the count to 1 and returns; the second raises it to 2 and continues.
     */
    private void requestBaiduIndex() {
        request_count++;
        if (REQUEST_FLAG > request_count) {
            return;
        }
        long releaseTime = mModel.getReleaseTime();
        // The L suffix keeps the arithmetic in long. Thirty days is 2,592,000,000 ms, which is
        // past the int maximum of 2,147,483,647.
        long startTime = releaseTime - 30L * 24 * 60 * 60 * 1000;
        long endTime = releaseTime + 90L * 24 * 60 * 60 * 1000;

        // Default window, used when neither media type flag applies. The model also receives this
        // window when the index is not wanted.
        String beginDate = GlobalUtil.beforeDate();
        String endDate = GlobalUtil.nowDate();

        if (showBaiduIndex) {
            // Movies use the window from release minus 30 days to release plus 90 days; series and
            // programs use release minus 30 days up to today.
            if (showMovieBox) {
                beginDate = GlobalUtil.formatMillionSecond(startTime, "yyyyMMdd");
                endDate = GlobalUtil.formatMillionSecond(endTime, "yyyyMMdd");
            }

            if (showPlayIndex) {
                beginDate = GlobalUtil.formatMillionSecond(startTime, "yyyyMMdd");
                endDate = GlobalUtil.nowDate();
            }

            // The dates are stored on the model before the request, so getInfoList builds its axis
            // from the same window.
            mModel.setBeginDate(beginDate);
            mModel.setEndDate(endDate);

            getApiService().fetchBaiduIndex(CommonConfig.INSTANCE.getAdventureSubUrl(), mModel.getName(), beginDate, endDate)
                    .compose(getLifecycleProvider().bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new NextErrorObserver<MediaBaiduIndexNetBean>() {
                        @Override
                        public void onNext(MediaBaiduIndexNetBean data) {
                            MediaBaiduIndexNetBean.KMapBaiduIndexInfo kMapBaiduIndexInfo = data.getKMapBaiduIndexInfo();
                            mModel.setBaiduIndexInfo(kMapBaiduIndexInfo);
                            // A null index body hides the card. An empty value list still shows
                            // it, and the model then treats the index as absent.
                            if (kMapBaiduIndexInfo != null) {
                                showCard();
                            } else {
                                hideCard();
                            }
                        }


                        @Override
                        public void onError(Throwable t) {
                            hideCard();
                        }
                    });
        } else {
            // Without the index, the dates still reach the model, and the base class receives a
            // finished index protocol with code 1 directly, bypassing this class's override.
            mModel.setBeginDate(beginDate);
            mModel.setEndDate(endDate);
            super.networkFinished("/kmap/baidu/index", null, 1, "");
        }

    }

    @Override
    public void networkFinished(String protocol, BaseBusinessProcess baseRequest, int code, String msg) {
        // Callbacks with a non-positive code are ignored, and the index protocol only reaches the base
        // class when code > 0.
        if (code > 0 && mModel != null) {
            // Media info and K-line completions reported through this path count toward the same
            // gate as the Rx callbacks.
            if ("/kmap/media/info".equals(protocol)) {
                requestBaiduIndex();
            } else if ("/whitelist/ticker/KLine".equals(protocol)) {
                requestBaiduIndex();
            } else if ("/kmap/baidu/index".equals(protocol)){
                super.networkFinished(protocol, baseRequest, code, msg);
            }
        }
    }

    /**
     * A failed request still counts toward the gate before the base class handles the error.
     */
    @Override
    public void onErrorResponse(String errorMethod, String errMsg, String errCode, Throwable error) {
        requestBaiduIndex();
        super.onErrorResponse(errorMethod, errMsg, errCode, error);
    }

    /**
     * Cell clicks, visibility and the more button need no handling for this card.
     */
    @Override
    public void onCellClicked(View cellView, ChartBean item, int position) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onMoreClicked(View moreView) {

    }
}
