/*
 * Shows an industry indicator chart with a filter selector, acting as the view half of an
 * IContract presenter pair. When block data exists, onCreate takes the title from the block, then
 * creates and starts a Presenter with the request, this view and a lifecycle binding. The
 * presenter calls back through showChartLoading, setFilterView and setChartBean. Tapping the
 * filter row opens a popup, and its choices go to the presenter's setFilter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.express;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;
import com.calnetor.iia.search.main.typecast.blocklist.express.model.ExpressChartBean;
import com.calnetor.iia.search.main.typecast.blocklist.express.model.ExpressInfoBean;
import com.calnetor.iia.search.main.typecast.blocklist.express.popup.ExpressIndustryPopupWindow;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ExpressIndustryView extends BaseSimpleTitleView implements IContract.IView {

    @BindView(R2.id.chartWrapper)
    IndicChartWrapper mChartWrapper;
    @BindView(R2.id.ll_filter_layout)
    View mLlFilterLayout;
    @BindView(R2.id.tv_filter_content)
    TextView mTvFilterContent;

    private IContract.IPresenter mPresenter;

    private ExpressIndustryPopupWindow mPopupWindow;

    /**
     * The chart layout is added to the body and bound before initEvent runs, because initEvent
     * subscribes to a bound field.
     */
    public ExpressIndustryView(Context context) {
        super(context);
        setMoreEnable(false);
        View chartView = View.inflate(context, R.layout.global_search_item_simple_chart_with_selection, null);
        getBody().addView(chartView);
        ButterKnife.bind(this, chartView);
        initEvent();
    }

    private void initEvent() {
        // Only the first tap within any 500 ms window opens the filter popup.
        RxView.clicks(mLlFilterLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) {
                        showFilterView();
                    }
                });
    }

    private void showFilterView() {
        // The popup and its callback are created on the first tap and reused on later taps.
        if (mPopupWindow == null) {
            mPopupWindow = new ExpressIndustryPopupWindow(mContext);
            mPopupWindow.setFilterCallback(new ExpressIndustryPopupWindow.IFilterCallback() {

                @Override
                public void onFilter(int filterType, int filterValue) {
                    // mPresenter is only set in onCreate when block data exists. A filter pick
                    // before that point is ignored.
                    if (mPresenter != null) {
                        mPresenter.setFilter(filterType, filterValue);
                    }
                }
            });
        }
        mPopupWindow.showPopupWindow(getLayoutView());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = getKMapBlockItem();
        if (blockBean != null) {
            setTitle(blockBean.getTitle());
            mPresenter = new Presenter(getRequest(), this, bindToLifecycle());
            mPresenter.start();
        }
    }

    @Override
    public void showChartLoading() {
        mChartWrapper.showLoading();
    }

    @Override
    public void setFilterView(String filterName) {
        mTvFilterContent.setText(filterName);
        // The view is marked complete only once the presenter supplies a filter label, not after
        // the chart data arrives.
        onViewCompleted();
    }

    @Override
    public void setChartBean(ExpressChartBean bean) {
        ExpressInfoBean expressInfoBean = bean.getExpressInfoBean();
        // 显示图表
        mChartWrapper.show(bean.getChartBean());
        // 设置最新值说明
        mChartWrapper.setLatestValueLabel(String.format("最新%s：", expressInfoBean.getStatType()));
        // 设置数据源
        mChartWrapper.setIndicSource(expressInfoBean.getIndicSource());
    }
}
