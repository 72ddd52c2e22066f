/*
 * Drives the car block in the global search list. On start it asks the request manager for the
 * first page of car models for the search result's party ID, with as many rows as the block shows.
 * A tap on "more" routes to the full list screen with the basic search info. A tap on a cell
 * routes to the chart screen with that row's bean.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class MainCarModelPresenter extends BaseBoxClickListPresenter<MainCarModelBean, MainCarModelView, MainCarModel> {

    public MainCarModelPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // No request is sent when there is no model or the party ID is empty.
        if(mModel != null){
            String partyID = mModel.getKMapBasicInfo().getPartyID();
            if(!TextUtils.isEmpty(partyID)){
                // Requests page 0 with a page size equal to the block's cell count, so three cells
                // ask for three items.
                getRequestManager().getAutomobileInfo(this, mModel, partyID, "partyID", 0, mModel.getCellViewCount(), getLifecycleProvider());
            }
        }
    }

    @Override
    public void onMoreClicked(View view) {
        // withObject serializes the basic info through ARouter's SerializationService; the
        // "kMapInfo" key matches the extra that the activity's injector parses back.
        ARouter.getInstance().build("/car/main")
                .withString("bundleTitleName", mModel.getKMapBasicInfo().getFixedString())
                .withObject("kMapInfo", mModel.getKMapBasicInfo()).navigation();

    }

    @Override
    public void onCellClicked(View view, MainCarModelBean dataBean, int position) {
        // The bean travels as a Parcelable under "bundle_car_type_info", the same key
        // MainCarModelViewHolder uses.
        ARouter.getInstance().build("/search/car/chart")
                .withParcelable("bundle_car_type_info", dataBean).navigation();
    }

    @Override
    public void onVisible() {
    }
}
