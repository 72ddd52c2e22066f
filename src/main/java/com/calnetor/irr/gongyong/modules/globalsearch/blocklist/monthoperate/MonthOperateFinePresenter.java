/*
 * Runs a two-step request for the block. start asks for the filter choices for the current ticker.
 * A successful reply to that call chains requestFineData, which asks for the table data using the
 * model's frequency and stat type. A successful data reply is passed to the base class. Clicking
 * "more" opens the detail page with the full row list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.io.Serializable;

public class MonthOperateFinePresenter extends BaseBoxClickListPresenter<MonthOperateFineBean, MonthOperateFineView, MonthOperateFineModel> {

    public MonthOperateFinePresenter(Context context, Class<? extends IRequestManager> clazz) {
        super(context, clazz);
    }

    @Override
    public void start(ITypeCastFragment castFragment) {
        super.start(castFragment);
        if (mModel != null) {

            // With an empty ticker no request is sent, so the block gets no data.
            String ticker = mModel.getKMapBasicInfo().getTicker();
            if(!TextUtils.isEmpty(ticker)) {
                getRequestManager().getMonthOperateFineChooseInfo(this, mModel, ticker, getLifecycleProvider());
            }
        }
    }

    @Override
    public void onCellClicked(View view, MonthOperateFineBean monthOperateFineBean, int position) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onMoreClicked(View view) {
        Postcard postcard = ARouter.getInstance().build("/search/month/operate/fine");
        // getInfoList rebuilds the rows from the model's current data and returns an ArrayList, so
        // the cast to Serializable holds; the whole list, header included, is passed under that
        // key.
        postcard.withSerializable("bundle_operat_fine_info", (Serializable) mModel.getInfoList());
        postcard.navigation();
    }

    @Override
    public void networkFinished(String apiName, BaseBusinessProcess process, int code, String errorMessage) {
        // Only positive codes are handled; failures and replies from any other API are dropped
        // here without reaching the base class.
        if (code > 0 && mModel != null) {
            if ("/whitelist/operatingData/statFilter".equals(apiName)) {
                requestFineData();
            } else if ("/whitelist/operatingData".equals(apiName)) {
                // Only the data reply reaches the base handler; the filter reply only triggers the
                // follow-up request.
                super.networkFinished(apiName, process, code, errorMessage);
            }
        }
    }

    private void requestFineData() {
        if (mModel != null) {
            String ticker = mModel.getKMapBasicInfo().getTicker();
            if(!TextUtils.isEmpty(ticker)) {
                // Frequency and stat type may be null when the filter reply had no entries; they
                // are passed on as they are.
                getRequestManager().getMonthOperateFineData(this, mModel, ticker, mModel.getFrequency(),
                        mModel.getStatTypeId(), getLifecycleProvider());
            }
        }
    }
}
