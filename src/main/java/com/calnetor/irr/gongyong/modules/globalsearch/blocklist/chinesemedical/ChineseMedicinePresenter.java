/*
 * Controls the medicine box in search results. start reads the ticker from the block item and
 * requests the first 5 medicines into the model. A row click records the position and redraws the
 * list. The "more" link opens the full list and passes the same ticker on.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 *
 * 中药
 *
 */
public class ChineseMedicinePresenter
        extends BaseBoxClickListPresenter<ChineseMedicineBean, ChineseMedicineView, ChineseMedicineModel> {

    public ChineseMedicinePresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);

        // Without block properties there is no ticker, so no request is sent.
        if (mModel.getBlockItem() == null || mModel.getBlockItem().getProperties() == null) {
            return;
        }
        String ticker = mModel.getBlockItem().getProperties().getTicker();

        if (!TextUtils.isEmpty(ticker)) {
            // The box shows page 1 with 5 rows, and the response is delivered to mModel.
            getRequestManager().getCompanyChineseMedicineList(this, mModel, ticker, 1, 5, getLifecycleProvider());
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View cellView, ChineseMedicineBean item, int position) {
        // refreshListView rebuilds the beans from the model, so only this position ends up
        // expanded.
        mModel.setShowAllPosition(position);
        refreshListView();
    }


    @Override
    public void onMoreClicked(View view) {
        // The ticker is sent under "tickerCode", the extra that ChineseMedicineActivity reads in
        // handleIntent.
        ARouter.getInstance()
                .build("/search/chinese/medical")
                .withString("tickerCode", mModel.getBlockItem().getProperties().getTicker())
                .navigation();
    }

}
