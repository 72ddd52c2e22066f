/*
 * Drives the appliance block. On start it asks the model to load data for the block's entity id.
 * setUIData then pushes the choice text, chart series, axis label and footer values into the view,
 * either after a network result with a positive code or after the filter popup returns a new
 * response. The popup is created once, reused, and handed the current response each time it opens.
 * The land page receives the whole stored response as a serializable extra.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapHouseholdAppliancesInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxTitlePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ElecAppliancePresenter
        extends BaseBoxTitlePresenter<ElecApplianceView,ElecApplianceModel> implements CallBackListener {


    /**
     * Built on the first chooseButtonClick and then reused; this presenter is its listener, so
     * selections come back through callbackMethod.
     */
    private ElecApplicancePopWindow mPopWindow;

    public ElecAppliancePresenter(Context context, Class<? extends IRequestManager> clazz) {
        super(context, clazz);
    }

    @Override
    public void start(ITypeCastFragment searchFragment) {
        super.start(searchFragment);
        // Data is requested only when model, block item and properties all exist; otherwise the
        // block keeps its empty state.
        if(mModel != null){
            ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = mModel.getBlockItem();
            if(blockBean != null){
                ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockBean.getProperties();
                if(properties != null){
                    // This presenter is the NetCallBack, so the result arrives in networkFinished.
                    mModel.requestDataDetail(this,properties.getEntityId());

                }
            }
        }
    }



    @Override
    public void onVisible() {

    }

    void chooseButtonClick() {
        if(mPopWindow == null) {
            mPopWindow = new ElecApplicancePopWindow(mContext, false);
            mPopWindow.setCallBackListener(this);
        }
        // The popup gets the current response before every show, so it opens with the latest
        // filters.
        mPopWindow.setDataList(mModel.getAppliancesInfos());
        mPopWindow.showPopupWindow(mView.getBoxView());
    }

    void enterToLandPage() {
        // Navigation waits until a response is stored, because the response itself is the extra
        // passed on.
        if(mModel.getAppliancesInfos() != null) {
            ARouter.getInstance().build("/search/elec/appliance/land").withSerializable("bundle_medical_price_info", mModel.getAppliancesInfos()).navigation();
        }
    }

    @Override
    public void networkFinished(String name, BaseBusinessProcess process, int code, String msg) {
        super.networkFinished(name, process, code, msg);
        // The UI is redrawn only when the response carries a positive code.
        if(code > 0 && mModel != null){
            setUIData();
        }
    }


    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {
        super.onErrorResponse(url, errMsg, errCode, throwable);
    }

    @Override
    public void onMoreClicked(View view) {

    }

    @Override
    public void callbackMethod(Object obj) {
        // The popup hands back an updated response; null is ignored and the previous data and
        // chart stay.
        if(obj != null){
            mModel.setAppliancesInfos((KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos) obj);
            setUIData();
        }
    }

    /**
     * Builds one point per data item at x = index: the bar holds the value and the line holds
     * year-on-year. Assumes mView and mModel are set.
     */
    private void setUIData(){
        mView.setChooseValue(mModel.getChooseString());
        // getIndicItem is null when no response is stored, so the later
        // getAppliancesInfos().getIndic() calls only run with a response present.
        if(mModel.getIndicItem() != null &&
                !GlobalUtil.checkListEmpty(mModel.getAppliancesInfos().getIndic().getIndicDataListList())){
                    List<Entry> lineValues = new ArrayList<>();
                    List<BarEntry> barList = new ArrayList<>();
                    List<String> listx = new ArrayList<>();
            for(int i = 0 ; i < mModel.getAppliancesInfos().getIndic().getIndicDataListCount();i++){
                KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesIndexDataWithYOYItem item = mModel.getAppliancesInfos().getIndic().getIndicDataList( i);
                        // A null date adds no label while both entries are still added, so listx
                        // can hold fewer labels than there are points.
                        if(item.getTimeDate() != null){
                            listx.add(item.getTimeDate());
                        }
                        if( item.hasYoy()){
                            lineValues.add(new Entry(i,  (float)item.getYoy(), Utils.getContext().getString(R.string.yoy)));
                        }else{
                            // NaN keeps one line entry per index, so line and bar indices stay
                            // aligned; for yoy values 5, absent, -2 the line gets 5, NaN, -2.
                            lineValues.add(new Entry(i, Float.NaN, Utils.getContext().getString(R.string.yoy)));
                        }
                        // Every bar carries the selected indicator type name as its label.
                        barList.add(new BarEntry(i, (float)item.getValue(), mModel.getCurrentHotStr(mModel.getAppliancesInfos().getIndicTypeFilterList())));
                    }
                    String unit = "";
                    if(!GlobalUtil.checkStringEmpty(mModel.getIndicItem().getUnit())){
                        unit = mModel.getIndicItem().getUnit();
                    }
                    mView.setChartData(barList, lineValues, listx, unit);
                    // The left axis label is the selected indicator type followed by a fixed
                    // suffix.
                    mView.setLeftAxis(mModel
                            .getCurrentHotStr(mModel.getAppliancesInfos().getIndicTypeFilterList()) + "(左轴)");
                    mView.setDataBottomValue(mModel.getIndicItem().getIndicSource(),mModel.getFrequency(), mModel.getIndicItem().getPeriodDate());

        } else {
            // An indicator without data empties the chart instead of leaving the previous one.
            mView.setChartData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "");
        }
    }
}
