/*
 * Converts the automobile info protobuf held by this model into MainCarModelBean rows for the car
 * block of a search result. getInfoList builds a fresh list on each call from mAutomobileInfo. It
 * copies each item's fields and its competing series strings into a mutable ArrayList so the bean
 * can be parcelled. The model also acts as its own business process through initService, and
 * exposes the raw protobuf through getAutomobileInfo.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.google.protobuf.ProtocolStringList;

import java.util.ArrayList;
import java.util.List;

public class MainCarModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<MainCarModelBean> {

    /**
     * Raw response behind getInfoList; while it is null or its total count is zero, getInfoList
     * returns an empty list.
     */
    private KMapAutomobileInfoProto.KMapAutomobileInfo mAutomobileInfo;

    public MainCarModel(Context context){
        super(context);
    }

    @Override
    public boolean getMoreEnable() {
        // Always reports that more entries exist, so the block offers its "more" action whatever
        // the count.
        return true;
    }

    @Override
    public List<MainCarModelBean> getInfoList() {
        List<MainCarModelBean> dataList = new ArrayList<>();

        // The total count is checked before the item list, so a response claiming zero entries
        // yields an empty list even if items are present.
        if(mAutomobileInfo != null && mAutomobileInfo.getTotalCount() > 0){
            List<KMapAutomobileInfoProto.KMapAutomobileInfo.KMapAutomobileItemInfo> items = mAutomobileInfo.getDataList();
            if(GlobalUtil.checkListEmpty(items)){
                return dataList;
            }
            for(KMapAutomobileInfoProto.KMapAutomobileInfo.KMapAutomobileItemInfo itemInfo : items){
                MainCarModelBean itemBean = new MainCarModelBean();
                itemBean.setName(itemInfo.getName());
                itemBean.setType(itemInfo.getType());
                itemBean.setEntityID(itemInfo.getEntityID());
                itemBean.setGuidedPrice(itemInfo.getGuidedPrice());
                itemBean.setYear(itemInfo.getYear());
                itemBean.setReleaseTime(itemInfo.getReleaseTime());
                itemBean.setSalesNum(itemInfo.getSalesNum());
                itemBean.setBaiduIndex(itemInfo.getBaiduIndex());
                itemBean.setBeginBaiduIndex(itemInfo.getBeginBaiduIndex());
                // The protobuf string list is copied element by element into an ArrayList because
                // the bean's setter takes an ArrayList; an empty source list leaves the bean's
                // field null.
                ProtocolStringList competingSeriesList = itemInfo.getCompetingSeriesList();
                if(competingSeriesList != null && competingSeriesList.size() > 0){
                    ArrayList<String> competingSeriesArray = new ArrayList<>();
                    for(String competingSeries : competingSeriesList){
                        competingSeriesArray.add(competingSeries);
                    }
                    itemBean.setCompetingSeries(competingSeriesArray);
                }
                itemBean.setShowCompetingSeries(itemInfo.getShowCompetingSeries());
                dataList.add(itemBean);
            }
        }
        return dataList;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Returns the model itself, a BaseBusinessProcess through BaseModel, as the process for
        // network results.
        return this;
    }

    public KMapAutomobileInfoProto.KMapAutomobileInfo getAutomobileInfo() {
        return mAutomobileInfo;
    }
}
