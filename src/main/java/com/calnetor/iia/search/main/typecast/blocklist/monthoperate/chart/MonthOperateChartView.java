/*
 * Shows a company's monthly operating data chart inside a titled block, with a filter row that
 * opens a separate filter screen. On onCreate the view sets its title and "more" link, then
 * creates the presenter once and starts it. The presenter calls back through setFilterView,
 * showChartLoading and refreshChart. Tapping the filter row sends the presenter's current filter
 * info to the filter screen for a result, and any result for that request code makes the presenter
 * reload its filter info.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.common.chart.monthoperate.MonthOperateChartWrapper;
import com.calnetor.iia.search.main.common.chart.monthoperate.MonthOperateDataLoader;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MonthOperateChartView extends BaseSimpleTitleView implements IContract.IView {

    /**
     * Request code passed to the filter screen; onActivityResult only reacts to results carrying
     * this value.
     */
    private static final int REQUEST_CODE_FILTER = 123;

    @BindView(R2.id.chart_wrapper)
    MonthOperateChartWrapper mChartWrapper;
    @BindView(R2.id.tv_filter_content)
    TextView mFilterContent;
    @BindView(R2.id.ll_filter)
    View mFilterLayout;

    private MonthOperateChartPresenter mPresenter;

    /**
     * Inflates the chart-with-selection layout, binds the fields below to it, and places it in the
     * base view's body; a null context skips all three.
     */
    public MonthOperateChartView(Context context) {
        super(context);
        if (context != null) {
            View inflate = View.inflate(context, R.layout.global_search_item_simple_chart_with_selection, null);
            ButterKnife.bind(this, inflate);
            getBody().addView(inflate);
        }

    }

    @Override
    public void onCreate() {
        initView();

        // The presenter is built only once, so a repeated onCreate reuses it but still calls its
        // onCreate again.
        if (mPresenter == null) {
            mPresenter = new MonthOperateChartPresenter(this, getKMapBlockItem());
        }
        mPresenter.onCreate();
    }

    @Override
    public void onDestroy() {
    }

    @OnClick(R2.id.ll_filter)
    public void onViewClicked() {
        showPopupWindow();
    }

    private void showPopupWindow() {
        // The cast means mContext must be an Activity for the result to reach onActivityResult;
        // the extra key matches the filter screen's BUNDLE_OPERATE_FILTER_INFO.
        ARouter.getInstance().
                build("/searchv2/monthOperate/filter")
                .withSerializable("bundle_operate_filter_info", mPresenter.getFilterInfo())
                .navigation((Activity) mContext, REQUEST_CODE_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so closing the filter screen also triggers a refresh;
        // the filter screen hands its choice over through EMonthOperateFilter, not the result
        // intent.
        if (requestCode == REQUEST_CODE_FILTER) {
            mPresenter.refreshFilterInfo();
        }
    }

    private void initView() {
        // The title is the security's short name followed by the operating-data string; without a
        // short name the title is left as it was.
        if (getKMapBasicInfo() != null && getKMapBasicInfo().getSecShortName() != null) {
            setTitle(getKMapBasicInfo().getSecShortName() + mContext.getString(R.string.search_operate_data));
        }
        setMoreEnable(true);
        getMoreTextView().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/searchv2/monthOperate/detail")
                    .withString("ticker", getKMapBasicInfo().getTicker()).navigation();
        });
    }

    @Override
    public void setFilterView(String text) {
        mFilterContent.setText(text);
    }


    @Override
    public void showChartLoading() {
        mChartWrapper.showLoading();
    }

    @Override
    public void refreshChart(OperatingDataInfosProto.OperatingIndicEcoInfoEx operatingIndicEcoInfoEx) {
        // The filter row is made visible here, once chart data arrives; the VdsAgent call reports
        // the visibility change to GrowingIO tracking.
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartWrapper.show(new MonthOperateDataLoader(mContext, operatingIndicEcoInfoEx));
        onViewCompleted();
    }

}
