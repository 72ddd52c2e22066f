/*
 * Displays one search block as a titled chart with a filter row, while a presenter loads data and
 * drives the view through the IContract.IView callbacks. The constructor inflates the body, binds
 * views and creates a portrait filter popup; onCreate, which the fragment calls after setting the
 * block item, sets the title and creates and starts the presenter. Tapping the filter row fills
 * the popup from the presenter's filter map and shows it, and the popup's bottom button sends the
 * checked values to the presenter and closes the popup. refreshChart reveals the filter row, shows
 * the chart and calls onViewCompleted.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.exact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;
import com.calnetor.iia.search.main.common.view.popup.radio.RadioGroupPopupWindow;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AviationExactView extends BaseSimpleTitleView implements IContract.IView {
    @BindView(R2.id.tv_filter_content)
    TextView mFilterContent;
    @BindView(R2.id.chart_wrapper)
    IndicChartWrapper mChartWrapper;
    @BindView(R2.id.ll_filter)
    View mFilterLayout;


    private AviationExactPresenter mPresenter;
    private RadioGroupPopupWindow mFilterPopupWindow;

    public AviationExactView(Context context) {
        super(context);
        // With a null context nothing is inflated or bound, so the bound fields and the popup stay
        // null.
        if (context != null) {
            View body = View.inflate(context, R.layout.global_search_item_simple_chart_with_selection, null);
            ButterKnife.bind(this, body);
            getBody().addView(body);

            initPopupWindow(context);
        }
    }

    @Override
    public void onCreate() {
        initView();
        // The presenter is built here rather than in the constructor because the block item is
        // only set after construction; a repeated onCreate reuses it but still calls its onCreate
        // again.
        if (mPresenter == null) {
            mPresenter = new AviationExactPresenter(this, getKMapBlockItem());
        }
        mPresenter.onCreate();
    }

    private void initPopupWindow(Context context) {
        if (mFilterPopupWindow == null) {
            // Passing false gives the portrait layout: full width and height, anchored top, with 4
            // passed to its adapter.
            mFilterPopupWindow = new RadioGroupPopupWindow(context, false);
            mFilterPopupWindow.setBottomButtonClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // The selection is read and sent to the presenter first, then the popup is closed.
                commitFilter();
                mFilterPopupWindow.dismiss();
            });
        }
    }

    private void showPopupWindow() {
        LinkedHashMap<String, List<CheckBoxBean>> dataMap = mPresenter.getFilterMap();
        // The options are set each time the popup opens; a null or empty map keeps whatever the
        // popup showed before.
        mFilterPopupWindow.setDataMap(dataMap);
        mFilterPopupWindow.show(getLayoutView());
    }

    private void commitFilter() {
        if (mFilterPopupWindow != null) {
            Map<String, String> dataMap = mFilterPopupWindow.getCheckedMap();
            mPresenter.refreshFilterInfo(dataMap);
        }
    }

    private void initView() {
        // The title is set only when the block and its input are both non-null; otherwise the base
        // title is left as it is.
        if (getKMapBlockItem() != null && getKMapBlockItem().getInput() != null) {
            setTitle(getKMapBlockItem().getInput());
        }
        setMoreEnable(false);
    }

    @Override
    public void showChartLoading() {
        mChartWrapper.showLoading();
    }

    @Override
    public void setFilterView(String filterInfo) {
        mFilterContent.setText(filterInfo);
    }

    @OnClick(R2.id.ll_filter)
    public void onViewClicked() {
        showPopupWindow();
    }

    @Override
    public void refreshChart(DataSlotChartBean ds) {
        // The filter row becomes visible only once a chart arrives.
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartWrapper.show(ds);
        onViewCompleted();
    }

    @Override
    public void onDestroy() {

    }
}
