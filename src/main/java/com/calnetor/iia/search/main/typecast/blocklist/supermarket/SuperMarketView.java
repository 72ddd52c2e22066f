/*
 * Shows a search-result block with a title, a filter row and an indicator chart, and links it to a
 * SuperMarketPresenter that loads the data and a FilterCheckPopupWindow that edits the filter.
 * onCreate builds the presenter once, then the popup that reports back to it, and then starts the
 * presenter. The presenter calls back through the IContract.IView methods to fill the popup
 * options, the filter text and the chart.
 */
package com.calnetor.iia.search.main.typecast.blocklist.supermarket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;
import com.calnetor.iia.search.main.typecast.blocklist.supermarket.popup.FilterCheckPopupWindow;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;
import java.util.Map;

public class SuperMarketView extends BaseSimpleTitleView implements IContract.IView {

    private SuperMarketPresenter mPresenter;
    private FilterCheckPopupWindow mPopupWindow;

    @BindView(R2.id.tv_filter_content)
    TextView mFilterContent;
    @BindView(R2.id.chart_wrapper)
    IndicChartWrapper mChartWrapper;
    @BindView(R2.id.ll_filter)
    View mFilterLayout;

    public SuperMarketView(@NonNull Context context) {
        super(context);
        if (context != null) {
            // ButterKnife binds against the inflated layout rather than this view, so the three
            // fields and the filter-row click exist only after this runs; the layout is then
            // attached under the body of the titled view.
            View view = View.inflate(context, R.layout.global_search_item_simple_chart_with_selection, null);
            ButterKnife.bind(this, view);
            getBody().addView(view);
        }
    }

    @Override
    public void onCreate() {
        initView();
        // The presenter and popup are built only once, so repeated onCreate calls reuse them. The
        // popup must come after the presenter because it keeps the presenter as the target for
        // committed filters.
        if (mPresenter == null) {
            mPresenter = new SuperMarketPresenter(this, getKMapBlockItem());
            initPopupWindow(mContext);
        }
        mPresenter.onCreate();
    }

    private void initPopupWindow(Context context) {
        if (mPopupWindow == null) {
            // Passing false selects the portrait form: full width, four columns per option grid,
            // anchored to the top.
            mPopupWindow = new FilterCheckPopupWindow(context, mPresenter, false);
        }
    }

    private void showPopupWindow() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.show(getLayoutView());
        }
    }

    private void initView() {
        if (getKMapBlockItem() != null && getKMapBlockItem().getInput() != null) {
            setTitle(getKMapBlockItem().getInput());
        }
        setMoreEnable(false);
    }

    @Override
    public void onDestroy() {
    }

    @OnClick({R2.id.ll_filter})
    public void onViewClicked() {
        showPopupWindow();
    }

    @Override
    public void setFilterView(String title) {
        mFilterContent.setText(title);
    }

    @Override
    public void showChartLoading() {
        mChartWrapper.showLoading();
    }

    /**
     * Relies on onCreate having created the popup; before that, mPopupWindow is still null.
     */
    @Override
    public void setPopupWindow(Map<String, List<String>> params) {
        mPopupWindow.setViewData(params);
    }

    @Override
    public void refreshSingleLine(DataSlotChartBean bean) {
        // The filter row becomes visible only once chart data arrives, and VdsAgent is told of the
        // same visibility change.
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartWrapper.show(bean);
        onViewCompleted();
    }

    @Override
    public void refreshMultiLine(DataSlotChartBean bean) {
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartWrapper.show(bean);
        onViewCompleted();
    }
}
