/*
 * Drives the material block in the search results. On start it fetches the first five rows for the
 * block's ticker into the model. The more button opens UpperMedicinalActivity for the full list,
 * and a tapped row opens the material detail route.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class UpperMedicinalPresenter extends BaseBoxClickListPresenter<UpperMedicinalBean, UpperMedicinalView, UpperMedicinalModel> {

    public UpperMedicinalPresenter(Context context, Class<? extends IRequestManager> mRequestManagerClass) {
        super(context, mRequestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // Both the block item and its properties are checked because the ticker lives on the
        // properties; without a ticker no request is sent.
        if(mModel.getBlockItem() != null && mModel.getBlockItem().getProperties() != null){
            String ticker = mModel.getBlockItem().getProperties().getTicker();
            if(!TextUtils.isEmpty(ticker)){
                // Page 1 with size 5 fills only the preview rows; the full list pages by 20 in
                // UpperMedicinalActivity.
                this.getRequestManager().getCompanyChineseMedicineMaterialList(this,mModel,ticker,1,5,getLifecycleProvider());
            }
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onMoreClicked(View view) {
        // These extra keys must match what UpperMedicinalActivity.handleIntent reads.
        ARouter.getInstance().build("/search/chinese/medical/upper")
                .withString("tickerCode",mModel.getBlockItem().getProperties().getTicker())
                .withString("bundleTitleName",mModel.getCellTitle())
                .navigation();
    }

    @Override
    public void onCellClicked(View cellView, UpperMedicinalBean cellBean, int index) {
        if(cellBean != null){
            ARouter.getInstance().build("/search/chinese/medical/material")
                    .withParcelable("bundle_medicine_info",cellBean).navigation();
        }
    }
}
