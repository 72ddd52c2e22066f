/*
 * Fetches growth overview data for one report season and turns it into chart beans for the bound
 * view. The card sets a season and re-arms the one-shot flag, and then request() calls the service
 * with year, type, industry and the fixed count. The response is mapped to a plain list, delivered
 * on the main thread, reversed, and turned into one three-value CommonMultipleBean per period. The
 * view then gets onNormal and setBean, or onNoDataFail. mService is filled by ARouter injection in
 * the constructor, so no request can run before construction ends.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.increaseoverview;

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
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncreaseOverviewNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

public class Presenter extends BaseBeanPresenter<List<CommonMultipleBean>> {

    /**
     * Assigned by the injector class, which is why it is package-private.
     */
    @Autowired
    IAnnounceEventCategoryService mService;

    /**
     * Starts true, but request also needs a season bean, so nothing is sent before setSeasonBean.
     */
    private boolean mShouldRequest = true;
    private ReportTypeListNetBean mSeasonBean;

    public Presenter(Context context, IBeanContract.IBeanView<List<CommonMultipleBean>> view, LifecycleTransformer lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        ARouter.getInstance().inject(this);
        mContext = context;
    }

    public void setShouldRequest(boolean shouldRequest) {
        mShouldRequest = shouldRequest;
    }

    /**
     * Sent unchanged as the industry argument. setIndustry does not re-arm the flag, so a new
     * industry alone causes no fetch until setShouldRequest(true).
     */
    private String mIndustry = "";

    public void setIndustry(String industry) {
        mIndustry = industry;
    }

    public void setSeasonBean(ReportTypeListNetBean seasonBean) {
        mSeasonBean = seasonBean;
    }

    public void request() {
        if (!mShouldRequest || mSeasonBean == null) {
            return;
        }
        int num = 4;
        // The flag is cleared before the call, so a failed or empty result is not fetched again by
        // later request() calls until the card re-arms it.
        mShouldRequest = false;
        mBeanView.showLoading();
        mService.getIncreaseOverview(
                mSeasonBean.getYear(),
                mSeasonBean.getType(),
                mIndustry,
                num)
                .compose(getLifecycleTransformer())
                .map(new Function<BaseRoboBean<List<IncreaseOverviewNetBean>>, List<IncreaseOverviewNetBean>>() {
                    @Override
                    public List<IncreaseOverviewNetBean> apply(BaseRoboBean<List<IncreaseOverviewNetBean>> listBaseRoboBean) {
                        List<IncreaseOverviewNetBean> beanList = new ArrayList<>();
                        // A null response, a negative code or empty data all become an empty list
                        // instead of an error. doNext then hides the loading state and reports no
                        // data.
                        if (listBaseRoboBean != null && listBaseRoboBean.getCode() >= 0) {
                            List<IncreaseOverviewNetBean> data = listBaseRoboBean.getData();
                            if(data != null && !data.isEmpty()) {
                                beanList.addAll(data);
                            }
                        }
                        return beanList;
                    }
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<IncreaseOverviewNetBean>>() {
                    @Override
                    public void doNext(List<IncreaseOverviewNetBean> increaseOverviewNetBeans) {
                        mBeanView.hideLoading();
                        if(increaseOverviewNetBeans != null && !increaseOverviewNetBeans.isEmpty()){
                            // shown in reverse of the received order
                            Collections.reverse(increaseOverviewNetBeans);
                            List<CommonMultipleBean> list  = new ArrayList<>();
                            for (int i = 0; i < increaseOverviewNetBeans.size(); i++){
                                IncreaseOverviewNetBean bean = increaseOverviewNetBeans.get(i);
                                // Each period becomes one group of three values in this fixed
                                // order. The color array is built from the same values, so bars
                                // and colors line up.
                                Float[] floats = new Float[]{
                                        bean.getIncomeAPChgrUPL(),
                                        bean.getIncomeAPChgrLL(),
                                        bean.getIncomeAPChgrFinance()
                                };

                                // The x-axis label comes from the period's end date.
                                String label = Constants.formatDate2ReportPeriod(bean.getEndDate());
                                list.add(new CommonMultipleBean
                                        .Builder()
                                        .setIndex(Float.valueOf(i))
                                        .setValue(floats)
                                        .setLabel(label)
                                        .setColor(Constants.getColorArrays(Presenter.this.getContext(), Constants.COLORS_INCREASE_OVERVIEW,floats))
                                        .build());
                            }
                            // The card's loading calls leave its status view alone, so a
                            // no-data state of an earlier season is cleared here.
                            mBeanView.onNormal();
                            mBeanView.setBean(list);
                        } else {
                            mBeanView.onNoDataFail();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mBeanView.hideLoading();
                        // Only transport errors reach here. Empty results are reported through
                        // onNoDataFail from doNext.
                        mBeanView.onNetFail(e);
                    }

                    // Nothing to do here, because doNext already handled the result.
                    @Override
                    public void doComplete() {

                    }
                });
    }
}
