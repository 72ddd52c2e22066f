/*
 * Loads the hot-research statistics for one page type and period, and turns each stat item into a
 * four-column row: name, report count, institution count and period change. start shows loading
 * and calls startRequest. A successful response goes through handleNetData to the view's setList.
 * A bad response code or a failure reaches onNetFail, and missing or empty data reaches
 * onNoDataFail. The server-ordered rows are kept in mDataList. The two sort methods sort a copy of
 * it and push the copy to the view, or push mDataList itself to restore the original order. Row
 * and company-name clicks navigate through ARouter.
 */
package com.calnetor.irr.gongyong.modules.report.hot;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.e.ESort;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.common.CommonFourTextBean;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.recommend.ResReportRecommendModel;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotResearchListPresenter extends BasePagePresenter<CommonFourTextBean> {
    /**
     * The same view passed to the base class, kept with its own type for the loading, failure and
     * list calls.
     */
    private  IStringBeanListContract.IStringBeanPageView<CommonFourTextBean> mPageView;
    private int mTabPosition;//tab位置
    private String mPageType;//当前页面的类型：公司研究，行业研究
    /**
     * The last requested sort. Both comparators read it, and both sort methods overwrite it.
     */
    private ESort mSortMethod = ESort.NORMAL;
    /**
     * Rows in server order from the latest successful load. It stays empty when the load had no
     * rows.
     */
    private List<CommonFourTextBean> mDataList = new ArrayList<>();
    private ResReportRecommendModel mNetModel;

    /**
     * Colors are resolved once, at construction. mB1Color holds color_B13.
     */
    private int mH9Color = ConstantUtils.getColor(R.color.color_H9);
    private int mB1Color = ConstantUtils.getColor(R.color.color_B13);
    private int mR1Color = ConstantUtils.getColor(R.color.color_R1);
    private int mG2Color = ConstantUtils.getColor(R.color.color_G2);

    public HotResearchListPresenter(Context context, IStringBeanListContract.IStringBeanPageView<CommonFourTextBean> view, LifecycleTransformer transformer, int tabPosition, String pageType) {
        // 100 is the page size given to the base class. startRequest receives it as pageSize and
        // sends it with the request.
        super(context, view, 100, transformer);
        mTabPosition = tabPosition;
        mPageType = pageType;
        mPageView = view;
        mNetModel = new ResReportRecommendModel(ResReportApiService.class);
    }

    @Override
    public void start() {
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onCellClicked(CommonFourTextBean cellBean) {
        if (cellBean == null) return;
        // On the company page a row opens the relation list with the stock's stat key as
        // tickerCode, but only when the row wraps a StatItemsBean. On other pages it passes only
        // the title.
        if (TextUtils.equals("公司研究", mPageType)) {
            Object originalBean = cellBean.getOriginalBean();
            if (originalBean instanceof HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) {
                String tickerCode = ((HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) originalBean).getStatKey();
                ARouter.getInstance().build("/report_rrp/relation/list")
                        .withString("bundleTitleName", cellBean.getContent0().getContent().toString())
                        .withString("tickerCode", tickerCode)
                        .navigation();
            }
        } else {
            ARouter.getInstance().build("/report_rrp/relation/list")
                    .withString("bundleTitleName", cellBean.getContent0().getContent().toString())
                    .navigation();
        }

    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // The request carries the page type, the period derived from the tab, and the page size.
        mNetModel.getHotResearchList(mPageType, getPeriod(), pageSize)
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<HotResearchNetBean>() {
                    @Override
                    public void onNext(HotResearchNetBean netBean) {
                        // Only a positive code counts as success. A null bean or a code of 0 or
                        // below goes to onError(null), so the view receives onNetFail with a null
                        // throwable.
                        if (netBean != null && netBean.getCode() > 0) {
                            handleNetData(netBean.getExternalReportHotStatInfo());
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        mPageView.onNetFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null stat block, a null item list or an empty item list each end in onNoDataFail. Only a
     * non-empty list replaces the view's rows.
     */
    private void handleNetData(HotResearchNetBean.ExternalReportHotStatInfoBean bean) {
        if (bean == null) {
            mPageView.onNoDataFail();
            return;
        }
        List<HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean> statItems = bean.getStatItems();
        List<CommonFourTextBean> resultList = new ArrayList<>();
        // A null item list is reported to the view as no data.
        if (statItems == null) {
            mPageView.onNoDataFail();
            return;
        }
        for (HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean statItem : statItems) {
            CommonFourTextBean four = new CommonFourTextBean();
            four.setOriginalBean(statItem);
            // The position is the row's index in server order: 0, 1, 2 and so on.
            four.setPosition(resultList.size());

            if (TextUtils.equals("公司研究", mPageType)){//公司研究
                // On the company page the name cell is clickable and opens stock detail with the
                // stat key as ticker. Industry names are plain text.
                four.setContent0(new StringClickBean(statItem.getStatName(), mB1Color, new OnItemClickListener<StringBean>() {
                    @Override
                    public void onItemClicked(View view, StringBean curBean, int index) {
                        String ticker = statItem.getStatKey();//tickCode
                        ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", ticker)
                                .navigation();
                    }
                }));
            } else {
                four.setContent0(new StringBean(statItem.getStatName(), mH9Color, false, false));
            }

            // The counts are formatted with a unit suffix. For example, 12 reports becomes "12篇"
            // and 3 institutions becomes "3家".
            four.setContent1(new StringBean(String.format("%s篇", statItem.getResReportNum()), mH9Color, false));
            four.setContent2(new StringBean(String.format("%s家", statItem.getOrgNum()), mH9Color, false));
            double applies = statItem.getApplies();
            String num;
            int color = mH9Color;
            // Values below this threshold are shown as the no_data string in the neutral color.
            if (applies < -1.7014117331926443E38) {
                num = getString(R.string.no_data);
            } else {
                num = NumberFormatUtils.number2StringWithPercent(applies);
                // Positive changes get a "+" prefix and the R1 color, negative ones the G2 color,
                // and zero keeps H9 with no sign.
                if (applies > 0) {
                    color = mR1Color;
                    num = "+" + num;
                } else if (applies < 0) {
                    color = mG2Color;
                }
            }
            four.setContent3(new StringBean(num, color, false));
            four.setShowRightArrow(true);

            resultList.add(four);
        }
        // Clearing first means each load replaces the earlier rows. If the new list is empty,
        // mDataList stays empty, and both sort methods then return without touching the view.
        mDataList.clear();
        if (!resultList.isEmpty()) {
            mDataList.addAll(resultList);
            // Passes an empty previous list, the new rows and the page size 100 to the base
            // onSuccess, and hands the list it returns to the view.
            mPageView.setList(onSuccess(new ArrayList<CommonFourTextBean>(0), resultList, 100));
        } else {
            mPageView.onNoDataFail();
        }

    }

    /**
     * Tab 0 maps to WEEK, 1 to MONTH, 2 to HALF and 3 to YEAR. Any other position also falls back
     * to MONTH.
     */
    private String getPeriod() {
        String period;
        switch (mTabPosition) {
            case 0:
                period = "WEEK";
                break;
            case 2:
                period = "HALF";
                break;
            case 3:
                period = "YEAR";
                break;
            case 1:
            default:
                period = "MONTH";
        }
        return period;
    }

    /**
     * Sorts a copy of mDataList, so the server order stays available for NORMAL. POSITIVE sorts
     * ascending by report count and REVERSE sorts descending. Collections.sort is stable, so ties
     * keep server order. For example, counts 5, 9, 5 under REVERSE become 9, 5, 5, with the two 5s
     * in their original order.
     */
    public void sortByReportCount(ESort sortMethod) {
        this.mSortMethod = sortMethod;
        List<CommonFourTextBean> cloneList = new ArrayList<>();
        cloneList.addAll(mDataList);
        // With no rows, the view is left untouched and only mSortMethod changes.
        if (cloneList.isEmpty()) return;
        if (sortMethod == ESort.NORMAL) {//恢复原来顺序
            mPageView.setList(mDataList);
            return;
        }
        Collections.sort(cloneList, new Comparator<CommonFourTextBean>() {
            @Override
            public int compare(CommonFourTextBean o1, CommonFourTextBean o2) {
                int result = 0;
                Object originalBean1 = o1.getOriginalBean();
                Object originalBean2 = o2.getOriginalBean();
                if (originalBean1 instanceof HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean
                        && originalBean2 instanceof HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) {
                    int value1 = ((HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) originalBean1).getResReportNum();
                    int value2 = ((HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) originalBean2).getResReportNum();
                    // mSortMethod is set at the top of this method before sorting. Any value other
                    // than POSITIVE or REVERSE leaves the result at 0, which keeps the copy in
                    // server order.
                    switch (mSortMethod) {
                        case POSITIVE:
                            // The int difference is widened to a double, and only its sign is used
                            // for the result.
                            double v = value1 - value2;
                            if (v > 0) result = 1;
                            else if (v == 0) result = 0;
                            else result = -1;
                            break;
                        case REVERSE:
                            double vReserve = value2 - value1;
                            if (vReserve > 0) result = 1;
                            else if (vReserve == 0) result = 0;
                            else result = -1;
                            break;
                    }
                }
                return result;
            }
        });
        mPageView.setList(cloneList);
    }

    /**
     * Works like sortByReportCount but orders by the change value. For example, 0.03, -0.01 and
     * 0.10 under POSITIVE become -0.01, 0.03, 0.10. Items whose change is below the no-data
     * threshold sort as the smallest values.
     */
    public void sortByChangePac(ESort sortMethod) {
        this.mSortMethod = sortMethod;
        List<CommonFourTextBean> cloneList = new ArrayList<>();
        cloneList.addAll(mDataList);
        if (cloneList.isEmpty()) return;
        if (sortMethod == ESort.NORMAL) {//恢复原来顺序
            mPageView.setList(mDataList);
            return;
        }
        Collections.sort(cloneList, new Comparator<CommonFourTextBean>() {
            @Override
            public int compare(CommonFourTextBean o1, CommonFourTextBean o2) {
                int result = 0;
                Object originalBean1 = o1.getOriginalBean();
                Object originalBean2 = o2.getOriginalBean();
                if (originalBean1 instanceof HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean
                        && originalBean2 instanceof HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) {
                    double value1 = ((HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) originalBean1).getApplies();
                    double value2 = ((HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) originalBean2).getApplies();
                    switch (mSortMethod) {
                        case POSITIVE:
                            // Subtracting the doubles and testing the sign gives ascending order
                            // here, and the swapped subtraction below gives descending order.
                            double v = value1 - value2;
                            if (v > 0) result = 1;
                            else if (v == 0) result = 0;
                            else result = -1;
                            break;
                        case REVERSE:
                            double vReserve = value2 - value1;
                            if (vReserve > 0) result = 1;
                            else if (vReserve == 0) result = 0;
                            else result = -1;
                            break;
                    }
                }
                return result;
            }
        });
        mPageView.setList(cloneList);
    }

    /**
     * Nothing is released here. The only cleanup tied to the request is the lifecycle transformer
     * composed in startRequest.
     */
    @Override
    public void onDestroy() {

    }

}
