/*
 * Loads two sets of industry statistics for one reporting period and hands each result to the card
 * view as a page. Page 0 gets a brief with a pie of positive, negative and uncertain counts. Page
 * 1 gets a multi-bar series of rates in reversed server order. setPeriod must come before start;
 * otherwise both requests return without doing anything. Each request maps its response to an
 * IndustryBriefInfo on the stream, moves delivery to the main thread, and on error sends an empty
 * or null page. Both streams reuse the single lifecycle transformer given to the constructor.
 */
package com.calnetor.iia.announce.event.industry.detail.industrybrief;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefDistributeBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

class Presenter {
    /**
     * Null until the constructor's inject call looks the service up through ARouter; both requests
     * dereference it.
     */
    @Autowired
    IAnnounceEventCategoryService mApiService;

    private IndustryBriefCardView mCardView;
    private String mIndustryName;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Null until setPeriod runs; both requests check it and skip the network call while it is
     * null.
     */
    private ReportTypeListNetBean mSeasonPeriod;

    Presenter(IndustryBriefCardView cardView, LifecycleTransformer lifecycleTransformer) {
        // Injection runs first so mApiService is set before start can be called.
        ARouter.getInstance().inject(this);

        this.mCardView = cardView;
        this.mLifecycleTransformer = lifecycleTransformer;
    }

    /**
     * Only stores the period and industry name; nothing is requested until start.
     */
    public void setPeriod(ReportTypeListNetBean bean, String industryName) {
        this.mSeasonPeriod = bean;
        this.mIndustryName = industryName;
    }

    public void start() {
        //在Presenter里面调用两个接口请求并组织数据
        sendGetIndustryBriefRequest();
        // The two requests run independently and may finish in either order; each writes only its
        // own page index (0 or 1).
        sendGetIndustryDistributeRequest();
    }

    /**
     * 请求公告简报信息的接口
     */
    private void sendGetIndustryBriefRequest() {
        if (mSeasonPeriod == null || TextUtils.isEmpty(mIndustryName)) {
            return;
        }
        final int year = mSeasonPeriod.getYear();
        final String qtrIndex = mSeasonPeriod.getType();
        mApiService.getStatisBriefInfo(year, qtrIndex, 3, mIndustryName, "")
                .compose(this.<BaseRoboBean<StatisBriefBean>>bindToLifecycle())
                .map(new Function<BaseRoboBean<StatisBriefBean>, IndustryBriefInfo>() {
                    @Override
                    public IndustryBriefInfo apply(BaseRoboBean<StatisBriefBean> statisBriefBeanBaseRoboBean) throws Exception {
                        IndustryBriefInfo briefInfo = new IndustryBriefInfo();
                        briefInfo.setIndustryName(mIndustryName);
                        // The period text is built before the response is checked, so even failed
                        // results carry the industry name and period.
                        briefInfo.setReportPeriodText(year + Constants.formatQn2ReportSeason(qtrIndex));

                        // A code of zero or below returns an info without a stats bean, which
                        // doNext turns into an empty page 0.
                        if (statisBriefBeanBaseRoboBean == null || statisBriefBeanBaseRoboBean.getCode() <= 0) {
                            return briefInfo;
                        }

                        StatisBriefBean statisticBean = statisBriefBeanBaseRoboBean.getData();
                        if (statisticBean == null) {
                            return briefInfo;
                        }

                        briefInfo.setStatisBriefBean(statisticBean);
                        briefInfo.setTotalStockCount(statisticBean.getTotalCount());

                        // Counts become float pie values; each is read once here and reused below.
                        float pointHappy = statisticBean.getPositiveCount();
                        float pointSad = statisticBean.getNegativeCount();
                        float pointCertain = statisticBean.getUncertainCount();

                        List<CommonPieBean> list = new ArrayList<>(3);
                        briefInfo.setPieBeanList(list);


                        // Only a negative count leaves its slice out. A zero count still adds a
                        // zero-valued slice, so the list has up to three entries, all with index
                        // 0.
                        if (pointHappy >= 0) {
                            list.add(new CommonPieBean.Builder()
                                    .setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R5))
                                    .setValue(pointHappy)
                                    .setLabel("业绩预喜")
                                    .setIndex(0)
                                    .build());
                        }

                        if (pointSad >= 0) {
                            list.add(new CommonPieBean.Builder()
                                    .setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_G5))
                                    .setValue(pointSad)
                                    .setLabel("业绩预忧")
                                    .setIndex(0)
                                    .build());
                        }

                        if (pointCertain >= 0) {
                            list.add(new CommonPieBean.Builder()
                                    .setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_Y5))
                                    .setValue(pointCertain)
                                    .setLabel("不确定")
                                    .setIndex(0)
                                    .build());
                        }

                        return briefInfo;
                    }
                })
                .compose(RxJavaUtils.<IndustryBriefInfo>observableIoToMain())
                .subscribe(new BaseNetObserver<IndustryBriefInfo>() {
                    @Override
                    public void doNext(IndustryBriefInfo industryBriefInfo) {
                        // A missing stats bean replaces the info with a fresh empty one, so the
                        // name and period text built above are dropped.
                        if (industryBriefInfo == null || industryBriefInfo.getStatisBriefBean() == null) {
                            mCardView.setPagerData(0, new IndustryBriefInfo());
                        } else {
                            // The card header is updated only on success; empty results leave it
                            // as it was.
                            mCardView.setIndustryAndCount(industryBriefInfo.getIndustryName(), industryBriefInfo.getTotalStockCount());
                            mCardView.setPagerData(0, industryBriefInfo);
                        }
                    }

                    @Override
                    public void doError(Throwable throwable) {
                        // Errors clear page 0 the same way as an empty response.
                        mCardView.setPagerData(0, new IndustryBriefInfo());
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * 请求行业分布信息的接口
     */
    private void sendGetIndustryDistributeRequest() {
        if (mSeasonPeriod == null || TextUtils.isEmpty(mIndustryName)) {
            return;
        }
        final int year = mSeasonPeriod.getYear();
        final String qtrIndex = mSeasonPeriod.getType();
        mApiService.getStatisDistributeInfo(year, qtrIndex, mIndustryName, 4)
                .compose(this.<BaseRoboBean<List<StatisBriefDistributeBean>>>bindToLifecycle())
                .map(new Function<BaseRoboBean<List<StatisBriefDistributeBean>>, IndustryBriefInfo>() {
                    @Override
                    public IndustryBriefInfo apply(BaseRoboBean<List<StatisBriefDistributeBean>> listBeanResponse) throws Exception {
                        IndustryBriefInfo briefInfo = new IndustryBriefInfo();
                        briefInfo.setReportPeriodText(year + Constants.formatQn2ReportSeason(qtrIndex));

                        // Only a negative code counts as failure here, so a code of 0 with data
                        // still fills page 1.
                        if (listBeanResponse == null || listBeanResponse.getCode() < 0) {
                            return briefInfo;
                        }

                        List<StatisBriefDistributeBean> data = listBeanResponse.getData();

                        if (data == null || data.isEmpty()) {
                            return briefInfo;
                        }

                        briefInfo.setDistributeList(data);

                        List<CommonMultipleBean> list = new ArrayList<>();
                        briefInfo.setMultiBarBeanList(list);

                        //需要时序顺序
                        Collections.reverse(data);
                        StatisBriefDistributeBean bean;
                        // After reversal, the last server entry gets bar index 0. For server
                        // entries A, B, C, the bars are C at 0, B at 1 and A at 2.
                        for (int i = 0; i < data.size(); i++) {
                            bean = data.get(i);

                            // Each bar holds three float-cast rates in the fixed order positive,
                            // negative, unsure, with every bar using the same color array.
                            list.add(new CommonMultipleBean.Builder()
                                    .setIndex((float) i)
                                    .setValue(new Float[]{(float) bean.getPositiveRate(), (float) bean.getNegativeRate(), (float) bean.getUnsureRate()})
                                    .setLabel(Constants.formatDate2ReportPeriod(bean.getEndDate()))
                                    .setColor(Constants.getColorArrays(Utils.getContext(), Constants.COLORS_MARKET_OVERVIEW))
                                    .build());
                        }
                        return briefInfo;
                    }
                })
                .compose(RxJavaUtils.<IndustryBriefInfo>observableIoToMain())
                .subscribe(new BaseNetObserver<IndustryBriefInfo>() {
                    @Override
                    public void doNext(IndustryBriefInfo industryBriefInfo) {
                        // Unlike page 0, an empty result sends null rather than an empty info.
                        if (industryBriefInfo == null || industryBriefInfo.getDistributeList() == null || industryBriefInfo.getDistributeList().isEmpty()) {
                            mCardView.setPagerData(1, null);
                        } else {
                            mCardView.setPagerData(1, industryBriefInfo);
                        }
                    }

                    @Override
                    public void doError(Throwable throwable) {
                        mCardView.setPagerData(1, null);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }


    /**
     * Returns the one stored transformer under whatever element type the caller names, so both
     * requests share the same lifecycle binding.
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }

}
