/*
 * Drives a land-info search box. start runs the base start and then requests the first page of
 * land records for the model's ticker, sized to the number of cells the box shows. The More action
 * opens the land list route with the ticker under "tickerCode", while cell clicks and visibility
 * changes do nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class RealEstateLandInfoPresenter extends BaseBoxClickListPresenter<RealEstateLandBean, RealEstateLandInfoView, RealEstateLandInfoModel> {


    public RealEstateLandInfoPresenter(Context context, Class<? extends IRequestManager> requestClazz) {
        super(context, requestClazz);
    }

    @Override
    public void start(ITypeCastFragment owner) {
        super.start(owner);
        requestLandInfo();
    }

    private void requestLandInfo() {
        String tickerCode = mModel.getTicker();
        // Asks for page 1 with mModel.getCellViewCount() as the page size, so only as many records
        // as the box has cells are fetched; the model is passed as the second argument alongside
        // this presenter.
        getRequestManager().getRealEstateLand(this, mModel, tickerCode, "ticker", 1, mModel.getCellViewCount(), "", "", getLifecycleProvider());
    }

    @Override
    public void onMoreClicked(View clickedView) {
        ARouter.getInstance().build("/search/estate/land/list")
                .withString("tickerCode", mModel.getKMapBasicInfo().getTicker())
                .navigation();
    }

    @Override
    public void onCellClicked(View clickedView, RealEstateLandBean clickedCellBean, int adapterPosition) {

    }

    @Override
    public void onVisible() {

    }
}
