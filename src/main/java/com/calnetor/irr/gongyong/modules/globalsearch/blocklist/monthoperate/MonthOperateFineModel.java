/*
 * Turns one company's operating data into flat table rows: a header row, then one row per menu
 * item. The header row puts a fixed indicator label in the first cell and up to five column titles
 * after it. Each menu item row carries the item's name, its depth and up to five formatted values.
 * getInfoList replaces mFineBeanList on every call, and getInfoArray appends to that same list
 * recursively, so getInfoArray must only run after getInfoList has reset it. getFrequency and
 * getStatTypeId read the first stat filter and its first stat type, or return null when either is
 * missing; the presenter passes both into the data request.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class MonthOperateFineModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<MonthOperateFineBean> {

    private OperatingDataInfosProto.OperatingStatFilterInfo mOperatingStatFilterInfo;

    private OperatingDataInfosProto.OperatingDataInfo mOperatingDataInfo;

    private List<MonthOperateFineBean> mFineBeanList;

    public MonthOperateFineModel(Context context) {
        super(context);
    }

    @Override
    public List<MonthOperateFineBean> getInfoList() {

        // A fresh list on each call means a second call, such as the one from the "more" click,
        // rebuilds the rows instead of adding duplicates.
        mFineBeanList = new ArrayList<>();

        if (mOperatingDataInfo != null) {
            MonthOperateFineBean operateFineBean = new MonthOperateFineBean();
            // The header row's first cell labels the menu-name column, so the value columns line
            // up under titles 1 to 5.
            operateFineBean.setTvContent0(Utils.getContext().getString(R.string.zhibiao_name));
            if(mOperatingDataInfo.getTitleBarList() != null && mOperatingDataInfo.getTitleBarList().size() > 0) {
                for (int index = 0; index < mOperatingDataInfo.getTitleBarList().size(); index++) {
                    OperatingDataInfosProto.OperatingDataTitleItem title = mOperatingDataInfo.getTitleBarList().get(index);
                    switch (index) {
                        case 0:
                            operateFineBean.setTvContent1(title.getTitle());
                            break;
                        case 1:
                            operateFineBean.setTvContent2(title.getTitle());
                            break;
                        case 2:
                            operateFineBean.setTvContent3(title.getTitle());
                            break;
                        case 3:
                            operateFineBean.setTvContent4(title.getTitle());
                            break;
                        case 4:
                            operateFineBean.setTvContent5(title.getTitle());
                            break;
                    }
                    // Only indices 0 to 4 have setters; with seven titles, titles 0 to 4 fill
                    // cells 1 to 5 and the loop stops at index 5.
                    if (index > 4) {
                        break;
                    }
                }
            }

            // The header row is added even when there are no titles, so the result has at least
            // one row whenever data is present and is empty when it is null.
            mFineBeanList.add(operateFineBean);

            if (mOperatingDataInfo.getDataList() != null && mOperatingDataInfo.getDataList().size() > 0) {
                getInfoArray(mOperatingDataInfo.getDataList());
            }

        }
        return mFineBeanList;
    }

    /**
     * Walks the menu tree depth first and appends to mFineBeanList, placing each parent before its
     * children: A with children A1 and A2, followed by B, gives rows A, A1, A2, B after the
     * header.
     */
    private void getInfoArray(List<OperatingDataInfosProto.OperatingDataMenuItem> dataInfoList) {
        for (OperatingDataInfosProto.OperatingDataMenuItem dataItem : dataInfoList) {
            MonthOperateFineBean operateFineBean = new MonthOperateFineBean();
            operateFineBean.setTvContent0(dataItem.getMenu());
            operateFineBean.setDepth(dataItem.getDepth());
            for (int index = 0; index < dataItem.getDataListList().size(); index++) {
                double dataInfo = dataItem.getDataListList().get(index);
                // "--" stays in the cell when the value fails the check below, so missing numbers
                // show a placeholder instead of a formatted figure.
                String dataString = "--";
                // values below this threshold mark missing data
                if (!(dataInfo < -8.988465674311579E307)) {
                    // The value is written as a string by GlobalUtil.dF.
                    dataString = GlobalUtil.dF(dataInfo);
                }
                switch (index) {
                    case 0:
                        operateFineBean.setTvContent1(dataString);
                        break;
                    case 1:
                        operateFineBean.setTvContent2(dataString);
                        break;
                    case 2:
                        operateFineBean.setTvContent3(dataString);
                        break;
                    case 3:
                        operateFineBean.setTvContent4(dataString);
                        break;
                    case 4:
                        operateFineBean.setTvContent5(dataString);
                        break;
                }
                // The cap is the same as for the titles, so every row has at most five value
                // cells, matching the header.
                if (index > 4) {
                    break;
                }
            }

            mFineBeanList.add(operateFineBean);

            // The recursion runs after the parent row is added, which keeps the depth-first order
            // the depth indentation relies on.
            if (dataItem.getChildMenusList() != null && dataItem.getChildMenusList().size() > 0) {
                getInfoArray(dataItem.getChildMenusList());
            }
        }
    }

    @Override
    public boolean getMoreEnable() {
        // The "more" entry is always offered, whatever the row count.
        return true;
    }

    @Override
    public String getCellTitle() {
        // The title is the company's short name from the basic info followed by the operate_data
        // string resource.
        return getKMapBasicInfo().getSecShortName() + Utils.getContext().getString(R.string.operate_data);
    }

    @Override
    public BaseBusinessProcess initService() {
        // The model acts as its own business process for network callbacks.
        return this;
    }

    private OperatingDataInfosProto.OperatingStatFilterInfo mOperatingStatFilterInfo() {
        return mOperatingStatFilterInfo;
    }

    public String getFrequency() {
        // Only the first filter is read, and null is returned when there is no filter info or the
        // filter list is empty.
        if(mOperatingStatFilterInfo != null && !GlobalUtil.checkListEmpty(mOperatingStatFilterInfo.getStatFiltersList())) {
            OperatingDataInfosProto.OperatingStatFilterItem filterItem = mOperatingStatFilterInfo.getStatFilters(0);
            if (filterItem != null) {
                return filterItem.getFrequencyCD();
            }
        }
        return null;
    }

    /**
     * Follows the same path one level deeper: first filter, then its first stat type, with null at
     * any missing step.
     */
    public String getStatTypeId() {
        if(mOperatingStatFilterInfo != null && !GlobalUtil.checkListEmpty(mOperatingStatFilterInfo.getStatFiltersList())) {
            OperatingDataInfosProto.OperatingStatFilterItem filterItem = mOperatingStatFilterInfo.getStatFilters(0);
            if (filterItem != null && !GlobalUtil.checkListEmpty(filterItem.getStatTypeListList())) {
                OperatingDataInfosProto.OperatingStatTypeItem statType = filterItem.getStatTypeList(0);
                if (statType != null) {
                    return statType.getStatTypeId();
                }
            }
        }
        return null;
    }

    private OperatingDataInfosProto.OperatingDataInfo mOperatingDataInfo() {
        return mOperatingDataInfo;
    }

}
