/*
 * Drives the western-medicine product block of global search. On start it reads the block item
 * from its model and, when a ticker and a positive result size exist, asks the model for the first
 * page of products, with itself as network callback. Clicks leave the block through ARouter: a
 * cell opens the product-info page with that row's serialized bytes, and the more action opens the
 * product list for the ticker. Tag taps from the view arrive through jumpToSearch and open global
 * search. The nested IModel and IView state what the model and view add to the shared box-list
 * contracts.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.text.TextUtils;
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

public class WesternMedicalProductPresenter extends BaseBoxClickListPresenter<StringTagClickBeans, WesternMedicalProductPresenter.IView, WesternMedicalProductPresenter.IModel> {

    public WesternMedicalProductPresenter(Context context, Class<? extends IRequestManager> tClass) {
        super(context, null);
    }


    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // Each guard returns silently, so a block with no properties, no ticker or no positive
        // vrResultSize sends no request. Example: a vrResultSize of 5 requests page 1 with page
        // size 5, so the first page fetches as many rows as the block reports.
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if(blockItem == null) return;
        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
        if(properties == null) return;
        Integer vrResultSize = blockItem.getVrResultSize();
        if(vrResultSize == null || vrResultSize <= 0) return;
        if(null == properties.getTicker()) return;
        mModel.sendProductInfoRequest(this,properties.getTicker(), 1, vrResultSize);
    }


    @Override
    public void networkFinished(String tag, BaseBusinessProcess busProc, int retCode, String toast) {
        super.networkFinished(tag, busProc, retCode, toast);
    }


    @Override
    public void onCellClicked(View clickView, StringTagClickBeans info, int index) {
        // The index is the clicked cell's position, so getProductItemBytes must keep its rows in
        // the same order as the list on screen.
        ARouter.getInstance().build("/search/western/medicine/product_info")
                .withByteArray("bundle_medicine_info", mModel.getProductItemBytes(index))
                .navigation();
    }

    public void jumpToSearch(String key){
        ARouter.getInstance().build("/rrphome/search/global_search")
                .withBoolean("searchByLink", true)
                .withString("searchkey",key)
                .navigation();
    }

    @Override
    public void onMoreClicked(View clickView) {
        // The ticker here comes from getKMapBasicInfo, not from the block properties that start
        // uses. A missing context or an empty ticker makes the click do nothing.
        if(mContext == null || TextUtils.isEmpty(mModel.getKMapBasicInfo().getTicker())) return;
        ARouter.getInstance().build("/search/western/medicine/product")
                .withString("tickerCode",mModel.getKMapBasicInfo().getTicker())
                .navigation();
    }

    @Override
    public void onVisible() {

    }


    public interface IModel extends IBoxModelInterfaces.IBoxListModel<StringTagClickBeans> {
        /**
         * Returns the serialized product row at the given cell index, which is handed unchanged to
         * the detail page.
         */
        byte[] getProductItemBytes(int index);
        void sendProductInfoRequest(NetCallBack callBack, String ticker, int pageNo, int pageSize);

    }

    public interface IView extends IBoxViewInterfaces.IBoxClickListView<StringTagClickBeans> {
        void setTopTitle(String title, String total, String count);

    }
}
