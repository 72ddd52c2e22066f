/*
 * Drives the portrait aviation exact search block. On start it asks for the filter options of the
 * entity id stored in setModel, takes the first direction and the first ontime option as defaults,
 * and requests indicator data for the block item's airline company. Indicator replies become a
 * DataSlotBean passed to the view. setModel also puts the model in ShareModelManager, which is how
 * the landscape activity reads the same selections and filter map. Choices from the view come back
 * through refreshFilterInfo and start a new request only when they differ.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.IAviationContract;
import com.calnetor.irr.gongyong.modules.globalsearch.common.manager.ShareModelManager;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxTitlePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.google.protobuf.ProtocolStringList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AviationExactPresenter extends BaseBoxTitlePresenter<AviationExactView, AviationExactModel> implements IAviationContract.IExactPresenter {

    /**
     * Created on the first indicator reply and reused; each reply replaces its indicator list.
     */
    private DataSlotBean mSlotBean;

    public AviationExactPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // If no model has been set, no filter request is made.
        if (mModel != null) {
            // 航空公司的id
            mModel.requestFilterInfos(this, mModel.getEntityId());
        }
    }

    @Override
    public void onMoreClicked(View v) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String message) {
        super.networkFinished(url, process, code, message);
        // Both endpoints are handled only when the code is positive and a process is present.
        if (code > 0 && process != null) {
            if ("/whitelist/kmap/aviation/getFilters".equals(url)) {
                // The filter info is read from the model, not from process; a null value ends
                // handling without updating the map.
                KMapAviationInfoProto.KMapAviationFilterInfo info = mModel.getFilterInfo();
                if (info == null) return;
                ProtocolStringList directionList = info.getDirectionList();
                ProtocolStringList ontimeList = info.getOntimeList();
                LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
                // A non-empty list makes its first option the selection and copies every option;
                // for example, directions [A, B] select A and store [A, B] under the direction
                // key. An empty list adds no group and keeps the earlier selection.
                if (directionList != null && !directionList.isEmpty()) {
                    String selectedLocation = directionList.get(0);
                    mModel.setSelectedDirection(selectedLocation);
                    List<String> list = new ArrayList<>();
                    for (String temp : directionList) {
                        list.add(temp);
                    }
                    map.put("准点率类型", list);
                }

                if (ontimeList != null && !ontimeList.isEmpty()) {
                    mModel.setSelectedOntime(ontimeList.get(0));
                    List<String> list = new ArrayList<>();
                    for (String temp : ontimeList) {
                        list.add(temp);
                    }
                    map.put("主要指标", list);
                }
                // The map replaces any earlier one even if both groups were empty, and the request
                // that follows is skipped if either selection is still empty.
                mModel.setFilterMap(map);
                requestIndic(mModel.getSelectedDirection(), mModel.getSelectedOntime());
            } else if ("/whitelist/kmap/aviation/getOntimeIndic".equals(url)) {
                KMapAviationInfoProto.KMapAviationOntimeIndicInfo info = mModel.getIndicInfo();
                if (info == null) return;
                List<KMapAviationInfoProto.KMapAviationIndicItem> indicItemList = info.getIndicItemList();
                // An empty item list leaves the view showing the last slot it was given.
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
                mView.setSlotInfo(mSlotBean);
            }
        }
    }

    @Override
    public void setModel(AviationExactModel model) {
        super.setModel(model);
        // The entity id comes from a string resource and is set on every model passed in, before
        // the model is shared.
        mModel.setEntityId(Utils.getContext().getString(R.string.aviation_exact_search_id));
        // The landscape activity reads this same instance by this key in its initData.
        ShareModelManager.getInstance().put(ShareModelManager.EModelType.AVIATION_EXACT_SEARCH, model);
    }

    @Override
    public LinkedHashMap<String, List<CheckBoxBean>> getFilterMap() {
        LinkedHashMap<String, List<String>> filterMap = mModel.getFilterMap();
        LinkedHashMap<String, List<CheckBoxBean>> result = new LinkedHashMap<>();
        if (filterMap == null || filterMap.isEmpty()) {
            return result;
        }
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

    @Override
    public void refreshFilterInfo(Map<String, String> checkedMap) {
        // A missing key gives null, which counts as a change from a set value; the null is stored
        // and requestIndic then skips the request.
        String newDirection = checkedMap.get("准点率类型");
        String newOntime = checkedMap.get("主要指标");
        if (!TextUtils.equals(newDirection, mModel.getSelectedDirection()) || !TextUtils.equals(newOntime, mModel.getSelectedOntime())) {
            mModel.setSelectedDirection(newDirection);
            mModel.setSelectedOntime(newOntime);
            requestIndic(newDirection, newOntime);
        }
    }

    private void requestIndic(String newDirection, String newOntime) {
        // An empty value stops here before the filter button text changes.
        if (TextUtils.isEmpty(newDirection) || TextUtils.isEmpty(newOntime)) {
            return;
        }
        mView.setFilterBtnData(newDirection + "；" + newOntime);
        // The request needs the airline company from the block item's properties and uses this
        // presenter as the callback, so the reply comes back to networkFinished.
        if (mModel.getBlockItem() != null && mModel.getBlockItem().getProperties() != null && mModel.getBlockItem().getProperties().getAirlineCompany() != null) {
            mModel.requestIndicData(this, mModel.getBlockItem().getProperties().getAirlineCompany(), newDirection, newOntime);
        }
    }
}
