/*
 * Drives the industry main picture box in search results. start takes the entity ID from the first
 * block of the fragment's basic info and requests the pictures into the model, sized to the box's
 * cell count. The more action opens the full list by route, passing the same ID under the list
 * activity's extra key. Cell clicks and visibility changes do nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.util.List;

public class IndustryMainPicturePresenter extends BaseBoxClickListPresenter<
        IBoxModelInterfaces.IBoxClickCellBean,
        IBoxViewInterfaces.IBoxClickListView<IBoxModelInterfaces.IBoxClickCellBean>,
        IBoxModelInterfaces.IBoxListModel<IBoxModelInterfaces.IBoxClickCellBean>> {

    private String mEntityId;

    public IndustryMainPicturePresenter(Context context, Class<? extends IRequestManager> requestManager) {
        super(context, requestManager);
    }

    @Override
    public void start(ITypeCastFragment baseFragment) {
        super.start(baseFragment);
        // Only the first block is read. A missing info, an empty block list or a null entity ID
        // leaves mEntityId as it was, including any value from an earlier start.
        ComplexSearchBean.KMapBasicInfo kMapBasicInfo = baseFragment.getKMapBasicInfo();
        if(null != kMapBasicInfo) {
            List<ComplexSearchBean.KMapBasicInfo.BlockBean> blockBeans =  kMapBasicInfo.getBlockList();
            if(null != blockBeans && !blockBeans.isEmpty()) {
                ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = blockBeans.get(0);
                if(null != blockBean) {
                    ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockBean.getProperties();
                    if(null != properties && null != properties.getEntityId()) {
                        mEntityId = properties.getEntityId();
                    }
                }
            }
        }

        // No request is sent without an entity ID, so the box gets no data.
        if(!TextUtils.isEmpty(mEntityId)) {
            getRequestManager().getIndustryMainBriefPic(this, mModel, mEntityId, mModel.getCellViewCount(), getLifecycleProvider());
        }
    }

    @Override
    public void onMoreClicked(View view) {
        // Same guard as in start: without an ID the more click does nothing.
        if(!TextUtils.isEmpty(mEntityId)) {
            ARouter.getInstance()
                    .build("/industry/main/picture/list")
                    .withString(IndustryMainPictureListActivity.INDUSTRY_MAIN_PIC_PARTID, mEntityId)
                    .navigation();
        }
    }

    @Override
    public void onCellClicked(View view, IBoxModelInterfaces.IBoxClickCellBean item, int position) {

    }

    @Override
    public void onVisible() {

    }

}
