/*
 * Base for a titled search-result block listing bulk commodities of one company. Subclasses give
 * only the block title and a numeric type. onCreate reads the company's party id, requests its
 * product list with the arguments 1 and 3, and maps each product into a CommodityBean stamped with
 * the company ticker and name. The beans are wrapped in a single header group for the ListWrapper.
 * The "more" button opens the commodity list route with the same party id and type.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.main.typecast.common.model.HeaderCellBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommodityView extends BaseSimpleTitleView {

    /**
     * Renders the rows inside the body container supplied by the base view.
     */
    protected ListWrapper mListWrapper;
    /**
     * Empty until onCreate finds a party id; a "more" click before then sends the empty string.
     */
    private String mPartyID = "";

    public BaseCommodityView(Context context) {
        super(context);

        // Called from the constructor, before subclass field initialisers have run, so getTitle
        // and getType must not depend on subclass instance fields.
        setTitle(getTitle());

        mListWrapper = new ListWrapper(context, getBody());

        setMoreEnable(true);

        // Navigation needs both the block item and its properties. If either is missing the click
        // does nothing.
        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ComplexSearchBean.KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
            if (kMapBlockItem == null) {
                return;
            }
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties property = kMapBlockItem.getProperties();
            if (property == null) {
                return;
            }

            // The ticker extra is the block's input and tickerName is the properties' ticker, so
            // the two extras come from different sources.
            ARouter.getInstance()
                    .build("/searchv2/commodity/more")
                    .withString("partyId", mPartyID)
                    .withInt("type", getType())
                    .withString("ticker", kMapBlockItem.getInput())
                    .withString("tickerName", property.getTicker())
                    .navigation();
        });
    }

    protected abstract int getType();

    protected abstract String getTitle();

    @Override
    public void onCreate() {
        //企业ID
        ComplexSearchBean.KMapBasicInfo kMapBasicInfo = getKMapBasicInfo();
        if (kMapBasicInfo == null) {
            return;
        }
        // Without a party id no request is sent and neither onViewCompleted nor onViewError is
        // called.
        mPartyID = kMapBasicInfo.getPartyID();
        if (TextUtils.isEmpty(mPartyID)) {
            return;
        }

        getRequest()
                .getBulkCommodityProductList(mPartyID, getType(), 1, 3)

                .compose(bindToLifecycle())
                .map(result -> {
                    KMapBulkCommodityProto.KMapBulkCommodityProductInfo kMapBulkCommodityProductInfo = result.getKMapBulkCommodityProductInfo();
                    // The capacity of 3 only matches the requested count; the list still grows if
                    // more items arrive.
                    List<CommodityBean> dataList = new ArrayList<>(3);
                    if (kMapBulkCommodityProductInfo != null) {

                        List<KMapBulkCommodityProto.KMapBulkCommodityProductInfo.KMapBulkCommodityProductItem> productItemsList = kMapBulkCommodityProductInfo.getProductItemsList();
                        if (productItemsList != null && !productItemsList.isEmpty()) {
                            CommodityBean commodityBean;
                            for (KMapBulkCommodityProto.KMapBulkCommodityProductInfo.KMapBulkCommodityProductItem item : productItemsList) {
                                commodityBean = new CommodityBean();
                                // Ticker and name come from the company's basic info, so every row
                                // carries the same company values.
                                commodityBean.setTickerCode(getKMapBasicInfo().getTicker());//公司代码
                                commodityBean.setTickerName(getKMapBasicInfo().getFixedString());//公司名称
                                commodityBean.setName(item.getName());//商品名称
                                commodityBean.setEntityID(item.getEntityID());
                                commodityBean.setType(item.getType());
                                commodityBean.setSearchType(item.getSearchType());
                                commodityBean.setPreviousDay(item.getPreviousDay());
                                commodityBean.setPreviousPrice(item.getPreviousPrice());
                                commodityBean.setLastDay(item.getLastDay());
                                commodityBean.setLastPrice(item.getLastPrice());
                                commodityBean.setPriceChangeRate(item.getPriceChangeRate());

                                dataList.add(commodityBean);
                            }
                        }
                    }
                    return dataList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<CommodityBean>>() {
                    @Override
                    public void doNext(List<CommodityBean> data) {
                        // An empty result leaves the list unset and reports neither completion nor
                        // error.
                        if (data != null && !data.isEmpty()) {
                            // All rows go into one group under a blank header.
                            List<HeaderCellBean<CommodityBean>> list = new ArrayList<>(1);
                            HeaderCellBean<CommodityBean> bean = new HeaderCellBean<>();
                            HeaderCellBean.HeaderBean headerBean = new HeaderCellBean.HeaderBean();
                            bean.setHeaderBean(headerBean);
                            bean.setCellList(data);
                            list.add(bean);

                            mListWrapper.setList(list);
                            onViewCompleted();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // Errors are passed to the base view's error handling rather than handled
                        // here.
                        onViewError(e);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
