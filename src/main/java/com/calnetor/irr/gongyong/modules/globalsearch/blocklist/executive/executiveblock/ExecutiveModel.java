/*
 * Holds one executive search result for a global-search block and turns it into list rows.
 * sendProductInfoRequest saves the searched name and asks GlobalSearchRequestManager for a page of
 * executives, passing this model along with the callback. The stored mKMapExecutiveInfo is then
 * read in three ways: getInfoList builds tag rows, getProductItemBytes serializes one item for
 * navigation, and getTotalCount reports the server total. Until that field is set, the list and
 * byte reads return null and the count returns 0.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class ExecutiveModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<StringTagClickBeans>, ExecutivePresenter.IModel {
    /**
     * Each model instance creates its own request manager.
     */
    protected GlobalSearchRequestManager mRequestManager = new GlobalSearchRequestManager();
    /**
     * The latest executive list response, read by getInfoList, getProductItemBytes and
     * getTotalCount; each of them treats null as "no data yet".
     */
    private KMapExecutiveInfoProto.KMapExecutiveInfo mKMapExecutiveInfo;
    /**
     * Starts as "", so getCellTitle uses the parent title before any request has been sent.
     */
    private String mName = "";

    public ExecutiveModel(Context context) {
        super(context);
    }

    @Override
    public void sendProductInfoRequest(NetCallBack callback, String ticker, String name, int from, int size) {
        // A null name becomes "", so both the stored title text and the request parameter are
        // never null.
        name = name == null ? "" : name;
        mName = name;
        // The model is passed as well as the callback so the request manager can hand it the
        // parsed response.
        mRequestManager.getExecutiveListInfo(callback, this, ticker, name, from, size, getLifecycleProvider());
    }

    @Override
    public byte[] getProductItemBytes(int index) {
        if (mKMapExecutiveInfo != null) {
            // index is a position in the proto's repeated item list. Protobuf getters throw
            // IndexOutOfBoundsException for an index outside that list, so callers must pass a
            // position taken from getInfoList's order.
            KMapExecutiveInfoProto.KMapExecutiveBasicItem basicItem = mKMapExecutiveInfo.getBasicItems(index);
            if (basicItem != null) {
                return basicItem.toByteArray();
            }
        }
        return null;
    }

    @Override
    public List<StringTagClickBeans> getInfoList() {
        if (mKMapExecutiveInfo != null ){
            List<StringTagClickBeans> beansList = new ArrayList<>();
            // Builds one bean per executive item, in response order, so a bean's position matches
            // the index getProductItemBytes expects.
            for (KMapExecutiveInfoProto.KMapExecutiveBasicItem executiveBasicItem : mKMapExecutiveInfo.getBasicItemsList()){
                List<StringTagsBean> tempTags = new ArrayList<>();
                // The stock name is always the first tag. The gender, birth year and education
                // tags are added only when manager info is present, so a row has either 1 or 4
                // tags.
                tempTags.add(new StringTagsBean(executiveBasicItem.getStockName()));
                if (executiveBasicItem.hasManagerInfo()){
                    if (!GlobalUtil.checkStringEmpty(executiveBasicItem.getManagerInfo().getGender())) {
                        tempTags.add(new StringTagsBean(executiveBasicItem.getManagerInfo().getGender()));
                    }else {
                        // An empty field is replaced by the no_data string instead of being
                        // dropped, so the four columns stay aligned.
                        tempTags.add(new StringTagsBean(mContext.getString(R.string.no_data)));
                    }
                    if (!GlobalUtil.checkStringEmpty(executiveBasicItem.getManagerInfo().getBirthYear())){
                        tempTags.add(new StringTagsBean(executiveBasicItem.getManagerInfo().getBirthYear()));
                    }else {
                        tempTags.add(new StringTagsBean(mContext.getString(R.string.no_data)));
                    }
                    if (!GlobalUtil.checkStringEmpty(executiveBasicItem.getManagerInfo().getEducation())) {
                        tempTags.add(new StringTagsBean(executiveBasicItem.getManagerInfo().getEducation()));
                    }else {
                        tempTags.add(new StringTagsBean(mContext.getString(R.string.no_data)));
                    }
                }

                StringTagClickBeans tagClickBeans = new StringTagClickBeans();
                tagClickBeans.setList(tempTags);
                beansList.add(tagClickBeans);
            }
            return beansList;
        }
        // Returns null, not an empty list, when no response is stored.
        return null;
    }

    @Override
    public String getCellTitle() {
        if(GlobalUtil.checkStringEmpty(mName)){
            return super.getCellTitle();
        }
        // With mName "X" the title reads 包含"X"的上市公司, meaning listed companies that contain the
        // name. An empty or null-derived name falls back to the parent title.
        return "包含\"" + mName + "\"的上市公司";
    }

    @Override
    public int getTotalCount() {
        if (mKMapExecutiveInfo != null) {
            return mKMapExecutiveInfo.getTotal();
        }
        return 0;
    }

    @Override
    public boolean getMoreEnable() {
        // Always returns true, whatever the total count is.
        return true;
    }
}
