/*
 * Drives the monthly operating-data block. On start it sends a search with the model's input, and
 * when the search answer arrives it requests the chart detail for the filter's indicator. The
 * detail answer fills the view's text fields, attaches this presenter as click listener and hands
 * a line-chart bean to the view. When the block becomes visible again, a filter left in the shared
 * enum replaces the model's filter if it names another indicator, and the chart is fetched again.
 * Clicks open the filter screen or the landscape chart, passing the current data along.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxTitlePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MonthOperateSimplePresenter extends BaseBoxTitlePresenter<MonthOperateSimpleView, MonthOperateSimpleModel> implements View.OnClickListener {

    MonthOperateSimplePresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);

        // Clears the shared filter so that onVisible does not pick up a value left by an earlier
        // block.
        MonthOperateSimpleModel.MonthOperateSimple.INSTANCE.setDataFilterInfo(null);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (mModel != null) {
            String inputString = mModel.getInput();
            // Nothing is requested for a null or empty input, so the block then gets no data.
            if (!TextUtils.isEmpty(inputString)) {
                getRequestManager().getMonthOperateSearchData(this, mModel, inputString, getLifecycleProvider());
            }
        }
    }

    @Override
    public void onVisible() {
        // Reloads only when the shared filter exists and names a different indicator than the
        // model's; the same id leaves the current chart in place. setDataFilterInfo also clears
        // the model's partial selection.
        if (MonthOperateSimpleModel.MonthOperateSimple.INSTANCE.getDataFilterInfo() != null
                && !MonthOperateSimpleModel.MonthOperateSimple.INSTANCE.getChartIndicId().equals(mModel.getChartIndicId())) {
            mModel.setDataFilterInfo(MonthOperateSimpleModel.MonthOperateSimple.INSTANCE.getDataFilterInfo());
            requestChartData();

        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess business, int code, String errorString) {
        // Answers with a code of zero or less, and any answer arriving without a model, are
        // ignored.
        if (code <= 0 || mModel == null) {
            return;
        }
        // Base handling runs before the chart request, which reads the indicator id from the
        // model's filter.
        if ("/whitelist/operatingData/search".equals(url)) {//搜索数据接口

            super.networkFinished(url, business, code, errorString);
            //主动发起请求 加载默认图表指标
            requestChartData();
        } else if ("/whitelist/operatingData/indic".equals(url)) {
            mView.setNewValueStr(mModel.getNewValue());
            mView.setFrequencyStr(mModel.getFrequencyValue());
            mView.setSourceStr(mModel.getSouceValue());

            mView.setChooseValueStr(mModel.getSelectedStr());

            mView.setChooseLinstener(this);
            mView.setLandLinstener(this);

            ChartBean model = new ChartBean();
            model.setTitle("");
            model.setIndicType(ChartBean.INDIC_TYPE.OPERATE_CHART);
            model.setChartType(1);
            model.setXValues(mModel.getXValues());
            model.setOperateValues(mModel.getOperateValues());
            // The unit comes from the loaded detail item and is attached to the chart line.
            mView.setChartData(model, mModel.getOperatingIndicEcoInfoEx().getIndicEcoItem().getUnit());
        }
    }


    private void requestChartData() {
        // Sends the filter's indicator id, which is an empty string when the filter has no
        // indicator item.
        getRequestManager().getMonthOperateDataDetail(this, mModel, mModel.getChartIndicId(), getLifecycleProvider());
    }

    @Override
    public void onMoreClicked(View view) {
        ARouter.getInstance().build("/search/month/operate/fine").withString("bundle_operat_ticker_info", mModel.getKMapBasicInfo().getTicker()).navigation();
    }

    @Override
    public void onClick(View v) {
        // Passes the click to VdsAgent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.ll_choose_line) {//跳转筛选页面
            ARouter.getInstance().build("/search/month/operate/data/choose").withSerializable("bundle_operat_choose_info", mModel.getDataFilterInfo()).navigation();
        } else if (v.getId() == R.id.iv_jump_land) {//跳转到横屏页面
            // The landscape screen opens only when both the filter and the chart detail are
            // loaded; otherwise the click does nothing.
            if (mModel.getDataFilterInfo() != null && mModel.getOperatingIndicEcoInfoEx() != null) {
                ARouter.getInstance().build("/search/month/operate/detail/land")
                        .withSerializable("operat_land_data_info", mModel.getDataFilterInfo())
                        .withSerializable("operat_land_chart_info", mModel.getOperatingIndicEcoInfoEx())
                        .navigation();
            }
        }
    }
}
