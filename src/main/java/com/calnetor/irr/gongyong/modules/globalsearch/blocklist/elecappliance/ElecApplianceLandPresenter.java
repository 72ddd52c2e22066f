/*
 * Turns the household-appliance infos passed to the landscape screen into chart and text values
 * for IApplianceView. The infos live in ElecApplianceModel, and onStart and setElecInfos both
 * store them there and then run initData. initData rebuilds the title, selected category, bars,
 * year-on-year line, labels, axis label and source footer from the model.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance;

import android.content.Context;
import android.content.Intent;

import com.calnetor.bdb.rrp.common.pb.bean.KMapHouseholdAppliancesInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏指标详情
 *
 */
class ElecApplianceLandPresenter implements Icontract.IAppliancePresenter {
    private Icontract.IApplianceView mApplianceView;
    private ElecApplianceModel mModel;

    ElecApplianceLandPresenter(Icontract.IApplianceView view) {
        mApplianceView = view;
        // The model gets the application-wide context from Utils rather than the activity.
        mModel = new ElecApplianceModel(Utils.getContext());
    }

    @Override
    public void onStart(Context context, Intent intent) {

        if (intent != null) {
            handIntent(intent);
        }
        initData();
    }

    private void initData() {
        // Without infos nothing is pushed, so the view keeps whatever it showed before.
        if (mModel.getAppliancesInfos() == null) {
            return;
        }
        mApplianceView.setTitleValue(mModel.getTitleString());
        mApplianceView.setChooseValue(mModel.getChooseString());
        List<Entry> lineList;
        List<BarEntry> barEntryList;
        List<String> labelList;
        String value;
        // Title and choice text are already set before this point, so an indicator without data
        // still shows them, with an empty chart.
        if (mModel.getIndicItem() == null || GlobalUtil.checkListEmpty(mModel.getAppliancesInfos().getIndic().getIndicDataListList())) {
            mApplianceView.setChartData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "");
            return;
        }
        int size = mModel.getAppliancesInfos().getIndic().getIndicDataListCount();
        lineList = new ArrayList<>();
        barEntryList = new ArrayList<>();
        labelList = new ArrayList<>();
        KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesIndexDataWithYOYItem appliancesIndexDataWithYOYItem;
        // Bar i and line point i share the x value i, so both series line up per period. Labels
        // are added only for periods that have a date.
        for (int i = 0; i < size; i++) {
            appliancesIndexDataWithYOYItem = mModel.getAppliancesInfos().getIndic().getIndicDataList(i);
            if (appliancesIndexDataWithYOYItem.getTimeDate() != null) {
                labelList.add(appliancesIndexDataWithYOYItem.getTimeDate());
            }
            if (appliancesIndexDataWithYOYItem.hasYoy()) {
                lineList.add(new Entry(i, (float) appliancesIndexDataWithYOYItem.getYoy(), Utils.getContext().getString(R.string.yoy)));
            } else {
                // A period without year-on-year data gets a NaN point, which the activity's getMin
                // and getMax skip when sizing the right axis.
                lineList.add(new Entry(i,  Float.NaN,  Utils.getContext().getString(R.string.yoy)));
            }
            // Each bar's data object is the string getCurrentHotStr returns for the filter list.
            barEntryList.add(new BarEntry(i, (float) appliancesIndexDataWithYOYItem.getValue(), mModel.getCurrentHotStr(mModel.getAppliancesInfos().getIndicTypeFilterList())));
        }
        if (!GlobalUtil.checkStringEmpty(mModel.getIndicItem().getUnit())) {
            value = mModel.getIndicItem().getUnit();
        } else {
            value = "";
        }
        mApplianceView.setChartData(barEntryList, lineList, labelList, value);
        // The axis label is that same string with "(左轴)" appended.
        mApplianceView.setLeftAxis(mModel.getCurrentHotStr(mModel.getAppliancesInfos().getIndicTypeFilterList()) + "(左轴)");
        // The footer shows the indicator's source, the model's frequency text, and the indicator's
        // period date as update time.
        mApplianceView.setDataBottomValue(mModel.getIndicItem().getIndicSource(), mModel.getFrequency(), mModel.getIndicItem().getPeriodDate());
    }

    @Override
    public void handIntent(Intent intent) {
        // Reads the serialized infos under the "bundle_medical_price_info" extra. An intent
        // without that extra yields null.
        mModel.setAppliancesInfos((KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos) intent.getSerializableExtra("bundle_medical_price_info"));
    }

    @Override
    public KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos getElecInfos() {
        return mModel.getAppliancesInfos();
    }

    @Override
    public void setElecInfos(KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos infos) {
        // Called from the activity after a popup choice: the new infos replace the old ones and
        // the whole screen is redrawn.
        mModel.setAppliancesInfos(infos);
        initData();
    }

    @Override
    public void networkFinished(String callBackId, BaseBusinessProcess service, int code, String message) {

    }

    @Override
    public void onErrorResponse(String callBackId, String errMsg, String errCode, Throwable throwable) {

    }

    @Override
    public void chooseButtonClick() {

    }
}
