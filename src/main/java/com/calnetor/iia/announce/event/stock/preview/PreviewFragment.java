/*
 * Shows one stock's performance preview page, where a period picker drives three cards: the
 * preview card, the history prediction card and the industry overview card. The stock comes from
 * the "bean" argument that newInstance sets. The first time the page becomes visible, the picker
 * is started for the stock code. Each period it emits is passed to all three cards and logged.
 * Show, hide and destroy are forwarded to a LifeContainerWrapper built on the root view, and the
 * picker is destroyed along with the fragment.
 */
package com.calnetor.iia.announce.event.stock.preview;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.view.PeriodPickerView;
import com.calnetor.iia.announce.event.stock.preview.historyprediction.HistoryPredictionCard;
import com.calnetor.iia.announce.event.stock.preview.industryoverview.IndustryOverviewCard;
import com.calnetor.iia.announce.event.stock.preview.performance.StockPerfPreviewCardView;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import io.reactivex.observers.DisposableObserver;

/**
 * Page-level tracking ids for this screen; the click event below reuses the same module id 14 and
 * page id 5.
 */
@PageTracking(pageId = 5, moduleId = 14, pageName = "业绩预告-个股公告事件详情页")
public class PreviewFragment extends BaseFragment {
    private StockBean mStockBean;
    private PeriodPickerView mPeriodPickerView;
    private LifeContainerWrapper mLifeWrapper;
    private StockPerfPreviewCardView mStockPerfPreviewCardView;
    private HistoryPredictionCard mHistoryPredictionCard;
    private IndustryOverviewCard mIndustryOverviewCard;

    /**
     * The stock is stored as a Parcelable under "bean" in the arguments, so it is still there when
     * the system re-creates the fragment.
     */
    public static PreviewFragment newInstance(StockBean bean) {
        Bundle bundle = new Bundle();
        PreviewFragment fragment = new PreviewFragment();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_stock_preview_fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        // All fields are read only when arguments are present; newInstance supplies them.
        if (getArguments() != null) {
            mStockBean = getArguments().getParcelable("bean");
            mPeriodPickerView = view.findViewById(R.id.ppv_seasonbar);
            mLifeWrapper = new LifeContainerWrapper(view);
            mStockPerfPreviewCardView = view.findViewById(R.id.stock_perf_card);
            mHistoryPredictionCard = view.findViewById(R.id.stock_history_prediction);
            mIndustryOverviewCard = view.findViewById(R.id.stock_industry_overview);
        }
    }


    /**
     * Only the first visibility does anything here. It shows the wrapper and starts the picker,
     * and isDataLoaded() keeps an already loaded picker from being started again.
     */
    @Override
    protected void onVisible(boolean frist) {
        super.onVisible(frist);
        if (frist) {
            mLifeWrapper.visible();
            if (!mPeriodPickerView.isDataLoaded()) {
                // bindToLifecycle() ties the picker's request to this fragment's lifecycle, so the
                // subscription ends with it; the empty string is passed as the picker's second
                // argument.
                mPeriodPickerView.start(mStockBean.getCode(), "", bindToLifecycle()).subscribe(new DisposableObserver<ReportTypeListNetBean>() {
                    @Override
                    public void onNext(ReportTypeListNetBean reportTypeListNetBean) {
                        if (mStockPerfPreviewCardView != null) {
                            mStockPerfPreviewCardView.setSeason(reportTypeListNetBean, mStockBean.getCode());
                        }
                        // The preview card takes only the stock code, while these two cards take
                        // the whole StockBean.
                        mHistoryPredictionCard.setSeason(reportTypeListNetBean, mStockBean);
                        mIndustryOverviewCard.setSeason(reportTypeListNetBean, mStockBean);

                        // Logged for every emission the picker delivers, after all three cards
                        // have received it.
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(14)
                                .setPageId(5)
                                .setName("日期季度切换")
                                .setClickId(1)
                                .build());
                    }

                    // Errors and completion are ignored, so on failure the cards get no period
                    // from this call.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Hiding is forwarded every time, while showing the wrapper again happens only on the first
     * visibility.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        mLifeWrapper.inVisible();
    }

    /**
     * Releases the wrapper and then the picker, after the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifeWrapper.destroy();
        mPeriodPickerView.destroy();
    }
}
