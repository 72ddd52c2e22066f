/*
 * Fetches one industry's top growth-rate stocks for one report season and turns them into chart
 * beans for the bound view. The card sets the industry, the season and the request flag, then
 * calls request(). request() runs at most once per arming: it clears the flag, shows loading,
 * calls the service and maps the response to a plain list on the way back to the main thread.
 * doNext turns each item into a CommonMultipleBean and hands the list to setBean. doError hides
 * loading and reports the failure to the view.
 */
package com.calnetor.iia.announce.event.industry.detail.increaserate;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.presenter.BaseBeanPresenter;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncreaseRateNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BaseBeanPresenter<List<CommonMultipleBean>> {

    // Injected by Presenter$$ARouter$$Autowired
    IAnnounceEventCategoryService mService;

    /**
     * This starts true, but request() still waits for a season bean. It is cleared when a request
     * starts, so later calls are skipped until setShouldRequest(true).
     */
    private boolean mShouldRequest = true;
    private String mIndustryName;
    private ReportTypeListNetBean mSeasonBean;


    public Presenter(Context context, IBeanContract.IBeanView<List<CommonMultipleBean>> view, LifecycleTransformer lifecycle) {
        super(context, view, lifecycle);
        // This fills mService, which request() calls, so it has to happen here before any request
        // can run.
        ARouter.getInstance().inject(this);
        mContext = context;
    }

    public void setShouldRequest(boolean shouldRequest) {
        mShouldRequest = shouldRequest;
    }

    public void setIndustryName(String industryName) {
        mIndustryName = industryName;
    }

    public ReportTypeListNetBean getSeasonBean() {
        return mSeasonBean;
    }

    public void setSeasonBean(ReportTypeListNetBean bean) {
        mSeasonBean = bean;
    }

    public void request() {
        if(!mShouldRequest) {
            return;
        }

        if(mSeasonBean == null) {
            return;
        }

        // The flag is cleared before the call, so visible() events during or after loading do not
        // send a duplicate request. A failed request also leaves the flag cleared until the next
        // setSeason.
        mShouldRequest = false;
        mBeanView.showLoading();
        // The call asks for 10 stocks, matching the top-ten wording in the card title.
        mService.getIncreaseRate(mSeasonBean.getYear(), mSeasonBean.getType(), mIndustryName, 10)
                .compose(getLifecycleTransformer())
                .map(bean -> {
                    List<IncreaseRateNetBean> netBeanList = new ArrayList<>();
                    // A null body or a negative code becomes an empty list rather than an error,
                    // so the view ends up in its empty state instead of the failure path.
                    if (bean != null && bean.getCode() >= 0) {
                        List<IncreaseRateNetBean> data = bean.getData();
                        if(data != null && !data.isEmpty()) {
                            netBeanList.addAll(data);
                        }
                    }
                    return netBeanList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<IncreaseRateNetBean>>() {
                    @Override
                    public void doNext(List<IncreaseRateNetBean> netBeans) {
                        mBeanView.hideLoading();
                        List<CommonMultipleBean> commonBeans = new ArrayList<>();
                        if(netBeans != null && !netBeans.isEmpty()) {
                            for(int i=0; i<netBeans.size(); ++i) {
                                IncreaseRateNetBean netBean = netBeans.get(i);
                                // The same array is used as the bar values and passed to
                                // getColorArrays, which picks colors from COLORS_INCREASE_RATE
                                // using those values.
                                Float[] values = new Float[] {
                                        netBean.getIncomeAPChgrUPL(),
                                        netBean.getIncomeAPChgrLL(),
                                        netBean.getLastIncomeAPChgr()
                                };
                                String stockName = netBean.getStockName();
                                String stockId = netBean.getStockId();
                                // Index i becomes the bar's x position. The stock id becomes the
                                // bean's object, which the card reads back on a tap to build the
                                // ticker.
                                CommonMultipleBean commonBean = new CommonMultipleBean.Builder()
                                        .setIndex((float) i)
                                        .setValue(values)
                                        .setLabel(stockName)
                                        .setObject(stockId)
                                        .setColor(Constants.getColorArrays(getContext(),
                                                Constants.COLORS_INCREASE_RATE,
                                                values))
                                        .build();
                                commonBeans.add(commonBean);
                            }
                        }

                        mBeanView.setBean(commonBeans);
                    }

                    @Override
                    public void doError(Throwable e) {
                        mBeanView.hideLoading();
                        mBeanView.onNetFail(e);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

}
