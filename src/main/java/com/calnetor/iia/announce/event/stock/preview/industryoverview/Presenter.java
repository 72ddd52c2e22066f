/*
 * Fetches the performance brief for a stock and report period and turns its positive, negative and
 * uncertain counts into pie slices for IndustryOverviewCard. Callers set the stock and season,
 * then request() sends once. It shows loading first, hides it on success or failure, and then
 * passes the result or the error to the bean view. mShouldRequest keeps repeated calls from
 * fetching again until setShouldRequest(true) arms it. The lifecycle transformer held by the base
 * presenter ties the call to the view.
 */
package com.calnetor.iia.announce.event.stock.preview.industryoverview;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.presenter.BaseBeanPresenter;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class Presenter extends BaseBeanPresenter<IndustryOverviewInfo> {

    @Autowired
    IAnnounceEventCategoryService mService;

    private ReportTypeListNetBean mSeasonBean;
    private StockBean mStockBean;

    private boolean mShouldRequest = true;

    public Presenter(Context context, IBeanContract.IBeanView<IndustryOverviewInfo> beanView, LifecycleTransformer transformer) {
        super(context, beanView, transformer);
        // mService is filled here, after the base constructor; request() needs it.
        ARouter.getInstance().inject(this);
        this.mContext = context;
    }

    public void setShouldRequest(boolean shouldRequest) {
        this.mShouldRequest = shouldRequest;
    }

    public void setStockBean(StockBean stockBean) {
        mStockBean = stockBean;
    }

    public void setSeasonBean(ReportTypeListNetBean seasonBean) {
        this.mSeasonBean = seasonBean;
    }

    public void request() {
        // The flag is cleared only once both beans are present, so an early call with a missing
        // bean does not use up the request.
        if (!mShouldRequest || mSeasonBean == null || mStockBean == null) {
            return;
        }
        mShouldRequest = false;
        mBeanView.showLoading();
        // Passes 1 as the third argument; year and type come from the season bean and the code
        // from the stock bean.
        mService.getStatisBriefInfo(mSeasonBean.getYear(), mSeasonBean.getType(), 1,
                        "", mStockBean.getCode())
                .compose(this.getLifecycleTransformer())
                .map(baseBean -> {
                    IndustryOverviewInfo overviewInfo = new IndustryOverviewInfo();
                    overviewInfo.setStockBean(mStockBean);
                    // A negative code or null data gives an info with only the stock set, and the
                    // card declines to show it.
                    if (baseBean != null && baseBean.getCode() >= 0) {
                        StatisBriefBean bean = baseBean.getData();
                        if (bean != null) {
                            overviewInfo.setStatisBriefBean(bean);

                            float positive = bean.getPositiveCount();
                            float negative = bean.getNegativeCount();
                            float uncertain = bean.getUncertainCount();

                            // 正面，负面，不确定
                            List<CommonPieBean> pieBeanList = new ArrayList<>(3);
                            overviewInfo.setCommonPieBeans(pieBeanList);

                            // Slice colors are taken by position from COLORS_MARKET_OVERVIEW:
                            // position 0 for positive, 1 for negative, 2 for uncertain.
                            int[] color = Constants.getColorArrays(mContext, Constants.COLORS_MARKET_OVERVIEW);

                            // Each slice is added only for a non-negative count. With counts 8, 3
                            // and 0, all three are added and the last has value 0; a count of -1
                            // would drop its slice and move later slices down one place.
                            if (positive >= 0) {
                                pieBeanList.add(new CommonPieBean.Builder().setColor(color[0]).setIndex(0).setValue(bean.getPositiveCount()).setLabel("正面").build());
                            }

                            if (negative >= 0) {
                                pieBeanList.add(new CommonPieBean.Builder().setColor(color[1]).setIndex(1).setValue(bean.getNegativeCount()).setLabel("负面").build());
                            }

                            if (uncertain >= 0) {
                                pieBeanList.add(new CommonPieBean.Builder().setColor(color[2]).setIndex(2).setValue(bean.getUncertainCount()).setLabel("不确定").build());
                            }
                        }
                    }
                    return overviewInfo;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<IndustryOverviewInfo>() {
                    @Override
                    public void doNext(IndustryOverviewInfo overviewInfo) {
                        // Loading is hidden before setBean on success and before onNetFail on
                        // error, so both outcomes end the loading state.
                        mBeanView.hideLoading();
                        mBeanView.setBean(overviewInfo);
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
