/*
 * Holds the filter and indicator data for the monthly operating-data block and turns it into the
 * strings, chart points and option beans the presenter shows. The filter info set through
 * setDataFilterInfo decides which indicator id is requested. The extended indicator info set after
 * the detail request supplies the latest value, source, frequency and the dated data list. Chart
 * labels and entries are both built by walking that list from its end, so label k and point k come
 * from the same item. The nested enum holds one filter info for the whole process, which the
 * presenter compares against this model's own.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MonthOperateSimpleModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel {

    /**
     * Buffer filled by getSelectedStr and its recursive helper; it holds a meaningful value only
     * right after getSelectedStr runs.
     */
    private String selectedStr;
    //部分筛选信息
    private OperatingDataInfosProto.OperatingIndicEcoInfo mIndicEcoInfo;
    /**
     * Current filter tree; several getters dereference it directly, so it must be set before they
     * are called.
     */
    private OperatingDataInfosProto.OperatingDataFilterInfo mDataFilterInfo;
    /**
     * Indicator detail with its data list; getNewValue checks it for null, but the source,
     * frequency, label and entry getters read it directly, so they need it set first.
     */
    private OperatingDataInfosProto.OperatingIndicEcoInfoEx mOperatingIndicEcoInfoEx;

    MonthOperateSimpleModel(Context context) {
        super(context);
    }

    OperatingDataInfosProto.OperatingDataFilterInfo getDataFilterInfo() {
        return mDataFilterInfo;
    }

    OperatingDataInfosProto.OperatingIndicEcoInfoEx getOperatingIndicEcoInfoEx() {
        return mOperatingIndicEcoInfoEx;
    }

    void setOperatingIndicEcoInfoEx(OperatingDataInfosProto.OperatingIndicEcoInfoEx operatingIndicEcoInfoEx) {
        mOperatingIndicEcoInfoEx = operatingIndicEcoInfoEx;
    }

    /**
     * Replacing the filter drops mIndicEcoInfo, so getChangeSateFilterIndicId falls back to the
     * chart indicator id of the new filter.
     */
    void setDataFilterInfo(OperatingDataInfosProto.OperatingDataFilterInfo dataFilterInfo) {
        mDataFilterInfo = dataFilterInfo;
        //将部分筛选项清除
        mIndicEcoInfo = null;
    }

    String getChartIndicId() {
        return mDataFilterInfo.getIndicEcoItem() != null ? String.valueOf(mDataFilterInfo.getIndicEcoItem().getIndicID()) : "";
    }

    String getChangeSateFilterIndicId() {
        return mIndicEcoInfo != null ? String.valueOf(mIndicEcoInfo.getIndicID()) : getChartIndicId();
    }

    String getSelectedStr() {
        // Reset first because getSelectedSection only appends; without it, repeated calls would
        // keep adding names.
        selectedStr = "";
        // Example: a dimension whose selected code matches the option named "Region", with a child
        // filter selecting "East", yields "Region;East;".
        for (OperatingDataInfosProto.OperatingFilterItem dimFilter : mDataFilterInfo.getDimFilterListList()) {
            getSelectedSection(dimFilter);
        }
        return selectedStr;
    }

    String getNewValue() {
        // Formats the latest value with GlobalUtil.dF and appends the unit with no separator;
        // gives an empty string when no detail is loaded.
        return mOperatingIndicEcoInfoEx != null && mOperatingIndicEcoInfoEx.getIndicEcoItem() != null
                ? GlobalUtil.dF(mOperatingIndicEcoInfoEx.getIndicEcoItem().getDataValue()) + mOperatingIndicEcoInfoEx.getIndicEcoItem().getUnit()
                : "";
    }

    String getSouceValue() {
        return mOperatingIndicEcoInfoEx.getIndicEcoItem() != null ? mOperatingIndicEcoInfoEx.getIndicEcoItem().getInfoSource() : "";
    }

    String getFrequencyValue() {
        return mOperatingIndicEcoInfoEx.getIndicEcoItem() != null ? mOperatingIndicEcoInfoEx.getIndicEcoItem().getFrequency() : "";
    }

    String getIndicEcoItemIdValue() {
        return mDataFilterInfo.getIndicEcoItem() != null ? String.valueOf(mDataFilterInfo.getIndicEcoItem().getItemID()) : "";
    }

    public List<String> getXValues() {
        List<String> xValues = new ArrayList<>();
        // Walks the data list backwards, so the last item gives the first label; each period date
        // is formatted with the pattern yyyy-MM-dd.
        for (int i = mOperatingIndicEcoInfoEx.getDataListList().size() - 1; i >= 0; i--) {
            xValues.add("" + GlobalUtil.formatDateToMillionSecond(mOperatingIndicEcoInfoEx.getDataList(i).getPeriodDate(), "yyyy-MM-dd", Locale.CHINESE));
        }
        return xValues;
    }

    List<Entry> getOperateValues() {
        List<Entry> operateValues = new ArrayList<>();
        for (int i = mOperatingIndicEcoInfoEx.getDataListList().size() - 1; i >= 0; i--) {
            OperatingDataInfosProto.OperatingIndicMinEcoItem operatingIndicMinEcoItem = mOperatingIndicEcoInfoEx.getDataList(i);
            // The x index is size - 1 - i, so with three items i = 2 gives x 0 and i = 0 gives x
            // 2, matching the label order from getXValues; every entry carries the same localized
            // string as its data.
            operateValues.add(new Entry(mOperatingIndicEcoInfoEx.getDataListList().size() - 1 - i, (float) operatingIndicMinEcoItem.getDataValue(), Utils.getContext().getString(R.string.month_operate_current)));
        }
        return operateValues;
    }

    List<BarEntry> getOperateBarValues() {
        List<BarEntry> operateValues = new ArrayList<>();
        for (int i = mOperatingIndicEcoInfoEx.getDataListList().size() - 1; i >= 0; i--) {
            OperatingDataInfosProto.OperatingIndicMinEcoItem operatingIndicMinEcoItem = mOperatingIndicEcoInfoEx.getDataList(i);
            // Same reversed indexing as getOperateValues, producing bar entries instead of line
            // entries.
            operateValues.add(new BarEntry(mOperatingIndicEcoInfoEx.getDataListList().size() - 1 - i, (float) operatingIndicMinEcoItem.getDataValue(), Utils.getContext().getString(R.string.month_operate_current)));
        }
        return operateValues;
    }

    List<SimpleStringListViewBean> getStateSingleBeanList() {
        List<SimpleStringListViewBean> singleBeans = new ArrayList<>();
        // Returns an empty list, not null, when there is no filter info, no stat filter or no
        // options.
        if (getDataFilterInfo() != null && getDataFilterInfo().getStatFilter() != null) {
            List<OperatingDataInfosProto.OperatingFilterOption> opts = getDataFilterInfo().getStatFilter().getOptsList();
            if (!GlobalUtil.checkListEmpty(opts)) {
                for (OperatingDataInfosProto.OperatingFilterOption opt : opts) {
                    SimpleStringListViewBean model = new SimpleStringListViewBean();
                    model.setContent(opt.getOptionName());
                    // The option name is what gets shown, and its code is kept as the group id.
                    model.setGroupID(opt.getOptionCD());
                    singleBeans.add(model);
                }
            }
        }
        return singleBeans;
    }

    /**
     * Appends the name of every option whose code equals the filter's selected code, each followed
     * by ';', then recurses into the child filter while that child has a filter id; two options
     * sharing the selected code would both be appended.
     */
    private void getSelectedSection(OperatingDataInfosProto.OperatingFilterItem dimFilter) {
        for (int i = 0; i < dimFilter.getOptsCount(); i++) {
            OperatingDataInfosProto.OperatingFilterOption option = dimFilter.getOpts(i);
            if (option.getOptionCD().equals(dimFilter.getSelectedCD())) {
                selectedStr += option.getOptionName() + ";";
            }
        }
        if (dimFilter.getChildFilter() != null && dimFilter.getChildFilter().hasFilterId()) {
            getSelectedSection(dimFilter.getChildFilter());
        }
    }

    @Override
    public String getCellTitle() {
        // The security short name from the base info, followed by the localized operating-data
        // label.
        return getKMapBasicInfo().getSecShortName() + Utils.getContext().getString(R.string.operate_data);
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    @Override
    public BaseBusinessProcess initService() {
        // The model itself serves as the business process for this block's requests.
        return this;
    }


    //单例实现月度经营
    enum MonthOperateSimple {

        //enum 单例的一种
        INSTANCE;

        //部分筛选信息
        private OperatingDataInfosProto.OperatingDataFilterInfo mDataFilterInfo;

        public OperatingDataInfosProto.OperatingDataFilterInfo getDataFilterInfo() {
            return mDataFilterInfo;
        }

        /**
         * The presenter constructor sets this to null and onVisible reads it.
         */
        public void setDataFilterInfo(OperatingDataInfosProto.OperatingDataFilterInfo dataFilterInfo) {
            mDataFilterInfo = dataFilterInfo;
        }

        /**
         * Same lookup as the model's getChartIndicId, but on the shared filter; it dereferences
         * mDataFilterInfo, so callers check getDataFilterInfo for null first, as onVisible does.
         */
        public String getChartIndicId() {
            return mDataFilterInfo.getIndicEcoItem() != null ? String.valueOf(mDataFilterInfo.getIndicEcoItem().getIndicID()) : "";
        }
    }

}
