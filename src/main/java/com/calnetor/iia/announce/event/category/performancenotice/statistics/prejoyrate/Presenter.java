/*
 * Loads prejoy rates for the stored season's year and report type, turns each industry into a
 * chart bean and pushes the list to the view. The card first calls setSeasonBean and
 * setShouldRequest(true) and then request(). A request runs only when both are set, and it clears
 * the flag, so each arming yields at most one network call. Results come back through the view
 * contract: a non-empty list goes to setBean, an empty one to onNoDataFail, and an error to
 * onNetFail, with loading hidden first in each case.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.prejoyrate;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.presenter.BaseBeanPresenter;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.PrejoyRateNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

class Presenter extends BaseBeanPresenter<List<CommonMultipleBean>> {

    /**
     * Assigned by ARouter.inject in the constructor, so it is in place before any request.
     */
    @Autowired
    IAnnounceEventCategoryService mService;

    private ReportTypeListNetBean mSeasonBean;
    /**
     * Starting true means the first request after a season is set proceeds without an explicit
     * arm.
     */
    private boolean mShouldRequest = true;

    public Presenter(Context context, IBeanContract.IBeanView<List<CommonMultipleBean>> beanView, LifecycleTransformer lifecycleTransformer) {
        super(context, beanView, lifecycleTransformer);
        ARouter.getInstance().inject(this);
        mContext = context;
    }

    public void setShouldRequest(boolean shouldRequest) {
        mShouldRequest = shouldRequest;
    }

    public ReportTypeListNetBean getSeasonBean() {
        return mSeasonBean;
    }

    public void setSeasonBean(ReportTypeListNetBean seasonBean) {
        mSeasonBean = seasonBean;
    }

    public void request() {
        if (mShouldRequest && mSeasonBean != null) {
            // Cleared before the call, so repeat visible() calls during or after a load send
            // nothing. Nothing in this class sets it back to true, and the error path does not
            // either, so a failed load runs again only after the card re-arms it.
            mShouldRequest = false;
            mBeanView.showLoading();

            // Passing the stream through the lifecycle transformer binds it to the view's
            // lifecycle.
            mService.getPrejoyRate(mSeasonBean.getYear(), mSeasonBean.getType())
                    .compose(getLifecycleTransformer())
                    .map(new Function<BaseRoboBean<List<PrejoyRateNetBean>>, List<PrejoyRateNetBean>>() {
                        @Override
                        public List<PrejoyRateNetBean> apply(BaseRoboBean<List<PrejoyRateNetBean>> bean) {
                            // A fresh list is always returned, never null, so doNext only has to
                            // test for emptiness.
                            List<PrejoyRateNetBean> list = new ArrayList<>();
                            // A null response or negative code yields an empty list rather than an
                            // error, so the view reports no data.
                            if (bean == null || bean.getCode() < 0) {
                                return list;
                            }
                            List<PrejoyRateNetBean> data = bean.getData();
                            if (data == null || data.isEmpty()) {
                                return list;
                            }
                            list.addAll(data);
                            return list;
                        }
                    })
                    .compose(RxJavaUtils.<List<PrejoyRateNetBean>>observableIoToMain())
                    .subscribe(new BaseNetObserver<List<PrejoyRateNetBean>>() {
                        @Override
                        public void doNext(List<PrejoyRateNetBean> list) {
                            mBeanView.hideLoading();
                            // An empty result never calls setBean; it is reported as no data.
                            if (list == null || list.isEmpty()) {
                                mBeanView.onNoDataFail();
                                return;
                            }

                            List<CommonMultipleBean> beans = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                PrejoyRateNetBean bean = list.get(i);

                                // Index 0 holds the current rate and index 1 the rate a year ago.
                                // The same array feeds the chart values and the color lookup, so
                                // the two must keep this order.
                                Float[] values = new Float[]{bean.getPositiveRate(), bean.getPositiveRateOneYearAgo()};

                                beans.add(new CommonMultipleBean.Builder()
                                        .setIndex((float) i)
                                        .setValue(values)
                                        .setLabel(bean.getIndustryName())
                                        .setColor(Constants.getColorArrays(getContext(), Constants.COLORS_PREJOY_RATE, values))
                                        .setObject(bean)
                                        .build());
                            }

                            mBeanView.setBean(beans);
                        }

                        @Override
                        public void doComplete() {

                        }

                        @Override
                        public void doError(Throwable e) {
                            // Loading is hidden before the failure is reported.
                            mBeanView.hideLoading();
                            mBeanView.onNetFail(e);
                        }

                    });
        }
    }

}
