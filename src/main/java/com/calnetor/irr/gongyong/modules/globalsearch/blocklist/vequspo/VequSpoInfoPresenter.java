/*
 * Drives the per-stock box. On start it asks the request manager for the first page of records for
 * the current ticker, sized to the number of cells the box shows, and passes mModel as the target
 * for the response. A cell click opens the detail route with that bean. The more action opens the
 * list route with tickerCode and bundle_ticker_name extras, the same keys that
 * VequSpoListActivity.handleIntent reads.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.util.HashMap;
import java.util.Map;

public class VequSpoInfoPresenter extends BaseBoxClickListPresenter<VequSpoInfoBean, VequSpoInfoView, VequSpoInfoModel> {

    public VequSpoInfoPresenter(final Context context, Class<? extends IRequestManager> requestClass) {
        super(context, requestClass);
    }

    /**
     * pageNow is fixed at 1 because the box only shows the first page. pageSize follows
     * getCellViewCount, so a box of 3 cells asks for 3 records.
     */
    @Override
    public void start(ITypeCastFragment typeCastFragment) {
        super.start(typeCastFragment);

        Map<String, String> param = new HashMap<>();
        param.put("ticker", mModel.getKMapBasicInfo().getTicker());
        param.put("pageNow", "1");
        param.put("pageSize", mModel.getCellViewCount() + "");

        // This presenter is the callback, and the lifecycle provider is passed along with the
        // request.
        getRequestManager().getVequSpoInfo(this, mModel, param, this.getLifecycleProvider());
    }

    /**
     * Nothing is reloaded when the box becomes visible; data is requested in start.
     */
    @Override
    public void onVisible() {

    }

    /**
     * The bean travels as a Parcelable extra, so VequSpoInfoBean has to stay Parcelable for this
     * route.
     */
    @Override
    public void onCellClicked(View v, VequSpoInfoBean model, int position) {
        ARouter.getInstance().build("/search/vequ/spo/detail")
                .withParcelable("bundle_vequ_spo_info", model)
                .withString("bundle_ticker_name", mModel.getKMapBasicInfo().getSecShortName())
                .navigation();
    }

    @Override
    public void onMoreClicked(View view) {
        ARouter.getInstance().build("/search/vequ/spo/list")
                .withString("tickerCode", mModel.getKMapBasicInfo().getTicker())
                .withString("bundle_ticker_name", mModel.getKMapBasicInfo().getSecShortName())
                .navigation();
    }
}
