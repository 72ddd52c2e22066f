/*
 * Landscape chart screen for the aviation index block. It takes the AviationIndexModel stored in
 * ShareModelManager, or a new empty one, and shows that model's route type and frequency as the
 * filter label. On creation it draws the chart from the indicator info the model already holds.
 * The filter popup edits those two selections; a changed selection is written to the model and
 * sent as an indicator request, and the "/whitelist/kmap/aviation/getIndics" callback rebuilds the
 * chart from the model. When the model came from ShareModelManager, selections written here land
 * on that shared instance.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.common.activity.BaseIndicLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.common.manager.ShareModelManager;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.BlockIndicChartView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.RadioGroupPopupWindow;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AviationIndexLandActivity extends BaseIndicLandActivity {

    private AviationIndexModel mModel;
    private DataSlotBean mSlotBean;
    private RadioGroupPopupWindow mFilterPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws from the model's existing indicator info without sending any request.
        requestChartData();
    }

    @Override
    protected void initData() {
        Object obj = ShareModelManager.getInstance().get(ShareModelManager.EModelType.AVIATION_INDEX);
        if(obj != null && obj instanceof AviationIndexModel) {
            mModel = (AviationIndexModel)obj;
        } else {
            mModel = new AviationIndexModel(this);
        }
        if (mModel != null) {
            // Label joins the two selections with a full-width semicolon, for example "A；B"; a new
            // model has empty selections, so the label is just "；".
            getChartLayout().setLandFilterData(mModel.getSelectedLocation() + "；" + mModel.getSelectedFrequency());
        }
    }

    @Override
    protected String getTitleName() {
        // initData always sets a model, an empty one when the shared store has none.
        return mModel.getCellTitle();
    }

    @Override
    protected void onFilterBtnClick(View view) {
        // Popup and its listeners are created lazily on the first tap and reused afterwards.
        if(mFilterPopupWindow == null) {
            mFilterPopupWindow = new RadioGroupPopupWindow(this,true);
            mFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the half dimming applied when the popup was shown.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            mFilterPopupWindow.setBottomButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commitFilter();
                    mFilterPopupWindow.dismiss();
                }
            });
        }
        // Skips a second show while the popup is open; otherwise the data map is rebuilt so the
        // checks match the model's current selections.
        if(!mFilterPopupWindow.isShowing()){
            mFilterPopupWindow.setDataMap(getFilterMap());
            mFilterPopupWindow.show(mLayoutContainer);
            // Dims the activity window while the popup is open; the dismiss listener restores full
            // opacity.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;//设置透明度
            getWindow().setAttributes(lp);
        }
    }

    //提交过滤条件
    private void commitFilter(){
        if(mFilterPopupWindow!=null){
            Map<String, String> checkedMap = mFilterPopupWindow.getCheckedMap();
            // These keys must match the ones getFilterMap writes, or the lookups return null.
            String location = checkedMap.get("航线类型");
            String frequency = checkedMap.get("频度");
            // An unchanged selection returns early with no request; TextUtils.equals also treats
            // two nulls as equal.
            if(TextUtils.equals(location, mModel.getSelectedLocation()) &&
                    TextUtils.equals(frequency, mModel.getSelectedFrequency())){
                return;
            }
            // The model is updated before requestIndic validates the values, so an empty value is
            // still stored even though no request follows.
            mModel.setSelectedLocation(location);
            mModel.setSelectedFrequency(frequency);
            requestIndic(location,frequency);
        }
    }

    /**
     * 获取指标数据
     */
    private void requestIndic(String location, String frequency){
        // The request needs the block item's entity id; it is skipped silently when the item, its
        // properties or the id is null, or when either value is empty.
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if(blockItem != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
            if (properties != null && properties.getEntityId() != null && !TextUtils.isEmpty(location)
                && !TextUtils.isEmpty(frequency)) {
                // The label changes before the request is sent, so it shows the new selection
                // whatever the response.
                getChartLayout().setLandFilterData(location + "；" + frequency);
                mModel.requestIndicInfo(this,properties.getEntityId(), location, frequency);
            }
        }
    }

    @Override
    public void networkFinished(String requestUrl, BaseBusinessProcess process, int error, String msg) {
        super.networkFinished(requestUrl, process, error, msg);
        // Rebuilds the chart only when error is above zero, process is non-null and the URL is the
        // indicator endpoint; other URLs are left to the base class.
        if (error > 0 && process != null) {
            if("/whitelist/kmap/aviation/getIndics".equals(requestUrl)){
                requestChartData();
            }
        }
    }

    /**
     * 获取图表数据
     */
    private void requestChartData(){
        KMapAviationInfoProto.KMapAviationIndicInfo indicInfo = mModel.getIndicInfo();
        if(indicInfo != null) {
            List<KMapAviationInfoProto.KMapAviationIndicItem> indicItemList = indicInfo.getIndicItemList();
            if(indicItemList != null && !indicItemList.isEmpty()) {
                // Each indicator item becomes a DataDetailBean holding its id as a string, its
                // source and name, the model's current frequency, and null begin and period dates.
                ArrayList<DataDetailBean> tempIndics = new ArrayList<>();
                for (KMapAviationInfoProto.KMapAviationIndicItem indicItem : indicItemList) {
                    DataDetailBean dataDetailBean = new DataDetailBean();
                    dataDetailBean.setIndicID(String.valueOf(indicItem.getIndicID()));
                    dataDetailBean.setFrequency(mModel.getSelectedFrequency());
                    dataDetailBean.setBeginDate(null);
                    dataDetailBean.setPeriodDate(null);
                    dataDetailBean.setDataSource(indicItem.getIndicSrc());
                    dataDetailBean.setIndicName(indicItem.getIndicName());
                    tempIndics.add(dataDetailBean);
                }
                // The slot bean is reused across refreshes, and its indicator list is replaced
                // each time.
                if(mSlotBean == null) {
                    mSlotBean = new DataSlotBean();
                }
                mSlotBean.setIndics(tempIndics);
                // Only one or two indicators are drawn; with three or more the slot bean's list is
                // still replaced, but refreshChartView is not called.
                int itemsSize = tempIndics.size();
                if(itemsSize == 1) {
                    refreshChartView(true);
                } else if(itemsSize == 2) {
                    // Both names are tested against the original indicName, so a name containing
                    // both "支线" and "干线" ends up as "干线".
                    for (DataDetailBean data : mSlotBean.getIndics()) {
                        String indicName = data.getIndicName();
                        if (!TextUtils.isEmpty(indicName) && indicName.contains("支线")) {
                            data.setIndicName("支线");
                        }
                        if (!TextUtils.isEmpty(indicName) && indicName.contains("干线")) {
                            data.setIndicName("干线");
                        }
                    }
                    refreshChartView(false);
                }
            }
        }
    }

    /**
     * The landscape header is always shown; one series shows the latest value and the filter row,
     * while two series show the label row instead.
     */
    private void refreshChartView(boolean isSingle){
        BlockIndicChartView chartLayout = getChartLayout();
        chartLayout.mLandHeaderContainer.setVisibility(View.VISIBLE);
        chartLayout.mHeaderContainer.setVisibility(View.GONE);
        if(isSingle){
            chartLayout.mLandLabelContainer.setVisibility(View.GONE);
            chartLayout.mLastValueContainer.setVisibility(View.VISIBLE);
            chartLayout.mLandFilterContainer.setVisibility(View.VISIBLE);
        } else {
            chartLayout.mLandLabelContainer.setVisibility(View.VISIBLE);
            chartLayout.mLastValueContainer.setVisibility(View.GONE);
            chartLayout.mLandFilterContainer.setVisibility(View.GONE);
        }
        chartLayout.setSlotInfo(mSlotBean);
    }

    /**
     * Converts the model's string lists into checkbox lists under the same two keys, checking each
     * entry equal to the current selection; for example, ["A","B"] with "B" selected gives B
     * checked. Other keys are dropped, a missing key is omitted, and a null or empty source map
     * gives an empty map.
     */
    public LinkedHashMap<String, List<CheckBoxBean>> getFilterMap() {
        LinkedHashMap<String, List<String>> originMap = mModel.getFilterMap();
        LinkedHashMap<String, List<CheckBoxBean>> newMap = new LinkedHashMap<>();
        if (originMap == null || originMap.isEmpty()) {
            return newMap;
        }
        List<String> locationList = originMap.get("航线类型");
        List<String> frequencyList = originMap.get("频度");
        if(locationList != null) {
            List<CheckBoxBean> beans = new ArrayList<>();
            String selectedLocation = mModel.getSelectedLocation();
            for (String location : locationList) {
                CheckBoxBean checkBoxBean = new CheckBoxBean();
                checkBoxBean.setTitle(location);
                checkBoxBean.setChecked(TextUtils.equals(location,selectedLocation));
                beans.add(checkBoxBean);
            }
            newMap.put("航线类型",beans);
        }
        if(frequencyList != null) {
            List<CheckBoxBean> beans = new ArrayList<>();
            String selectedFrequency = mModel.getSelectedFrequency();
            for (String frequency : frequencyList) {
                CheckBoxBean checkBoxBean = new CheckBoxBean();
                checkBoxBean.setTitle(frequency);
                checkBoxBean.setChecked(TextUtils.equals(frequency,selectedFrequency));
                beans.add(checkBoxBean);
            }
            newMap.put("频度",beans);
        }
        return newMap;
    }
}
