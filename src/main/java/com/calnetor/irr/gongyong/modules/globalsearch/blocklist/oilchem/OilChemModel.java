/*
 * Holds the parsed item info and the left and right positions, and derives the labels the
 * presenter shows from them. Items come only from the first entry's filter-item list, and the
 * positions index into that list. The left item's first indicator alone supplies the data source,
 * frequency and period date. Invalid positions yield null names, or the localized no-data string
 * for the bottom labels. The keyword search is forwarded to GlobalSearchRequestManager.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapOilChemInfosProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;

import java.util.List;

public class OilChemModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel , IContract.IOilModel {


    private KMapOilChemInfosProto.KMapOilChemInfos mOilChemInfos;

    KMapOilChemInfosProto.KMapOilChemInfos getOilChemInfos() {
        return mOilChemInfos;
    }

    /**
     * -1 means no selection; getFilterItemByIndex returns null for any negative index.
     */
    private int leftPosition = -1;
    private int rightPosition = -1;
    private GlobalSearchRequestManager mRequestManager;
    void setOilChemInfos(KMapOilChemInfosProto.KMapOilChemInfos oilChemInfos) {
        mOilChemInfos = oilChemInfos;
    }

    OilChemModel(Context mContext) {
        super(mContext);
        mRequestManager = new GlobalSearchRequestManager();
    }

    @Override
    public String getCellTitle() {
        // The block item's input text is preferred; otherwise the base model's title is used.
        if (this.getBlockItem() != null && this.getBlockItem().getInput() != null) {
            return this.getBlockItem().getInput();
        } else {
            return super.getCellTitle();
        }
    }

    @Override
    public boolean getMoreEnable() {
        // Always false, so this box offers no "more" entry.
        return false;
    }

    /**
     *  根据药品搜索指标信息
     *
     */
    @Override
    public void requesOilInfo(NetCallBack resultCallback , String keyString) {
        // A null keyword sends no request and gives the callback nothing.
        if (keyString != null) {
            mRequestManager.getOilChemIndicInfo(resultCallback,
                    this,keyString, getLifecycleProvider());
        }
    }

    /**
     * 获取药品详情的List列表
     */

    List<KMapOilChemInfosProto.KMapOilChemFilterItem> getFilterItemInfos() {
        // Only the first entry is read. Null is returned when the info is missing or has no
        // entries.
        if (mOilChemInfos != null && mOilChemInfos.getOilChemInfosCount() > 0) {
            return mOilChemInfos.getOilChemInfos(0).getFilterItemsList();
        } else {
            return null;
        }

    }

    KMapOilChemInfosProto.KMapOilChemFilterItem getFilterItemByIndex(int index) {
        // Bounds check: for example, with 3 items, index 3 or -1 gives null rather than throwing.
        if (getFilterItemInfos() != null &&  index >=0 && getFilterItemInfos().size() > index) {
            return getFilterItemInfos().get(index);
        } else {
            return null;
        }
    }

    int getLeftPosition() {
        return leftPosition;
    }

    void setLeftPosition(int leftPosition) {
        this.leftPosition = leftPosition;
    }

    int getRightPosition() {
        return rightPosition;
    }

    void setRightPosition(int rightPosition) {
        this.rightPosition = rightPosition;
    }


    /**
     * 返回左侧的药品的简短名称
     */

    String getLeftAxisStr() {
        // The item is looked up twice, once for the null check and once for the name.
        if (getFilterItemByIndex(leftPosition) != null) {
            return getFilterItemByIndex(leftPosition).getIndicSimpleName();
        } else {
            return null;
        }
    }

    /**
     * 返回右侧的药品的简短名称
     */
    String getRightAxisStr() {
        if (getFilterItemByIndex(rightPosition) != null) {
            return getFilterItemByIndex(rightPosition).getIndicSimpleName();
        } else {
            return null;
        }
    }

    /**
     * 返回图表底部的数据来源
     */
    public String getDataSource(){
        // The fallback text is read through the global Utils context, not the context passed to
        // the constructor.
        if (getFilterItemByIndex(leftPosition) != null &&  getFilterItemByIndex(leftPosition).getIndicInfoCount()> 0) {
            return getFilterItemByIndex(leftPosition).getIndicInfo(0).getDataSource();
        } else {
            return Utils.getContext().getString(R.string.no_data);
        }
    }


    /**
     * 返回图表底部的频率信息
     */
    String getFrequencyStr(){
        if (getFilterItemByIndex(leftPosition) != null &&  getFilterItemByIndex(leftPosition).getIndicInfoCount()> 0) {
            return getFilterItemByIndex(leftPosition).getIndicInfo(0).getFrequency();
        } else {
            return Utils.getContext().getString(R.string.no_data);
        }
    }
    /**
     * 返回图表底部的截止日期信息
     */
    String getPeriodDateStr(){
        if (getFilterItemByIndex(leftPosition) != null &&  getFilterItemByIndex(leftPosition).getIndicInfoCount()> 0) {
            return getFilterItemByIndex(leftPosition).getIndicInfo(0).getPeriodDate();
        } else {
            return Utils.getContext().getString(R.string.no_data);
        }
    }


    /**
     * 返回选择后的显示名称
     */

    String getChooseStr() {
        // The parts are joined with the ideographic comma. For example, left "A" and right "B"
        // give "A、B"; only left gives "A"; only right gives "、B"; neither gives "".
        String chooseStr = "";
        if (getLeftAxisStr() != null) {
            chooseStr += getLeftAxisStr();
        }
        if (getRightAxisStr() != null) {
            chooseStr +=  "\u3001" + getRightAxisStr();
        }
        return chooseStr;

    }


}
