/*
 * Drives the real estate project box in global search. After the base start, it asks the request
 * manager for the first page of projects for the model's ticker and passes the model along as the
 * response target. Taps on a cell open the project detail screen, and the more action opens the
 * full list for the same ticker.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 * 开盘项目详细信息
 */

public class RealEstateProjectInfoPresenter extends BaseBoxClickListPresenter<RealEstateProjectBean, RealEstateProjectInfoView, RealEstateProjectInfoModel> {

    public RealEstateProjectInfoPresenter(Context context, Class<? extends IRequestManager> configClass) {
        super(context, configClass);
    }

    @Override
    public void start(final ITypeCastFragment fragment) {
        super.start(fragment);
        // Runs after super.start(fragment), so the base class has handled the fragment before the
        // request goes out.
        requestProjectInfo();
    }

    private void requestProjectInfo() {
        String ticker = mModel.getTicker();
        // Searches by "ticker" on page 1. The page size equals the model's cell count, so one
        // response fills exactly the cells the box shows.
        getRequestManager().getRealEstateProject(this, mModel, ticker, "ticker",
                1, mModel.getCellViewCount(), "", "", getLifecycleProvider());
    }

    @Override
    public void onCellClicked(View view, RealEstateProjectBean data, int position) {
        // The tapped bean itself travels as a Parcelable under "bundle_estate_project_info", so
        // RealEstateProjectBean must stay Parcelable.
        ARouter.getInstance().build("/search/estate/project/detail")
                .withParcelable("bundle_estate_project_info", data)
                .navigation();
    }

    @Override
    public void onMoreClicked(View view) {
        // Passes the ticker under "tickerCode", reading it straight from the basic info rather
        // than through getTicker.
        ARouter.getInstance().build("/search/estate/project/list")
                .withString("tickerCode", mModel.getKMapBasicInfo().getTicker())
                .navigation();
    }

    @Override
    public void onVisible() {
    }
}
