/*
 * Hosts the pre-market forecast page, which is built from a PredictionView and a CombinedView
 * found in its layout. Once the content view exists, both views receive this fragment as their
 * lifecycle provider. The first time the page becomes visible both start loading, and each time it
 * becomes invisible only the prediction view is stopped. Robot info passed in from outside goes to
 * the prediction view.
 */
package com.calnetor.iia.forecast.main.preforecast;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.main.preforecast.combined.CombinedView;
import com.calnetor.iia.forecast.main.preforecast.prediction.PredictionView;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;

@PageTracking(
        moduleId = 7,
        pageId = 2,
        pageName = "大盘预测-盘前预测页"
)
public class PreForecastFragment extends BaseFragment {

    public static PreForecastFragment newInstance() {
        Bundle bundle = new Bundle();
        PreForecastFragment fragment = new PreForecastFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.forecast_merge_pre;
    }

    PredictionView mYuCeView;

    CombinedView mCombinedView;


    @Override
    protected void onViewCreated(View contentView) {

        mYuCeView = (PredictionView) contentView.findViewById(R.id.yuce_view);
        mCombinedView = (CombinedView) contentView.findViewById(R.id.combinded_view);

        // Must run before onVisible, because start() in both views relies on the lifecycle
        // provider or presenter set up here.
        mYuCeView.initView(this);
        mCombinedView.initView(this);

    }

    public void setRobotInfoBean(RobotInfoBean bean) {
        // Guarded because this can be called before onViewCreated has assigned the view.
        if (mYuCeView != null) {
            mYuCeView.setRobotInfoBean(bean);
        }
    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
        if (isFirstVisible) {
            mYuCeView.start();
            mCombinedView.start();
        }
        super.onVisible(isFirstVisible);
    }

    @Override
    protected void onInvisible() {
        mYuCeView.stop();
        super.onInvisible();
    }

}
