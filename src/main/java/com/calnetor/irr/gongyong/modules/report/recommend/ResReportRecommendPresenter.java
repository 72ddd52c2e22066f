/*
 * Loads two hot-research rankings, stock and industry, and turns them into cell beans for the
 * recommend view. start sends both requests at once. Each success is converted by
 * handleHotResearchData into a section of header, column-title and item rows, stored in
 * mSparseArray under its own key, and then refreshList flattens every stored section into
 * mDataList and pushes it to the view. Row clicks come back through onCellClick as positions into
 * that same list, and the cells' own click listeners open stock detail pages or ask the view for a
 * bubble. subscribe must run before start, because startRequest uses mModel and mView.
 */
package com.calnetor.irr.gongyong.modules.report.recommend;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.common.CommonFourTextBean;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.calnetor.irr.gongyong.modules.report.hot.HotResearchNetBean;
import com.calnetor.irr.gongyong.modules.report.main.EHeaderType;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.HeaderCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.fragment.IContract;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class ResReportRecommendPresenter extends BasePresenter<IContract.IRecommendView> implements IContract.IRecommendPresenter {
    protected ResReportRecommendModel mModel;
    protected IContract.IRecommendView mView;
    /**
     * Key 2 holds the stock section and key 3 the industry section; refreshList reads them in that
     * order, so stocks always come first whichever response lands first.
     */
    private SparseArray<List<BaseCellBean>> mSparseArray = new SparseArray<>();
    /**
     * Flattened rows currently on screen; the same instance is passed to showList, so click
     * positions index it directly.
     */
    private List<BaseCellBean> mDataList = new ArrayList<>();
    private int mH9Color = ConstantUtils.getColor(R.color.color_H9);
    private int mB1Color = ConstantUtils.getColor(R.color.color_B1);
    private int mR1Color = ConstantUtils.getColor(R.color.color_R1);
    /**
     * Item colors: R1 for a rise, the G1 resource for a fall, H9 for no change and for plain text.
     */
    private int mG2Color = ConstantUtils.getColor(R.color.color_G1);

    public ResReportRecommendPresenter(IContract.IRecommendView viewCallback, LifecycleTransformer lifecycleTransformer) {
        super(viewCallback, lifecycleTransformer);
    }

    @Override
    public void subscribe(IContract.IRecommendView viewCallback) {
        mModel = new ResReportRecommendModel(ResReportApiService.class);
        mView = viewCallback;
    }

    @Override
    public void unSubscribe() {
        // After this, any late response or cell click that reaches mView will dereference null.
        mView = null;
    }

    @Override
    public void onCellClick(int position) {
        // Header and title rows live in the same list; their item types fall to the default branch
        // and do nothing.
        BaseCellBean bean = mDataList.get(position);
        if (bean == null) {
            return;
        }
        EItemType eItemType = bean.getItemType();
        switch (eItemType) {
            case RECOMMEND_STOCK: {
                if (bean instanceof CommonFourTextBean) {
                    CommonFourTextBean homePageBean = (CommonFourTextBean) bean;
                    Object originalBean = homePageBean.getOriginalBean();
                    if (originalBean instanceof HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) {
                        // Stock rows pass both the shown name and the stat key as ticker code;
                        // industry rows below pass only the name.
                        ARouter.getInstance()
                                .build("/report_rrp/relation/list")
                                .withString("bundleTitleName", homePageBean.getContent0().getContent().toString())
                                .withString("tickerCode", ((HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean) originalBean).getStatKey())
                                .navigation();
                    }
                }
                break;
            }
            case RECOMMEND_INDUSTRY: {
                if (bean instanceof CommonFourTextBean) {
                    CommonFourTextBean homePageBean = (CommonFourTextBean) bean;
                    ARouter.getInstance()
                            .build("/report_rrp/relation/list")
                            .withString("bundleTitleName", homePageBean.getContent0().getContent().toString())
                            .navigation();
                }
                break;
            }
            default:
                break;
        }
    }

    public void start() {
        startRequest();
    }

    private void startRequest() {
        // Both requests run in parallel and neither waits for the other. Errors are swallowed, so
        // a failed request just leaves its section out; if both fail, nothing reaches refreshList
        // and the loading state stays shown.
        mView.showLoading();
        mModel.getTop3StockResearch().compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(newReportNetBean -> {
                    // A null body or a negative code is ignored just like an error.
                    if (newReportNetBean != null && newReportNetBean.getCode() >= 0) {
                        List<BaseCellBean> beanList = handleHotResearchData(newReportNetBean.getExternalReportHotStatInfo(), "公司研究");
                        mSparseArray.put(2, beanList);
                        refreshList();
                    }
                }, throwable -> {
                });
        mModel.getTop3IndustryResearch().compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(newReportNetBean -> {
                    if (newReportNetBean != null && newReportNetBean.getCode() >= 0) {
                        List<BaseCellBean> beanList = handleHotResearchData(newReportNetBean.getExternalReportHotStatInfo(), "行业研究");
                        mSparseArray.put(3, beanList);
                        refreshList();
                    }
                }, throwable -> {
                });
    }

    private void refreshList() {
        // The list is rebuilt from scratch on every response. Example: industry arrives first, so
        // the list shows only the industry section; when stocks arrive, it becomes stock rows
        // followed by industry rows.
        if (!mDataList.isEmpty()) {
            mDataList.clear();
        }
        List<BaseCellBean> stockCells = mSparseArray.get(2);
        if (stockCells != null && !stockCells.isEmpty()) {
            mDataList.addAll(stockCells);
        }
        List<BaseCellBean> industryCells = mSparseArray.get(3);
        if (industryCells != null && !industryCells.isEmpty()) {
            mDataList.addAll(industryCells);
        }
        mView.hideLoading();
        if (mDataList == null || mDataList.isEmpty()) {
            mView.showEmptyView();
        } else {
            mView.showList(mDataList);
        }
    }

    /**
     * Builds one section as a header row, then a column-title row, then one row per stat item. A
     * reportType equal to '公司研究' selects the stock layout; any other string gives the industry
     * layout. A null info bean or null item list still returns the header and title rows.
     */
    private List<BaseCellBean> handleHotResearchData(HotResearchNetBean.ExternalReportHotStatInfoBean hotStatInfoBean, String reportType) {
        List<BaseCellBean> dataList = new ArrayList<>();
        CommonFourTextBean titleBean = new CommonFourTextBean(EItemType.RECOMMEND_TITLE);
        HeaderCellBean headerBean;
        if (TextUtils.equals("公司研究", reportType)) {
            //热门个股
            headerBean = new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.RECOMMEND_HOT_STOCK, "热门个股研究", "(近一月)");
            dataList.add(headerBean);
            titleBean.setContent0(new StringBean("个股名称", mH9Color, true));
        } else {
            //热门行业
            headerBean = new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.RECOMMEND_HOT_INDUSTRY, "热门行业研究", "(近一月)");
            dataList.add(headerBean);
            titleBean.setContent0(new StringBean("行业名称", mH9Color, true));
        }

        titleBean.setContent1(new StringBean("研报数", mH9Color, true));
        titleBean.setContent2(new StringBean("机构数", mH9Color, true));
        //title.
        StringClickBean questionBean = new StringClickBean("周期涨跌幅", mH9Color, new OnItemClickListener<StringBean>() {
            @Override
            public void onItemClicked(View view, StringBean clickBean, int pos) {
                mView.showBubbleView(view, headerBean.getHeaderType());
            }
        });
        questionBean.setBold(true);
        questionBean.setRightRes(R.drawable.ic_mark_question);
        titleBean.setContent3(questionBean);
        dataList.add(titleBean);


        //内容item
        if (hotStatInfoBean != null) {
            List<HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean> statItems = hotStatInfoBean.getStatItems();
            if (statItems != null) {
                for (HotResearchNetBean.ExternalReportHotStatInfoBean.StatItemsBean statItem : statItems) {
                    CommonFourTextBean itemBean = new CommonFourTextBean();
                    // The raw stat item is kept on the cell so that onCellClick can read its stat
                    // key later.
                    itemBean.setOriginalBean(statItem);

                    if (TextUtils.equals("公司研究", reportType)) {
                        itemBean.setItemType(EItemType.RECOMMEND_STOCK);

                        //个股
                        itemBean.setContent0(new StringClickBean(statItem.getStatName(), mB1Color, new OnItemClickListener<StringBean>() {
                            @Override
                            public void onItemClicked(View view, StringBean clickBean, int pos) {
                                String tickerCode = statItem.getStatKey();
                                ARouter.getInstance().build("/stock/detail").withString("ticker", tickerCode).navigation();
                            }
                        }));
                    } else {
                        itemBean.setItemType(EItemType.RECOMMEND_INDUSTRY);
                        itemBean.setContent0(new StringBean(statItem.getStatName(), mH9Color, false, false));
                    }
                    // Counts get a unit suffix, e.g. 12 reports becomes "12篇" and 3 institutions
                    // "3家".
                    itemBean.setContent1(new StringBean(String.format("%s篇", statItem.getResReportNum()), mH9Color, false));
                    itemBean.setContent2(new StringBean(String.format("%s家", statItem.getOrgNum()), mH9Color, false));

                    int color;
                    double apply = statItem.getApplies();
                    String applyStr = NumberFormatUtils.number2StringWithPercent(apply);
                    // The color and sign follow the sign of the value, e.g. 0.05 gives R1 with "+"
                    // in front of the formatted percent; -0.02 keeps the formatter's own text in
                    // G1; 0 stays H9 with no sign.
                    if (apply > 0) {
                        color = mR1Color;
                        applyStr = "+" + applyStr;
                    } else if (apply < 0) {
                        color = mG2Color;
                    } else {
                        color = mH9Color;
                    }
                    itemBean.setContent3(new StringBean(applyStr, color, false));
                    //点击中有图标的
                    itemBean.setShowRightArrow(true);
                    dataList.add(itemBean);
                }
            }
        }

        return dataList;
    }
}
