/*
 * Drives the compact main-business company block in global search results. start reads the entity
 * id from the block item's properties and requests page 1, sized to the block's cell count. "More"
 * opens the full list route with that id, passed under the same extra key the activity reads. A
 * cell click opens the company's report URL on the PDF route.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.company.MainBusinessCompanyModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.company.MainBusinessCompanyView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class MainBusinessCompanyPresenter extends BaseBoxClickListPresenter<MainBusinessCompanyBean, MainBusinessCompanyView, MainBusinessCompanyModel> {
    /**
     * Set only in start, and only when the block item and its properties are present; otherwise it
     * stays null.
     */
    private String busniessCompanyId;

    public MainBusinessCompanyPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    /**
     * Nothing needs to happen when the block becomes visible.
     */
    @Override
    public void onVisible() {

    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (mModel.getBlockItem() != null && mModel.getBlockItem().getProperties() != null) {
            busniessCompanyId = mModel.getBlockItem().getProperties().getEntityId();
            // The page size equals the cell count, so the block fetches only as many companies as
            // it can show.
            getRequestManager().getCompaniesData(this, mModel, 1, mModel.getCellViewCount(), null,
                    null, busniessCompanyId, getLifecycleProvider());
        }
    }

    @Override
    public void onMoreClicked(View view) {
        // The id is sent under the key "bundle_main_company_info", which the full-list activity
        // reads in handleIntent.
        ARouter.getInstance().build("/search/insurance/main/business/company").
                withSerializable("bundle_main_company_info", busniessCompanyId)
                .navigation();
    }

    @Override
    public void onCellClicked(View cellView, MainBusinessCompanyBean bean, int pos) {
        // Only a null URL is skipped here; an empty string still navigates.
        if (bean != null && bean.getPerformanceReportUrl() != null) {
            ARouter.getInstance().build("/pdf/detail")
                    .withString("url", bean.getPerformanceReportUrl())
                    .navigation();
        }
    }
}
