/*
 * Starts the sales-chart block. After the base start has run, it reads the entity id from the
 * block properties. When the id is present, it asks the request manager for the western-medicine
 * sales info, passing itself as callback along with the chart model and the lifecycle provider.
 * Clicks, the more action and visibility need no handling here.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class WesternMedicalSaleChartInfoPresenter extends BaseBoxClickListPresenter<WesternMedicalSaleChartBean, WesternMedicalSaleChartInfoView, WesternMedicalSaleChartModel>
{


    public WesternMedicalSaleChartInfoPresenter(Context context, Class<? extends IRequestManager> tClass) {
        super(context, tClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // A missing block item or missing properties ends start with no request, and so does an
        // empty entity id.
        if(mModel.getBlockItem() == null || mModel.getBlockItem().getProperties()==null) return;
        String entityId = mModel.getBlockItem().getProperties().getEntityId();
        if(!TextUtils.isEmpty(entityId)) {
            getRequestManager().getWesternMedicineSalesInfo(this, mModel, entityId, getLifecycleProvider());
        }
    }

    @Override
    public void onCellClicked(View clickView, WesternMedicalSaleChartBean info, int index) {

    }

    @Override
    public void onMoreClicked(View clickView) {

    }

    @Override
    public void onVisible() {

    }
}
