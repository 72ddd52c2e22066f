/*
 * Android view for the western medicine sales block. Its top area holds a subcategory filter bar
 * and a combined bar-and-line chart, and its bottom list uses tag-aware row holders. As the
 * presenter's IView it draws the chart series and the filter label it receives. A filter-bar tap
 * goes to the presenter's onFilterClick, which calls back showSubCategoryPopView. The dialog's
 * chosen index returns through callbackMethod to onFilterItemClick, which reloads the data. Tag
 * taps in list rows open a global search for that tag.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.stringcanceldialog.SingleStrWithCancelDialog;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works.MediaWorksBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works.MediaWorksViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.TopContentViewAndBottomListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.IBaseCellViewHold;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 西药详情--西药信息
 *
 *
 */

public class WesternMedicalSubCategorySaleInfoView extends TopContentViewAndBottomListView<BaseTitleListViewHoldBean.Info, MediaWorksBean>
        implements WesternMedicalSubCategorySaleInfoPresenter.IView, View.OnClickListener, CallBackListener, TagsTextView.OnTagClickListener {

    public WesternMedicalSubCategorySaleInfoView(Context context) {
        super(context);
    }

    private SearchChartContainer mSalesChart;
    private SearchChart mChart;
    private View mRlFilterContainer;
    private TextView mTvFilterContent;
    /**
     * Created on first use and reused afterwards, so its listener is set only once.
     */
    private SingleStrWithCancelDialog mSubClassFilterDialog;//小类筛选弹框，当含有大类时 默认选中第一个小类 可筛选
    /**
     * Each looked-up view may be null; the chart is taken from its container only when the
     * container exists, and taps are wired only when the filter bar exists.
     */
    @Override
    public View createTopContentView() {

        View v = View.inflate(mContext, R.layout.layout_western_medicine_sub_category_sales_info,null);
        mRlFilterContainer = v.findViewById(R.id.rl_filter_view);
        mTvFilterContent = v.findViewById(R.id.tv_filter_content);
        mSalesChart= v.findViewById(R.id.sales_chart);
        if (mSalesChart != null){
           mChart = mSalesChart.getChart();
        }
        if (mRlFilterContainer != null){
            mRlFilterContainer.setOnClickListener(this);
        }

        return v;
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    /**
     * Each holder is created fresh and registers this view for tag clicks, which onTagClick turns
     * into a search.
     */
    @Override
    protected IBaseCellViewHold<BaseTitleListViewHoldBean.Info[], MediaWorksBean> createCellViewHold(int position, MediaWorksBean bean) {
        MediaWorksViewHolder viewHold = new MediaWorksViewHolder(mContext);
        viewHold.setOnTagClickListener(this);
        return viewHold;
    }

    /**
     * Makes the filter bar visible when a name arrives and reports the change to the GrowingIO
     * agent.
     */
    @Override
    public void refreshFilterView(String subClassName) {
        if (mTvFilterContent !=  null ){
            mRlFilterContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRlFilterContainer, View.VISIBLE);
            mTvFilterContent.setText(subClassName);
        }
    }

    /**
     * Bars use the left axis in 万元, up to the presenter's rounded maximum. The line uses the right
     * axis in %, between the rounded minimum and maximum. Each series is set only when it and the
     * labels are non-empty, but show and hideLoading always run, so the loading state ends even
     * without data.
     */
    @Override
    public void refreshChartView(List<String> months, final List<BarEntry> barList, List<Entry> lineList, float leftAxisLargestValue, float rightAxisLargestValue, float rightAxisSmallestValue) {

        List<MPLine> mLineList = new ArrayList<>();
        List<MPBar> mBarList = new ArrayList<>();
        if (months.size() > 0 && barList.size() > 0) {//bar
            MPBar xinXiShouRu = new MPBar.Builder()
                    .setName("bar_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(barList)
                    .setTag("wanYuan")
                    .setUnit("万元")
                    .setDependency(YAxis.AxisDependency.LEFT)
                    .build();
            mBarList.add(xinXiShouRu);
            mChart.setLeftAxisValue(0, leftAxisLargestValue, 0f, null);
            mChart.setLabels(months);
            mChart.setBars(mBarList);
        }

        if (months.size() > 0 && lineList.size() > 0) {//line
            MPLine singanjijieguanxilv = new MPLine.Builder()
                    .setName("line_base")
                    .setColor(ChartConstant.COLOR_Y3)
                    .setValues(lineList)
                    .setMode(LineDataSet.Mode.LINEAR)
                    .setTag("change")
                    .setUnit("%")
                    .setDependency(YAxis.AxisDependency.RIGHT)
                    .build();
            mLineList.add(singanjijieguanxilv);
            mChart.setRightAxisValue(0, rightAxisLargestValue, rightAxisSmallestValue, null);
            mChart.setLines(mLineList);
        }

        mChart.show();
        mSalesChart.hideLoading();

    }

    @Override
    public void showSubCategoryPopView(List<String> subclassList, String currentSubCategory) {

        if (mSubClassFilterDialog == null) {
            mSubClassFilterDialog = new SingleStrWithCancelDialog(mContext);
            mSubClassFilterDialog.setBackListener(this);
        }

        // The current subcategory is passed each time so the reused dialog reflects the latest
        // selection.
        mSubClassFilterDialog.setList(subclassList, currentSubCategory);
        mSubClassFilterDialog.show();

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the filter bar's id is handled, and only when the presenter is this block's
        // presenter.
        if (v.getId() == R.id.rl_filter_view && getPresenter() != null
            && getPresenter() instanceof WesternMedicalSubCategorySaleInfoPresenter) {
            ((WesternMedicalSubCategorySaleInfoPresenter)getPresenter()).onFilterClick();
        }
    }

    @Override
    public void callbackMethod(Object message) {
        // The dialog reports the chosen row as an Integer index; any other message is ignored.
        if(message instanceof Integer ){
            int  clickItemIndex = (int)message;
            if (getPresenter()!=null && getPresenter() instanceof WesternMedicalSubCategorySaleInfoPresenter){
                ((WesternMedicalSubCategorySaleInfoPresenter)getPresenter()).onFilterItemClick(clickItemIndex);
            }
        }
    }

    @Override
    public void onTagClick(String tag) {
        // Empty tags are ignored; otherwise the tag opens a global search as a link search.
        if(TextUtils.isEmpty(tag)){
            return;
        }
        ARouter.getInstance().build("/rrphome/search/global_search")
                .withBoolean("searchByLink", true)
                .withString("searchkey", tag)
                .navigation();
    }

}
