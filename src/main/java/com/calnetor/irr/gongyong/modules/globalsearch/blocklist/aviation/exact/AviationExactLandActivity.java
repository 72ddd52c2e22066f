/*
 * Shows the aviation exact search indicators on a landscape chart screen that shares its model
 * with the portrait presenter through ShareModelManager. initData takes the stored model and
 * writes the current direction and ontime into the filter label. onCreate relies on mModel being
 * set once super.onCreate returns. requestChartData turns the model's indicator info into
 * DataDetailBean rows on a DataSlotBean and sets up the chart containers for landscape. The filter
 * button opens a radio-group popup built from the model's filter map; a changed choice updates the
 * model and requests new indicator data, and networkFinished rebuilds the slot from the reply.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.common.activity.BaseIndicLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.common.manager.ShareModelManager;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.BlockIndicChartView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.RadioGroupPopupWindow;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：航空公司
 */
public class AviationExactLandActivity extends BaseIndicLandActivity {

    /**
     * Read in initData from ShareModelManager, or an empty model when the store has none; nearly
     * every method dereferences it.
     */
    private AviationExactModel mModel;
    /**
     * Built on the first indicator list and then reused; each new list replaces the indicators it
     * carries.
     */
    private DataSlotBean mSlotBean;
    /**
     * Created on the first filter click and kept, so its dismiss and button listeners are attached
     * only once.
     */
    private RadioGroupPopupWindow mFilterPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws from the indicator info the shared model already holds and sends no new request;
        // mModel must be set by this point.
        requestChartData();

    }

    private void requestChartData() {
        KMapAviationInfoProto.KMapAviationOntimeIndicInfo info = mModel.getIndicInfo();
        // If there is no info or the item list is empty, the chart is left untouched, including
        // the visibility of its containers.
        if (info == null) return;
        List<KMapAviationInfoProto.KMapAviationIndicItem> indicItemList = info.getIndicItemList();
        if (indicItemList == null || indicItemList.isEmpty()) {
            return;
        }
        ArrayList<DataDetailBean> list = new ArrayList<>();
        for (KMapAviationInfoProto.KMapAviationIndicItem item : indicItemList) {
            DataDetailBean map = new DataDetailBean();
            // The numeric indicator id is stored as a string, and the begin and period dates are
            // left null.
            map.setIndicID(String.valueOf(item.getIndicID()));
            map.setBeginDate(null);
            map.setPeriodDate(null);
            map.setFrequency(item.getIndicFreq());
            map.setIndicName(item.getIndicName());
            map.setDataSource(item.getIndicSrc());
            list.add(map);
        }

        if (mSlotBean == null) {
            mSlotBean = new DataSlotBean();
        }

        mSlotBean.setIndics(list);
        refreshChartView();
    }

    private void refreshChartView() {
        BlockIndicChartView chartLayout = getChartLayout();
        // For landscape, the landscape header, last value and filter containers are shown, and the
        // portrait header and landscape label containers are hidden; each change is also reported
        // to VdsAgent.
        chartLayout.mLandHeaderContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(chartLayout.mLandHeaderContainer, View.VISIBLE);
        chartLayout.mHeaderContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(chartLayout.mHeaderContainer, View.GONE);
        chartLayout.mLandLabelContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(chartLayout.mLandLabelContainer, View.GONE);
        chartLayout.mLandLastValueContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(chartLayout.mLandLastValueContainer, View.VISIBLE);
        chartLayout.mLandFilterContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(chartLayout.mLandFilterContainer, View.VISIBLE);
        chartLayout.setSlotInfo(mSlotBean);
    }

    @Override
    protected void initData() {
        // The presenter stored this model in setModel. If the stored object is missing or of
        // another type (the process was recreated), an empty model stands in for it.
        Object obj = ShareModelManager.getInstance().get(ShareModelManager.EModelType.AVIATION_EXACT_SEARCH);
        if (obj != null && obj instanceof AviationExactModel) {
            mModel = (AviationExactModel) obj;
        } else {
            mModel = new AviationExactModel(this);
        }
        // For example, direction A and ontime B show as A；B, while a model that has not been
        // filtered shows only the separator.
        getChartLayout().setLandFilterData(mModel.getSelectedDirection() + "；" + mModel.getSelectedOntime());
    }

    @Override
    protected String getTitleName() {
        // Depends on mModel having been set in initData.
        return mModel.getCellTitle();
    }


    @Override
    protected void onFilterBtnClick(View view) {
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new RadioGroupPopupWindow(this, true);
            mFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity when the popup closes.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
            mFilterPopupWindow.setBottomButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the checked options before closing the popup.
                    VdsAgent.onClick(this, v);
                    commitFilter();
                    mFilterPopupWindow.dismiss();
                }
            });
        }

        // The checkbox data is rebuilt from the model each time the popup opens, so the current
        // selection is checked; the window is dimmed to half opacity while the popup is open.
        if (!mFilterPopupWindow.isShowing()) {
            mFilterPopupWindow.setDataMap(getFilterMap());
            mFilterPopupWindow.show(mLayoutContainer);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
        }
    }

    private void commitFilter() {
        if (mFilterPopupWindow != null) {
            String preDirection, currOntime;
            preDirection = mModel.getSelectedDirection();
            currOntime = mModel.getSelectedOntime();

            Map<String, String> checkedMap = mFilterPopupWindow.getCheckedMap();
            // These two keys match the ones used in getFilterMap and in the model's filter map.
            String newDirection = checkedMap.get("准点率类型");
            String newOntime = checkedMap.get("主要指标");

            // A request is made only when either value changes; choosing the same pair again does
            // nothing. New values are stored even if one is empty, though requestIndic then skips
            // the request.
            if (!TextUtils.equals(preDirection, newDirection) || !TextUtils.equals(currOntime, newOntime)) {
                mModel.setSelectedDirection(newDirection);
                mModel.setSelectedOntime(newOntime);

                requestIndic(newDirection, newOntime);
            }
        }
    }

    private void requestIndic(String newDirection, String newOntime) {
        // Both values are needed; if one is empty, the filter button text and the chart stay as
        // they are.
        if (TextUtils.isEmpty(newDirection) || TextUtils.isEmpty(newOntime)) {
            return;
        }
        BlockIndicChartView chartLayout = getChartLayout();
        chartLayout.mFilterBtnValue.setText(newDirection + "；" + newOntime);
        // 重新请求图表数据
        if (mModel.getBlockItem() != null && mModel.getBlockItem().getProperties() != null && mModel.getBlockItem().getProperties().getAirlineCompany() != null) {
            // The airline company from the block item's properties is sent with the request, and
            // without it no request is made. This activity is the callback, so the reply arrives
            // in networkFinished.
            mModel.requestIndicData(this, mModel.getBlockItem().getProperties().getAirlineCompany(), newDirection, newOntime);
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String message) {
        super.networkFinished(url, process, code, message);
        // Only a positive code with a process present is handled here; any other result goes only
        // to the superclass.
        if (code > 0 && process != null) {
            // Unlike requestChartData, this rebuilds the slot and passes it to the chart without
            // changing any container's visibility.
            if ("/whitelist/kmap/aviation/getOntimeIndic".equals(url)) {
                KMapAviationInfoProto.KMapAviationOntimeIndicInfo info = mModel.getIndicInfo();
                if (info == null) return;
                List<KMapAviationInfoProto.KMapAviationIndicItem> indicItemList = info.getIndicItemList();
                if (indicItemList == null || indicItemList.isEmpty()) {
                    return;
                }
                ArrayList<DataDetailBean> list = new ArrayList<>();
                for (KMapAviationInfoProto.KMapAviationIndicItem item : indicItemList) {
                    DataDetailBean map = new DataDetailBean();
                    map.setIndicID(String.valueOf(item.getIndicID()));
                    map.setBeginDate(null);
                    map.setPeriodDate(null);
                    map.setFrequency(item.getIndicFreq());
                    map.setIndicName(item.getIndicName());
                    map.setDataSource(item.getIndicSrc());
                    list.add(map);
                }

                if (mSlotBean == null) {
                    mSlotBean = new DataSlotBean();
                }

                mSlotBean.setIndics(list);
                getChartLayout().setSlotInfo(mSlotBean);
            }
        }
    }


    /**
     * Turns the model's option lists into checkbox beans and checks the option equal to the
     * current selection; for example, options [X, Y] with Y selected give X unchecked and Y
     * checked. Groups the model lacks are left out, and a null or empty model map gives an empty
     * result. Groups are inserted in a fixed order, direction first and then ontime.
     */
    public LinkedHashMap<String, List<CheckBoxBean>> getFilterMap() {
        LinkedHashMap<String, List<String>> filterMap = mModel.getFilterMap();
        LinkedHashMap<String, List<CheckBoxBean>> result = new LinkedHashMap<>();
        if (filterMap == null || filterMap.isEmpty()) {
            return result;
        }
        // locationList holds the direction options and frequencyList holds the ontime options.
        List<String> locationList = filterMap.get("准点率类型");
        List<String> frequencyList = filterMap.get("主要指标");
        if (locationList != null) {
            List<CheckBoxBean> list = new ArrayList<>();
            String selectedLocation = mModel.getSelectedDirection();
            for (String location : locationList) {
                CheckBoxBean checkBoxBean = new CheckBoxBean();
                checkBoxBean.setTitle(location);
                checkBoxBean.setChecked(TextUtils.equals(location, selectedLocation));
                list.add(checkBoxBean);
            }
            result.put("准点率类型", list);
        }

        if (frequencyList != null) {
            List<CheckBoxBean> list = new ArrayList<>();
            String selectedFrequency = mModel.getSelectedOntime();
            for (String frequency : frequencyList) {
                CheckBoxBean checkBoxBean = new CheckBoxBean();
                checkBoxBean.setTitle(frequency);
                checkBoxBean.setChecked(TextUtils.equals(frequency, selectedFrequency));
                list.add(checkBoxBean);
            }
            result.put("主要指标", list);
        }
        return result;
    }
}
