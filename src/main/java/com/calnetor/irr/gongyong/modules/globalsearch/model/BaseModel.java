/*
 * Holds the state of a global search model: the input text, an external and a current
 * knowledge-map info object, and a selected block, which supplies the cell count and title. The
 * constructor keeps the context and also stores it as the lifecycle provider when it implements
 * LifecycleProvider. initService returns this instance, so the model serves as its own business
 * process.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.model;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.trello.rxlifecycle3.LifecycleProvider;

public class BaseModel extends BaseBusinessProcess implements IBoxModelInterfaces.IBoxModel {

    protected Context mContext;
    /**
     * Null unless the context passed to the constructor implements LifecycleProvider, so callers
     * of getLifecycleProvider must allow for null.
     */
    private LifecycleProvider mLifecycleProvider;
    private String mInput;
    /**
     * Kept apart from mKMapBasicInfo, with its own setter and getter; the two are never copied
     * into each other here.
     */
    private ComplexSearchBean.KMapBasicInfo mExternalKMapBasicInfo;
    private ComplexSearchBean.KMapBasicInfo.BlockBean mKMapBlockItem;
    private ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;

    public BaseModel(Context context) {
        mContext = context;
        if (mContext instanceof LifecycleProvider) {
            mLifecycleProvider = (LifecycleProvider) mContext;
        }
    }

    public LifecycleProvider getLifecycleProvider() {
        return mLifecycleProvider;
    }

    @Override
    public String getInput() {
        return mInput;
    }

    @Override
    public void setInput(String input) {
        mInput = input;
    }

    @Override
    public ComplexSearchBean.KMapBasicInfo getExternalKMapBasicInfo() {
        return mExternalKMapBasicInfo;
    }

    @Override
    public void setExternalKMapBasicInfo(ComplexSearchBean.KMapBasicInfo externalKMapBasicInfo) {
        mExternalKMapBasicInfo = externalKMapBasicInfo;
    }

    @Override
    public ComplexSearchBean.KMapBasicInfo.BlockBean getBlockItem() {
        return mKMapBlockItem;
    }

    @Override
    public void setBlockItem(ComplexSearchBean.KMapBasicInfo.BlockBean kMapBlockItem) {
        mKMapBlockItem = kMapBlockItem;
    }

    @Override
    public int getCellViewCount() {
        // With no block set, for example before setBlockItem is called, the count is 0; otherwise
        // it is the block's VR result size.
        if (mKMapBlockItem != null) {
            return mKMapBlockItem.getVrResultSize();
        }
        return 0;
    }

    @Override
    public String getCellTitle() {
        // With no block set, the title is an empty string rather than null.
        if (mKMapBlockItem != null) {
            return mKMapBlockItem.getTitle();
        }
        return "";
    }

    @Override
    public void setKMapBasicInfo(ComplexSearchBean.KMapBasicInfo kMapBasicInfo) {
        mKMapBasicInfo = kMapBasicInfo;
    }

    @Override
    public ComplexSearchBean.KMapBasicInfo getKMapBasicInfo() {
        return mKMapBasicInfo;
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
