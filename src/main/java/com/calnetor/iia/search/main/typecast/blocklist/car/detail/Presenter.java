/*
 * Feeds the car model detail screen's two charts from the model bean it is given. start() asks for
 * the competing series chart only when the bean allows it, then calls switchCheck(1) so the second
 * chart opens on forum sales. Later switchCheck calls choose between forum sales and the Baidu
 * index. Each response becomes a chart loader in map, passes through observableIoToMain, and is
 * bound to the screen's lifecycle by the given transformer. Both sources for the second chart use
 * the same observer, so a failed request gives the view an empty loader.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.detail;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto.KMapAutomobileForumRatersWithSalesInfos;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBasicInfoProto.KMapBaiduIndexInfo;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.CompareModelDataLoader;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.HotIndexDataLoader;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

/**
 * Loads the car model's charts: its competing series' sales (only for a model that shows them,
 * GET .../automobile/getCompetingSeries) and its sales with its forum raters over the past year
 * (GET .../automobile/getForumSales); the second choice of the hot index is the model's Baidu
 * index (from the day it has one).
 */
class Presenter implements IContract.IPresenter {
    private final Context mContext;
    private final IContract.IView mView;
    /**
     * May be null; in that case start() and switchCheck() return without asking for anything.
     */
    private final MainCarModelBean mInfoBean;
    /**
     * Composed after the thread switch on every request, so each subscription is tied to the
     * screen's lifecycle.
     */
    private final LifecycleTransformer mLifecycleTransformer;
    private final Request mRequest = new Request();

    Presenter(Context context, IContract.IView view, MainCarModelBean infoBean, LifecycleTransformer lifecycleTransformer) {
        mContext = context;
        mView = view;
        mInfoBean = infoBean;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void start() {
        if (mInfoBean == null) {
            return;
        }
        if (mInfoBean.isShowCompetingSeries()) {
            // The entity id is sent as a string, and map builds the CompareModelDataLoader
            // upstream of observableIoToMain.
            mRequest.getCompetingSeries(String.valueOf(mInfoBean.getEntityID()))
                    .map(result -> new CompareModelDataLoader(mContext, result.getKMapAutomobileCompetitiveProductsInfo()))
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(mLifecycleTransformer)
                    .subscribe(new BaseNetObserver<CompareModelDataLoader>() {
                        @Override
                        public void doNext(CompareModelDataLoader loader) {
                            mView.setChart01Data(true, loader);
                        }

                        @Override
                        public void doError(Throwable e) {
                            // A failed request reaches the view the same way as a hidden chart:
                            // false and no loader.
                            mView.setChart01Data(false, null);
                        }

                        @Override
                        public void doComplete() {
                        }
                    });
        } else {
            // No request is made when the model hides its competing series; the view gets the same
            // false/null call as on failure.
            mView.setChart01Data(false, null);
        }
        // Any type other than 2 loads forum sales, so passing 1 opens the second chart on sales
        // with forum raters.
        switchCheck(1);
    }

    @Override
    public void switchCheck(int type) {
        if (mInfoBean == null) {
            return;
        }
        if (type == 2) {
            // The Baidu index starts at the model's own begin date when it has one; a null or
            // empty begin date falls back to ChartUtils.beforeDate(), the same start the forum
            // sales request uses.
            String begin = TextUtils.isEmpty(mInfoBean.getBeginBaiduIndex()) ? ChartUtils.beforeDate() : mInfoBean.getBeginBaiduIndex();
            // The Baidu index is looked up by the model's name, whereas the other two requests use
            // its entity id.
            mRequest.getBaiduIndex(mInfoBean.getName(), begin, ChartUtils.nowDate())
                    .map(result -> new HotIndexDataLoader(mContext, baiduAsHotIndex(result.getKMapBaiduIndexInfo())))
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(mLifecycleTransformer)
                    .subscribe(chartObserver());
        } else {
            mRequest.getForumSales(String.valueOf(mInfoBean.getEntityID()), ChartUtils.beforeDate(), ChartUtils.nowDate())
                    .map(result -> new HotIndexDataLoader(mContext, result.getKMapAutomobileForumRatersWithSalesInfos()))
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(mLifecycleTransformer)
                    .subscribe(chartObserver());
        }
    }

    /**
     * The Baidu index as the hot index line (one point a day); it has no sales.
     */
    private KMapAutomobileForumRatersWithSalesInfos baiduAsHotIndex(KMapBaiduIndexInfo info) {
        KMapAutomobileForumRatersWithSalesInfos.Builder builder = KMapAutomobileForumRatersWithSalesInfos.newBuilder();
        for (KMapBaiduIndexInfo.Values value : info.getValuesList()) {
            // The date and the value are appended together, so date i labels point i. Dates are
            // formatted as yyyy-MM-dd in the China locale.
            builder.addDateString(IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", value.getCurrDate()));
            builder.addForumRatersValue(value.getValue());
        }
        return builder.build();
    }

    private BaseNetObserver<HotIndexDataLoader> chartObserver() {
        return new BaseNetObserver<HotIndexDataLoader>() {
            @Override
            public void doNext(HotIndexDataLoader loader) {
                mView.setChart02Data(loader);
            }

            @Override
            public void doError(Throwable e) {
                // On failure the view still gets a loader, built from the empty default message,
                // so the chart receives no dates and no entries rather than no call at all.
                mView.setChart02Data(new HotIndexDataLoader(mContext, KMapAutomobileForumRatersWithSalesInfos.getDefaultInstance()));
            }

            @Override
            public void doComplete() {
            }
        };
    }
}
