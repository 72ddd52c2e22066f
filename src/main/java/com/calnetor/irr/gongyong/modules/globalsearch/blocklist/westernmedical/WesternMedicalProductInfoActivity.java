/*
 * Shows five key/value lines for one drug, decoded from a byte array extra by
 * WesternMedicineModel.ProductInfoModel. onCreate decodes the bytes, returns early when nothing
 * comes back, and fills the five ExpandableTextViews of the layout. The name and type lines are
 * made clickable, and a click goes through jumpToSearch to the global search route with that
 * line's text as the search key.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Route /search/western/medicine/product_info: one drug of a western medicine product list, from
 * the item's bytes in "bundle_medicine_info" (WesternMedicalProductPresenter,
 * WesternMedicineProductListActivity). The drug's name and its type open the global search with
 * that word, as the product box's tags do.
 */
public class WesternMedicalProductInfoActivity extends BaseTitleActivity {

    /**
     * Set once in onCreate; the two click lambdas read it when tapped.
     */
    private KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem mProductionItem;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_west_product_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.west_medicine_product_info));
        if (getIntent() != null) {
            // A model instance is created here only to decode the bytes.
            mProductionItem = new WesternMedicineModel.ProductInfoModel(this)
                    .getProductionItemByBytes(getIntent().getByteArrayExtra("bundle_medicine_info"));
        }
        // With a missing or unreadable extra the screen keeps only its title.
        if (mProductionItem == null) {
            return;
        }
        ExpandableTextView name = findViewById(R.id.tv_medicine_name);
        ExpandableTextView unit = findViewById(R.id.tv_medicine_unit);
        ExpandableTextView kind = findViewById(R.id.tv_medicine_kind);
        ExpandableTextView yearSales = findViewById(R.id.tv_year_sales);
        ExpandableTextView marketShare = findViewById(R.id.tv_market_share);
        name.setKeyAndValue("药品名称：", mProductionItem.getDrugName());
        unit.setKeyAndValue("中标企业：", mProductionItem.getBidComp());
        kind.setKeyAndValue("药品类别：", mProductionItem.getDrugType());
        // The unit text is appended to number2Round's output as fixed text, "元" for sales and "%"
        // for the share.
        yearSales.setKeyAndValue("年销售额：", NumberFormatUtils.number2Round(mProductionItem.getYearSales()) + "元");
        marketShare.setKeyAndValue("市场份额：", NumberFormatUtils.number2Round(mProductionItem.getSalePercent()) + "%");
        // The lambdas read the field when tapped, not when they are set up.
        name.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            jumpToSearch(mProductionItem.getDrugName());
        });
        kind.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            jumpToSearch(mProductionItem.getDrugType());
        });
    }

    /**
     * Opens the global search route with the key and the searchByLink flag set to true; the key is
     * passed as it is, including a null or empty value.
     */
    private void jumpToSearch(String key) {
        ARouter.getInstance().build("/rrphome/search/global_search")
                .withBoolean("searchByLink", true)
                .withString("searchkey", key)
                .navigation();
    }
}
