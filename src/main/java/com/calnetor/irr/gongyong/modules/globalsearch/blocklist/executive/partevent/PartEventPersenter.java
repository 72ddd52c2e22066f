/*
 * Presents the part event block inside the global search results. On start it reads the block item
 * and, if the block has properties and a positive result size, requests that many events for the
 * block's ticker and name. The request goes through the base request manager, with mModel as the
 * receiving model and this presenter as the callback. A cell's more button opens the event detail
 * route with the block's name and ticker. Tapping a row that has an announcement id opens that
 * announcement. The box-level cell and more handlers do nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxCellTitleAndListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;

public class PartEventPersenter extends BaseBoxCellTitleAndListPresenter<BaseTitleListViewHoldBean.Info, IBoxModelInterfaces.BaseBoxCellTitleAndListBean, IBoxViewInterfaces.IBoxCellTitleAndListView< IBoxModelInterfaces.BaseBoxCellTitleAndListBean>, IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>> {

    PartEventPersenter(Context context, Class<? extends IRequestManager> requestManagerClazz) {
        super(context, requestManagerClazz);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if (blockItem != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
            Integer vrCount = blockItem.getVrResultSize();
            // Same guard as the executive block: the boxed vrCount is null-checked before
            // unboxing. For example, 3 requests items from 1 with size 3.
            if (properties != null && vrCount != null && vrCount > 0) {
                // Unlike the executive block, this calls the request manager directly instead of a
                // model method; mModel is still passed so it receives the response.
                getRequestManager().getExecutiveEventInfo(this, mModel, properties.getTicker(), properties.getName(), 1, vrCount, getLifecycleProvider());
            }
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View selectedView, IBoxModelInterfaces.BaseBoxCellTitleAndListBean infoWithName, int position) {

    }

    @Override
    public void onMoreClicked(View clickView) {

    }

    @Override
    public void onCellMoreClicked(int position, BaseTitleListViewHoldBean baseTitleListViewHoldBean) {
        // Reads the name and ticker from the block item at click time; the position and clicked
        // bean are not used. Both are passed under the extra keys that PartEventDetailActivity
        // reads.
        String name = mModel.getBlockItem().getProperties().getName();
        String ticker = mModel.getBlockItem().getProperties().getTicker();
        ARouter.getInstance().build("/search/executive/join/event/detail")
                .withString("bundle_executive_name_info", name)
                .withString("bundle_operat_ticker_info", ticker)
                .navigation();
    }

    @Override
    public void onCellCellClicked(int position, BaseTitleListViewHoldBean.Info[] cellCellInfoWithName) {
        // Needs a fifth column with non-empty content. PartEventModel always builds five columns
        // and leaves the last one empty when an event has no positive announcement id.
        if (cellCellInfoWithName.length > 4 && !GlobalUtil.checkStringEmpty(cellCellInfoWithName[4].getContent())) {
            //跳转到资讯详情
            InformationBean informationBean = new InformationBean();
            informationBean.infoId = StringUtil.checkString(cellCellInfoWithName[4].getContent());
            informationBean.infoType = 1;
            //跳转到资讯详情
            ARouter.getInstance().build("/information/detail")
                    .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                    .withParcelable("bundle_information_bean", informationBean)
                    .withSerializable("bundle_inquiry_form_type", EFromType.SEARCH)
                    .navigation();
        }
    }

    @Override
    public void networkFinished(String uniqueMessageId, BaseBusinessProcess businessProcess, int state, String errorMsg) {
        // No extra handling beyond the base class.
        super.networkFinished(uniqueMessageId, businessProcess, state, errorMsg);
    }
}
