/*
 * Card that loads data for one stock and one reporting period through a Presenter and shows it in
 * a two-tab view pager. setSeason gives the stock and period to the presenter and the pager, and
 * requests at once if the card is visible. Otherwise visible() triggers the request when the card
 * is shown. setViewData forwards a page count and the loaded data to the pager.
 */
package com.calnetor.iia.announce.event.stock.preview.historyprediction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class HistoryPredictionCard extends BaseStatusCardView {
    private HistoryPredictionViewPager mViewPager;

    private Presenter mPresenter;

    public HistoryPredictionCard(Context context) {
        super(context);
    }

    public HistoryPredictionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryPredictionCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_stock_history_prediction;
    }

    /**
     * setSeason and visible() both use mPresenter, which exists only after this runs.
     */
    @Override
    protected void onViewCreated(View view) {
        mViewPager = view.findViewById(R.id.vp_content);
        mPresenter = new Presenter(this, bindToLifecycle());
    }

    public void setSeason(ReportTypeListNetBean seasonBean, StockBean stockBean) {
        if (seasonBean == null || stockBean == null) {
            return;
        }
        // The flag and both inputs reach the presenter before any request, since request() may run
        // right below.
        mPresenter.setShouldRequest(true);
        mPresenter.setStockBean(stockBean);
        mPresenter.setSeasonBean(seasonBean);
        // The pager keeps the stock so its first tab can open detail pages for it.
        mViewPager.setStockBean(stockBean);
        // When the card is hidden, nothing is sent now; visible() sends the request once it is
        // shown.
        if (isVisible()) {
            mPresenter.request();
        }
    }

    /**
     * Requests on every show; whether a request actually goes out is left to the presenter.
     */
    @Override
    public void visible() {
        super.visible();
        mPresenter.request();
    }

    @Override
    public void destroy() {

    }

    /**
     * Ignored until onViewCreated has found the pager.
     */
    public void setViewData(int count, HistoryPredictionInfo info) {
        if (mViewPager != null) {
            mViewPager.setPagerData(count, info);
        }
    }
}
