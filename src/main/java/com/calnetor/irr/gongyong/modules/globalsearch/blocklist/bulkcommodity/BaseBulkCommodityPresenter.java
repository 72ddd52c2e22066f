/*
 * Shared presenter for bulk-commodity blocks. On start it requests the first page of products for
 * the party ID from the model's basic info and the subclass's product type, sized to the model's
 * cell count. Tapping a cell opens the chart route with that bean. The more button opens the
 * product list route with the same type and party ID. Both routes pass the ticker and its fixed
 * string from the basic info.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public abstract class BaseBulkCommodityPresenter<V extends IBoxViewInterfaces.IBoxClickListView<BulkCommodityProductBean>, M extends IBoxModelInterfaces.IBoxListModel<BulkCommodityProductBean>>
        extends BaseBoxClickListPresenter<BulkCommodityProductBean, V, M> {
    public BaseBulkCommodityPresenter(Context context, Class<? extends IRequestManager> requestManagerCls) {
        super(context, requestManagerCls);
    }

    @Override
    public void start(ITypeCastFragment target) {
        super.start(target);
        // The page size equals mModel.getCellViewCount(), so the block asks for as many products
        // as it shows, starting at page 1.
        getRequestManager().getBulkCommodityProductList(this,
                mModel, getPartyID(), getProductType(), 1, mModel.getCellViewCount(), getLifecycleProvider());
    }

    @Override
    public void onVisible() {

    }


    /**
     * Reads the basic info on every call, so it must be set on the model before start or any
     * click.
     */
    private String getPartyID() {
        return mModel.getKMapBasicInfo().getPartyID();
    }

    /**
     * The same value is sent with the list request and the more route, so a subclass's block and
     * its list page use one type.
     */
    protected abstract int getProductType();

    @Override
    public void onCellClicked(View v, BulkCommodityProductBean baseCellBean, int position) {
        // The bean goes along as a Parcelable; the extra keys must match those the chart
        // destination reads.
        ARouter.getInstance().build("/search/bulk/chart")
                .withParcelable("bundle_bulk_commodity_info", baseCellBean)
                .withString("tickerCode", mModel.getKMapBasicInfo().getTicker())
                .withString("bundle_ticker_name", mModel.getKMapBasicInfo().getFixedString())
                .navigation();
    }

    @Override
    public void onMoreClicked(View v) {
        ARouter.getInstance().build("/search/bulk/product/list")
                .withInt("bundle_product_type", getProductType())
                .withString("bundle_party_id", getPartyID())
                .withString("tickerCode", mModel.getKMapBasicInfo().getTicker())
                .withString("bundle_ticker_name", mModel.getKMapBasicInfo().getFixedString())
                .navigation();
    }
}
