/*
 * Shows a search-result block with a company's monthly operating data as a compact table, with a
 * "more" link to a detail page. onCreate chains two requests for the block's ticker. The first
 * fetches filter options, and the first frequency and first stat type found there parameterize the
 * second request, which returns the data. That response becomes a single HeaderCellBean holding
 * column titles and the rows flattened by DataParseUtils. The result is handed to ListWrapper,
 * which renders each entry with Holder. The chain is composed with RxJavaUtils.observableIoToMain
 * before it is subscribed.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingDataInfo;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingDataTitleItem;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingStatFilterInfo;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingStatFilterItem;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingStatTypeItem;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean.KMapBasicInfo;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.model.HeaderCellBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class MonthOperateSimpleView extends BaseSimpleTitleView {

    /**
     * Built in the constructor over the body list view; it receives the parsed list only when the
     * request chain yields a non-empty result.
     */
    private ListWrapper mListWrapper;

    public MonthOperateSimpleView(Context context) {
        super(context);
        setMoreEnable(true);
        // The more button opens the detail route with the block's ticker; when the block or its
        // properties are null, the click does nothing beyond the VdsAgent call.
        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
            if (null != kMapBlockItem){
                KMapBasicInfo.BlockBean.Properties properties = kMapBlockItem.getProperties();
                if (null != properties){
                    String ticker = properties.getTicker();
                    ARouter.getInstance().build("/searchv2/monthOperate/detail")
                            .withString("ticker", ticker)
                            .navigation();
                }
            }
        });

        mListWrapper = new ListWrapper(mContext, getBody());
    }

    @Override
    public void onCreate() {
        KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
        if (null != kMapBlockItem){
            KMapBasicInfo.BlockBean.Properties properties = kMapBlockItem.getProperties();
            String title = kMapBlockItem.getTitle();
            if (null != properties){
                String ticker = properties.getTicker();
                // The title is the stock name followed directly by the block title, with no
                // separator.
                setTitle(properties.getStock() + title);

                getRequest().getMonthOperateFineChooseInfo(ticker)
                        .flatMap(result -> {
                            OperatingStatFilterInfo operatingStatFilterInfo = result.getOperatingStatFilterInfo();
                            if (operatingStatFilterInfo != null){
                                List<OperatingStatFilterItem> statFiltersList = operatingStatFilterInfo.getStatFiltersList();
                                if (statFiltersList != null && !statFiltersList.isEmpty()){
                                    OperatingStatFilterItem operatingStatFilterItem = statFiltersList.get(0);
                                    String frequencyCd = operatingStatFilterItem.getFrequencyCD();
                                    List<OperatingStatTypeItem> statTypeListList = operatingStatFilterItem.getStatTypeListList();
                                    if (statTypeListList != null && !statTypeListList.isEmpty()){
                                        OperatingStatTypeItem item = statTypeListList.get(0);
                                        String statTypeId = item.getStatTypeId();
                                        return getRequest().getMonthOperateFineData(ticker, frequencyCd, statTypeId);
                                    }
                                }
                            }
                            return null;
                        }).map(result -> {
                    List<HeaderCellBean<MonthOperateItemBean>> retResult = new ArrayList<>();
                    OperatingDataInfo operatingDataInfo = result.getOperatingDataInfo();
                    if (null != operatingDataInfo){
                        List<OperatingDataTitleItem> titleBarList = operatingDataInfo.getTitleBarList();
                        List<OperatingDataInfosProto.OperatingDataMenuItem> dataList = operatingDataInfo.getDataList();

                        // DataParseUtils.getMaxDepth starts from 0 and walks the menu list; its
                        // result is passed to formatData together with the same dataList.
                        int maxDepth = 0;
                        maxDepth = DataParseUtils.getMaxDepth(maxDepth, dataList);

                        HeaderCellBean<MonthOperateItemBean> headerCellBean = new HeaderCellBean<>();
                        // A header bean is attached only when title-bar items exist; otherwise the
                        // HeaderCellBean carries rows with no header.
                        if (titleBarList != null && !titleBarList.isEmpty()) {
                            HeaderCellBean.HeaderBean headerBean = new HeaderCellBean.HeaderBean();
                            // The header starts with a fixed label column, followed by at most the
                            // first five title-bar titles. Holder shows only the first three
                            // entries, so with seven titles the list holds six entries and the
                            // header shows the label plus the first two titles.
                            List<String> columnList = new ArrayList<>(3);
                            columnList.add("指标名称");
                            for (int i = 0; i < titleBarList.size(); i++) {
                                OperatingDataTitleItem titleItem = titleBarList.get(i);
                                if (i < 5){
                                    columnList.add(titleItem.getTitle());
                                }else {
                                    break;
                                }
                            }
                            headerBean.setColumnList(columnList);
                            headerCellBean.setHeaderBean(headerBean);
                        }

                        List<MonthOperateItemBean> cellList = new ArrayList<>();
                        DataParseUtils.formatData(maxDepth, cellList, dataList);
                        headerCellBean.setCellList(cellList);
                        // retResult holds at most one element and stays empty when the response
                        // has no operating data info.
                        retResult.add(headerCellBean);
                    }

                    return retResult;
                }).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<HeaderCellBean<MonthOperateItemBean>>>() {
                    @Override
                    public void doNext(List<HeaderCellBean<MonthOperateItemBean>> list) {
                        // A null or empty result neither updates the list nor calls
                        // onViewCompleted; only errors reach onViewError.
                        if (null != list && !list.isEmpty()){
                            mListWrapper.setList(list);
                            onViewCompleted();
                        }
                    }

                    @Override
                    public void doError(Throwable t) {
                        onViewError(t);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Adapts each HeaderCellBean into one Holder inflated from the list layout; the position
     * argument is not used.
     */
    static class ListWrapper extends BaseListWrapper<HeaderCellBean<MonthOperateItemBean>> {

        public ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<HeaderCellBean<MonthOperateItemBean>> createItemHolder(int position, HeaderCellBean<MonthOperateItemBean> item) {
            return new Holder(mContext,
                    LayoutInflater.from(mContext).inflate(R.layout.global_search_common_linearlayoutlistview, null));
        }
    }
}
