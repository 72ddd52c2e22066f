/*
 * Contracts for box-style view models and their cell beans. IBoxModel extends
 * NetCallBack.InitService, so any box model can be handed to a request manager as the source of
 * the BaseBusinessProcess that receives results. Narrower interfaces add a more flag, a list of
 * clickable cell beans, a strong flag, or a single bean.
 */
package com.calnetor.irr.gongyong.comm.model.inter;

import com.calnetor.iia.search.common.beans.ComplexSearchBean.KMapBasicInfo;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;

import java.util.List;

public interface IBoxModelInterfaces {

    interface IBoxModel extends NetCallBack.InitService{
        String getCellTitle();
        int getCellViewCount();
        KMapBasicInfo getExternalKMapBasicInfo();
        KMapBasicInfo getKMapBasicInfo();
        void setKMapBasicInfo(KMapBasicInfo kMapBasicInfo);
        void setExternalKMapBasicInfo(KMapBasicInfo kMapBasicInfo);
        String getInput();
        void setInput(String input);
        KMapBasicInfo.BlockBean getBlockItem();
        void setBlockItem(KMapBasicInfo.BlockBean blockItem);
    }

    interface IBoxTitleModel extends IBoxModel{
        boolean getMoreEnable();
    }

    interface IBoxClickCellBean {
        boolean clickEnable();
    }

    /**
     * DATA is bounded by IBoxClickCellBean so every list item can answer clickEnable.
     */
    interface IBoxListModel <DATA extends IBoxClickCellBean > extends IBoxTitleModel {
        List<DATA> getInfoList();
    }

    interface IBoxAnnounceAndNewsModel <DATA extends IBoxClickCellBean> extends IBoxListModel<DATA>{
        boolean getStrong();
    }

    interface IBoxCellTitleAndListBean extends IBoxClickCellBean {
        boolean getMoreEnable();
        void setMoreEnable(boolean moreEnable);
    }

    /**
     * Default cell bean: moreEnable starts false and changes only through setMoreEnable, while
     * clickEnable returns false unless a subclass overrides it.
     */
    class BaseBoxCellTitleAndListBean implements IBoxCellTitleAndListBean{
        private boolean mMoreEnable = false;
        @Override
        public boolean getMoreEnable() {
            return mMoreEnable;
        }

        @Override
        public void setMoreEnable(boolean moreEnable) {
            mMoreEnable = moreEnable;
        }

        @Override
        public boolean clickEnable() {
            return false;
        }
    }

    interface IBoxCellTitleAndListModel <DATA extends IBoxCellTitleAndListBean> extends IBoxListModel<DATA> {}

    interface IBoxBeanModel <DATA>  extends IBoxModel{
        DATA getBoxBean();
    }

}
