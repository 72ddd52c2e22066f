/*
 * A search-result block draws an oil-chemical indicator chart under a title, with a "对比:"
 * (compare) filter row that opens OilChemChoosePopWindow. The constructor inflates the chart
 * layout into the title view's body and builds the popup. onCreate then sets the title, shows
 * loading, and creates and starts OilChemPresenter. The presenter calls back through
 * IContract.IView to fill the popup, set the filter text and draw the chart. Confirming in the
 * popup sends the chosen indices to presenter.commitFilter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.oilchem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.bdb.rrp.common.pb.bean.KMapOilChemInfosProto;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class OilChemView extends BaseSimpleTitleView implements IContract.IView {
    @BindView(R2.id.tv_filter_key)
    TextView mFilterKey;
    @BindView(R2.id.chart_wrapper)
    IndicChartWrapper mChartWrapper;
    @BindView(R2.id.tv_filter_content)
    TextView mFilterContent;
    @BindView(R2.id.ll_filter)
    View mFilterLayout;
    private OilChemPresenter mPresenter;
    private OilChemChoosePopWindow mFilterPopupWindow;

    public OilChemView(Context context) {
        super(context);
        // With a null context nothing is inflated or bound, and no popup is built, so the fields
        // stay null.
        if (context != null) {
            View content = View.inflate(context, R.layout.global_search_item_simple_chart_with_selection, null);
            ButterKnife.bind(this, content);

            ViewGroup mMainLayout = getBody();
            mMainLayout.addView(content);
            initPopupWindow(context);
        }
    }

    @Override
    public void onCreate() {
        initView();
        // The presenter is created only once, but its onCreate runs on every call.
        if (mPresenter == null) {
            mPresenter = new OilChemPresenter(this, getKMapBlockItem());
        }
        mPresenter.onCreate();
    }

    private void initPopupWindow(Context context) {
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new OilChemChoosePopWindow(context, false);
            // mPresenter is read when OK is tapped and is assigned only in onCreate, so onCreate
            // has to run before a filter is confirmed.
            mFilterPopupWindow.setOkLister((minIndex, maxIndex) -> {
                mPresenter.commitFilter(minIndex, maxIndex);
            });
        }
    }

    private void showPopupWindow() {
        mFilterPopupWindow.showPopupWindow(getLayoutView());
    }

    @Override
    public void onDestroy() {

    }

    private void initView() {
        if (getKMapBlockItem() != null && getKMapBlockItem().getInput() != null) {
            setTitle(getKMapBlockItem().getInput());
        }
        setMoreEnable(false);
        mFilterKey.setText("对比:");
        mChartWrapper.showLoading();
    }

    @OnClick(R2.id.ll_filter)
    public void onClick() {
        showPopupWindow();
    }

    @Override
    public void setFilterView(String text) {
        mFilterContent.setText(text);
    }

    @Override
    public void setPopupWindow(List<KMapOilChemInfosProto.KMapOilChemFilterItem> dataList, int minSelectIndex, int maxSelectIndex) {
        List<CheckBoxBean> list = new ArrayList<>();
        // A null list leaves the popup unchanged. An empty list is passed on, and setList ignores
        // it.
        if (dataList != null) {
            for (KMapOilChemInfosProto.KMapOilChemFilterItem item : dataList) {
                CheckBoxBean bean = new CheckBoxBean();
                // Only the short indicator name is used as the checkbox label. Which items are
                // checked comes from the two indices.
                bean.setTitle(item.getIndicSimpleName());
                list.add(bean);
            }
            mFilterPopupWindow.setList(list, minSelectIndex, maxSelectIndex);
        }
    }

    @Override
    public void showChartLoading() {
        mChartWrapper.showLoading();
    }

    @Override
    public void refreshSingleLine(DataSlotChartBean chartBean) {
        // The filter row is made visible only once a chart arrives. Single-line and multi-line
        // results are handled the same way.
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartWrapper.show(chartBean);
        onViewCompleted();
    }

    @Override
    public void refreshMultiLine(DataSlotChartBean chartBean) {
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartWrapper.show(chartBean);
        onViewCompleted();
    }
}
