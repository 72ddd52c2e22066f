/*
 * Drives the executive block in the global search results. On start it reads the model's block
 * item and, if the block has properties and a positive result size, asks the model to load that
 * many executives for the block's name. The presenter is the NetCallBack itself, so network
 * results come back through the base class handlers. Tapping a cell opens the executive detail
 * route with that item's proto bytes. The more button opens the executive list route for the
 * block's name. IView and IModel are the contracts that ExecutiveView and ExecutiveModel
 * implement.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class ExecutivePresenter extends BaseBoxClickListPresenter<StringTagClickBeans, ExecutivePresenter.IView, ExecutivePresenter.IModel> {


    public ExecutivePresenter(Context context, Class<? extends IRequestManager> requestManagerClazz) {
        super(context, null);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if(blockItem != null){
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
            Integer vrCount = blockItem.getVrResultSize();
            // vrCount is a boxed Integer, so it is checked for null before it is unboxed in the
            // comparison. A zero or negative size sends no request.
            if (properties != null && vrCount != null && vrCount > 0) {
                // The ticker is empty, so the search uses the name alone. For example, a vrCount
                // of 5 requests items from 1 with size 5.
                mModel.sendProductInfoRequest(this, "",properties.getName(), 1, vrCount);
            }

        }

    }

    @Override
    public void networkFinished(String uniqueMessageId, BaseBusinessProcess businessProcess, int state, String errorMsg) {
        super.networkFinished(uniqueMessageId, businessProcess, state, errorMsg);

    }

    @Override
    public void onErrorResponse(String uniqueMessageId, String errMsg, String errCode, Throwable throwable) {
        super.onErrorResponse(uniqueMessageId, errMsg, errCode, throwable);

    }


    /**
     * position is passed straight to getProductItemBytes. This matches the proto index because
     * ExecutiveModel builds its beans one per item, in order.
     */
    @Override
    public void onCellClicked(View cellView, StringTagClickBeans bean, int position) {
        //去高管详情界面
        ARouter.getInstance().build("/search/executive/person/info/detail")
                .withByteArray("bundle_info_type", mModel.getProductItemBytes(position))
                .navigation();
    }

    @Override
    public void onMoreClicked(View clickView) {
        //去更多高管的股票
        if (mContext != null) {
            // Uses the same block property name that start sent as the search name. No route is
            // opened when the name is null.
            String name = mModel.getBlockItem().getProperties().getName();
            if (name != null) {
                ARouter.getInstance().build("/search/executive/list")
                        .withString("bundle_executive_name_info" , name)
                        .navigation();
            }

        }

    }

    @Override
    public void onVisible() {

    }


    /**
     * Adds nothing to the clickable box list view contract.
     */
    public interface IView extends IBoxViewInterfaces.IBoxClickListView<StringTagClickBeans> {
    }

    /**
     * Extends the box list model with a paged request by ticker and name, raw item bytes for
     * navigation, and the server total.
     */
    public interface IModel extends IBoxModelInterfaces.IBoxListModel<StringTagClickBeans> {
        void sendProductInfoRequest(NetCallBack netCallBack, String ticker, String name, int from, int size);

        byte[] getProductItemBytes(int index);

        int getTotalCount();
    }
}
