/*
 * Drives an aviation index block. On start it asks the model for the filter options of the block's
 * entity. It turns that reply into a location list and a frequency list, with the first entry of
 * each preselected. It then requests the indicator series for that pair and passes them to the
 * view as a single-line or multi-line chart. The model holds the filter map and the current
 * selection, which the view reads through getFilterMap and changes through refreshFilterInfo. Both
 * network replies arrive in networkFinished, told apart by request path, and the parsed reply must
 * already be in the model.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean.KMapBasicInfo.BlockBean;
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

public class AviationIndexPresenter extends BaseBoxTitlePresenter<AviationIndexView, AviationIndexModel> implements IAviationContract.IIndexPresenter {

    /**
     * Created on the first series reply and reused afterwards; each later reply only replaces its
     * indicator list.
     */
    private DataSlotBean mSlotBean;

    public AviationIndexPresenter(Context context, Class<? extends IRequestManager> requestClazz) {
        super(context, requestClazz);
    }

    @Override
    public void start(ITypeCastFragment baseFragment) {
        super.start(baseFragment);
        if (mModel == null) {
            return;
        }
        // The filter request needs the block's entity id, so a missing block item, properties or
        // id means nothing is requested.
        BlockBean blockItem = mModel.getBlockItem();
        if (blockItem == null) {
            return;
        }
        BlockBean.Properties properties = blockItem.getProperties();
        if (properties == null || properties.getEntityId() == null) {
            return;
        }
        mModel.requestFilterInfos(this, properties.getEntityId());
    }

    @Override
    public void setModel(AviationIndexModel model) {
        super.setModel(model);
        // Registers the current mModel in ShareModelManager under the aviation index type, after
        // the base class has handled the new model, so other code can look it up by that type.
        ShareModelManager.getInstance().put(ShareModelManager.EModelType.AVIATION_INDEX, mModel);
    }

    @Override
    public void networkFinished(String path, BaseBusinessProcess process, int httpStatus, String msg) {
        super.networkFinished(path, process, httpStatus, msg);
        // A non-positive status or a missing process counts as a failed request, and both kinds of
        // reply are then ignored.
        if (httpStatus <= 0 || process == null) {
            return;
        }
        if ("/whitelist/kmap/aviation/getFilters".equals(path)) {
            // The filter info is read from the model, not from process.
            KMapAviationInfoProto.KMapAviationFilterInfo filterInfo = mModel.getFilterInfo();
            if (filterInfo != null) {
                ProtocolStringList locationList = filterInfo.getLocationList();
                ProtocolStringList frequencyList = filterInfo.getFrequencyList();
                ProtocolStringList routeList = filterInfo.getRouteList();
                // When route types are present, the filter button is disabled and series are
                // requested with empty location and frequency, so the filter map is not rebuilt
                // and no filter text is set.
                if (routeList != null && !routeList.isEmpty()) {
                    mView.setMoreEnable(false);
                    requestIndic("", "");
                    return;
                }
                // An existing map is reused; LinkedHashMap keeps the location key ahead of the
                // frequency key, which fixes their order in the popup.
                LinkedHashMap<String, List<String>> filterMap = mModel.getFilterMap();
                if (filterMap == null) {
                    filterMap = new LinkedHashMap<>();
                }
                String location = null;
                String frequency = null;
                if (locationList != null && !locationList.isEmpty()) {
                    List<String> filter = new ArrayList<>();
                    for (String tmp : locationList) {
                        filter.add(tmp);
                        // Only the first entry becomes the model's selection; later entries only
                        // go into the option list.
                        if (TextUtils.isEmpty(location)) {
                            mModel.setSelectedLocation(tmp);
                            location = tmp;
                        }
                    }
                    filterMap.put("航线类型", filter);
                }
                if (frequencyList != null && !frequencyList.isEmpty()) {
                    List<String> filter = new ArrayList<>();
                    for (String tmp : frequencyList) {
                        filter.add(tmp);
                        if (TextUtils.isEmpty(frequency)) {
                            mModel.setSelectedFrequency(tmp);
                            frequency = tmp;
                        }
                    }
                    filterMap.put("频度", filter);
                }
                mModel.setFilterMap(filterMap);
                // E.g. locations [A, B] and frequencies [X, Y] leave A and X selected, show "A；X"
                // as filter text and request that pair; an empty list leaves its value null, so no
                // filter text is set.
                requestIndic(location, frequency);
            }
        } else if ("/whitelist/kmap/aviation/getIndics".equals(path)) {
            // An empty item list returns early and leaves the current chart untouched.
            KMapAviationInfoProto.KMapAviationIndicInfo indicInfo = mModel.getIndicInfo();
            if (indicInfo != null) {
                List<KMapAviationInfoProto.KMapAviationIndicItem> indicItemList = indicInfo.getIndicItemList();
                if (indicItemList == null || indicItemList.isEmpty()) {
                    return;
                }
                ArrayList<DataDetailBean> dataDetailBeans = new ArrayList<>();
                for (KMapAviationInfoProto.KMapAviationIndicItem tmp : indicItemList) {
                    DataDetailBean bean = new DataDetailBean();
                    // Each item becomes one series tagged with the currently selected frequency;
                    // begin and period dates are left null.
                    bean.setIndicID(String.valueOf(tmp.getIndicID()));
                    bean.setFrequency(mModel.getSelectedFrequency());
                    bean.setBeginDate(null);
                    bean.setPeriodDate(null);
                    bean.setDataSource(tmp.getIndicSrc());
                    bean.setIndicName(tmp.getIndicName());
                    dataDetailBeans.add(bean);
                }
                if (mSlotBean == null) {
                    mSlotBean = new DataSlotBean();
                }
                mSlotBean.setIndics(dataDetailBeans);
                int size = dataDetailBeans.size();
                // One series, or three and more, are drawn with the filter row; two are the trunk
                // and branch routes.
                if (size == 1) {
                    mView.refreshSingleLine(mSlotBean);
                } else if (size == 2) {
                    for (DataDetailBean tmp : mSlotBean.getIndics()) {
                        String indicName = tmp.getIndicName();
                        // Names are shortened to the bare keyword; a name holding both keywords
                        // ends up as the second one, because that check runs last.
                        if (!TextUtils.isEmpty(indicName) && indicName.contains("支线")) {
                            tmp.setIndicName("支线");
                        }
                        if (!TextUtils.isEmpty(indicName) && indicName.contains("干线")) {
                            tmp.setIndicName("干线");
                        }
                    }
                    mView.refreshMultiLine(mSlotBean);
                } else {
                    mView.refreshSingleLine(mSlotBean);
                }
            }
        }
    }

    private void requestIndic(String location, String frequency) {
        // Both the filter reply and later selection changes pass through here, and like start it
        // needs the entity id.
        BlockBean blockItem = mModel.getBlockItem();
        if (blockItem == null) {
            return;
        }
        BlockBean.Properties properties = blockItem.getProperties();
        if (properties == null || properties.getEntityId() == null) {
            return;
        }
        // Filter text is set only when both parts are non-empty, so the route-type path with empty
        // strings keeps whatever text was shown before.
        if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(frequency)) {
            mView.setFilterDataView(location + "；" + frequency);
        }
        mModel.requestIndicInfo(this, properties.getEntityId(), location, frequency);
    }

    @Override
    public void onVisible() {
        // Re-requests series for the stored selection each time the block becomes visible; before
        // any filter reply both values may be null, and they are sent as they are.
        requestIndic(mModel.getSelectedLocation(), mModel.getSelectedFrequency());
    }

    @Override
    public void onMoreClicked(View view) {
        if (mModel.getBlockItem() == null || mModel.getBlockItem().getProperties() == null) {
            return;
        }
        // Only the five known index names get a description; any other name still opens the popup,
        // with an empty description.
        if (!TextUtils.isEmpty(mModel.getBlockItem().getProperties().getIndicName())) {
            String indicName = mModel.getBlockItem().getProperties().getIndicName();
            String desc = "";
            switch (indicName) {
                case "民航景气指数":
                    desc = getString(R.string.aviation_hint_1);
                    break;
                case "民航客座率指数":
                    desc = getString(R.string.aviation_hint_2);
                    break;
                case "民航单日预定指数":
                    desc = getString(R.string.aviation_hint_3);
                    break;
                case "民航价格指数":
                    desc = getString(R.string.aviation_hint_4);
                    break;
                case "民航运输量指数":
                    desc = getString(R.string.aviation_hint_5);
                    break;
            }
            mView.showHintPopupWindow(indicName, desc);
        }
    }

    private String getString(int res) {
        // Resolves the string through the application context from Utils, not through the
        // presenter's Context.
        return Utils.getContext().getString(res);
    }

    @Override
    public LinkedHashMap<String, List<CheckBoxBean>> getFilterMap() {
        LinkedHashMap<String, List<String>> stringListLinkedHashMap = mModel.getFilterMap();
        // A fresh map of checkbox beans is built on each call, so the popup always reflects the
        // stored selection; a missing or empty model map yields an empty map.
        LinkedHashMap<String, List<CheckBoxBean>> filterMap = new LinkedHashMap<>();
        if (stringListLinkedHashMap == null || stringListLinkedHashMap.isEmpty()) {
            return filterMap;
        }
        List<String> locationList = stringListLinkedHashMap.get("航线类型");
        List<String> frequencyList = stringListLinkedHashMap.get("频度");
        if (locationList != null) {
            List<CheckBoxBean> list = new ArrayList<>();
            String selectedLocation = mModel.getSelectedLocation();
            for (String tmp : locationList) {
                CheckBoxBean bean = new CheckBoxBean();
                bean.setTitle(tmp);
                // E.g. options [A, B] with B selected give A unchecked and B checked; a null
                // selection leaves every box unchecked.
                bean.setChecked(TextUtils.equals(tmp, selectedLocation));
                list.add(bean);
            }
            filterMap.put("航线类型", list);
        }
        if (frequencyList != null) {
            List<CheckBoxBean> list = new ArrayList<>();
            String selectedFrequency = mModel.getSelectedFrequency();
            for (String tmp : frequencyList) {
                CheckBoxBean bean = new CheckBoxBean();
                bean.setTitle(tmp);
                bean.setChecked(TextUtils.equals(tmp, selectedFrequency));
                list.add(bean);
            }
            filterMap.put("频度", list);
        }
        return filterMap;
    }

    @Override
    public void refreshFilterInfo(Map<String, String> checkedMap) {
        String location = checkedMap.get("航线类型");
        String frequency = checkedMap.get("频度");
        // When the checked pair matches the stored selection it returns early, so confirming the
        // popup without changes sends no request.
        if (TextUtils.equals(location, mModel.getSelectedLocation()) && TextUtils.equals(frequency, mModel.getSelectedFrequency())) {
            return;
        }
        mModel.setSelectedLocation(location);
        mModel.setSelectedFrequency(frequency);
        requestIndic(location, frequency);
    }
}
