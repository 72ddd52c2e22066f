/*
 * Detail screen for one chemical drug product. It reads the serialized product proto from the
 * DETAIL_INFO byte-array extra and parses it. On success, it fills the name, bidding company, drug
 * type, yearly sales and market share fields, and shows a chart loaded from the same item. The
 * name and type fields are tappable and open the search screen with their value. Missing or
 * unparsable bytes leave the screen showing only its title.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.product.detail;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.common.chart.westmedical.productdetail.WestmedicalProdcutDetailLoader;
import com.calnetor.iia.search.main.common.chart.westmedical.productdetail.WestmedicalProdcutDetailWrapper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class WestProductDetailActivity extends BaseTitleActivity {
    /**
     * Extra key; the product list view stores item.toByteArray() under it.
     */
    public static final String DETAIL_INFO = "DETAIL_INFO";
    /**
     * Set once in onCreate. It stays null when the extra is absent or unparsable, and then
     * initView is never reached.
     */
    KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem mProductionItem;

    @BindView(R2.id.tv_medicine_name)
    ExpandableTextView mTvMedicineName;
    @BindView(R2.id.tv_medicine_unit)
    ExpandableTextView mTvMedicineUnit;
    @BindView(R2.id.tv_medicine_kind)
    ExpandableTextView mTvMedicineKind;
    @BindView(R2.id.tv_year_sales)
    ExpandableTextView mTvYearSales;
    @BindView(R2.id.tv_market_share)
    ExpandableTextView mTvMarketShare;

    @BindView(R2.id.view_chart)
    WestmedicalProdcutDetailWrapper mViewChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses every bound field.
        ButterKnife.bind(this);
        setTitleStr("产品信息");
        // the intent carries a serialized KMapWesternMedicineProductionItem
        if (getIntent() != null) {
            mProductionItem= getProductionItemByBytes(getIntent().getByteArrayExtra(DETAIL_INFO));
            // Stopping here keeps initView from dereferencing a null item.
            if(mProductionItem == null){
                return;
            }
            initView();
        }


    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_west_proinfo;
    }

    /**
     * Returns null both for null input and for bytes that fail to parse; in the second case the
     * stack trace is printed.
     */
    KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem getProductionItemByBytes(byte[] bytes) {
        KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem bytesProductionItem = null;
        if (bytes != null) {
            try {

                bytesProductionItem = KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem.parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        return bytesProductionItem;
    }

    void initView(){
        // Each field's tap stream keeps the first tap in each 500 ms window and searches for the
        // field's value as read at tap time.
        RxView.clicks(mTvMedicineName)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance()
                        .build("/searchv2/main")
                        .withString(
                                "keyword",
                                mTvMedicineName.getValue()
                        )
                        .navigation()
                );

        RxView.clicks(mTvMedicineKind)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance()
                        .build("/searchv2/main")
                        .withString(
                                "keyword",
                                mTvMedicineKind.getValue()
                        )
                        .navigation()
                );

        mTvMedicineName.setValue(mProductionItem.getDrugName());
        mTvMedicineUnit.setValue(mProductionItem.getBidComp());
        mTvMedicineKind.setValue(mProductionItem.getDrugType());
        // Sales are shown with a "元" (yuan) suffix and the market share with "%".
        mTvYearSales.setValue(NumberFormatUtils.number2Round(mProductionItem.getYearSales())+"元");
        mTvMarketShare.setValue(NumberFormatUtils.number2Round(mProductionItem.getSalePercent())+"%");

        // The chart loader gets the same parsed item as the text fields.
        WestmedicalProdcutDetailLoader loader = new WestmedicalProdcutDetailLoader(this,mProductionItem);
        mViewChart.show(loader);
    }
}
