/*
 * Renders one row of the stock comparison list: the stock name plus one text cell per chosen
 * comparison column. setContent asks getDisplayItems for the cell strings and then fills the
 * inherited container, either reusing its TextViews or rebuilding them. The order of the strings
 * follows StockComparingManager's column selections, so the cells line up with the header columns
 * built from the same selections. Tapping the row opens the stock detail route and sends a
 * click-tracking event.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.utils.StockUtils;
import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock comparing list row
 */
public class StockCompareHolder extends BaseStockCompareHolder<StockComparingBean.StockComparisonDataInfoBean.DataListBean> {

    private TextView mTvName;

    /**
     * Assigns the inherited mLlContainer and mScrollView from this row's layout, so the base class
     * code that uses them only works after this constructor runs. The click handler reads
     * getBean() when the tap happens, so it always uses the bean most recently bound to this
     * holder.
     */
    public StockCompareHolder(Context context, View view, int maxCol) {
        super(context, view, maxCol);
        mTvName = view.findViewById(R.id.tv_name);
        mLlContainer = view.findViewById(R.id.ll_container);
        mScrollView = view.findViewById(R.id.sv_details_container);

        RxJavaUtils.viewClick(view, v -> {
            VdsAgent.lambdaOnClick(v);
            // The ticker is looked up from the bean's stock id and passed to the "/stock/detail"
            // route as the "ticker" string extra.
            ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", StockUtils.getTickerById(getBean().getStockId()))
                    .navigation();
            // Sends a click event with module 8, page 16 and click id 2 after the navigation
            // request.
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(8L)
                    .setPageId(16L)
                    .setName("同业对比个股点击")
                    .setClickId(2L)
                    .build());
        });
    }

    @Override
    protected void setContent(Context context, StockComparingBean.StockComparisonDataInfoBean.DataListBean bean) {
        mTvName.setText(bean.getStockName());
        // Existing child TextViews are reused only when their count equals the number of display
        // strings; any other count clears the container and creates new views, for example after
        // the user changes the column selection.
        List<String> items = getDisplayItems(bean);
        if (mLlContainer.getChildCount() == items.size()) {
            // A negative mMaxCol means no column limit; otherwise at most mMaxCol cells are
            // written. For example, with mMaxCol 3 and five items, only items 0 to 2 are shown.
            for (int i = 0; i < items.size() && (i < mMaxCol || mMaxCol < 0); i++) {
                TextView tv = (TextView) mLlContainer.getChildAt(i);
                tv.setText(items.get(i));
            }
        } else {
            mLlContainer.removeAllViews();
            for (int i = 0; i < items.size() && (i < mMaxCol || mMaxCol < 0); i++) {
                // The colour is read from the current skin each time a cell is created, so rebuilt
                // cells follow the active theme.
                int color = SkinColorUtils.getSkinColor(mContext, "tc_navigation_unselect");
                TextView tv = getTextView(items.get(i), false, color);
                mLlContainer.addView(tv);
            }
        }
    }

    /**
     * Builds one formatted string per selected column key, in the same order as the selections. A
     * key not handled by the switch adds nothing, so the result can be shorter than the selection
     * list and the cells would then shift left.
     */
    private List<String> getDisplayItems(StockComparingBean.StockComparisonDataInfoBean.DataListBean bean) {
        List<String> displayItems = new ArrayList<>();
        for (String key : StockComparingManager.INSTANCE.getColumnSelections()) {
            switch (key) {
                case "marketValue":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getMarketValue()));
                    break;
                case "closePrice":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getClosePrice()));
                    break;
                case "basicEPS":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getIS_basicEPS()));
                    break;
                // non-positive PE is shown as a placeholder
                case "PE":
                    // The threshold is 0.001 rather than zero: a PE of 0.0005 or -3 shows "--",
                    // and a PE of 12.5 is formatted normally.
                    displayItems.add(bean.getDataItem().getPE() > 0.001f
                            ? NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getPE())
                            : "--");
                    break;
                case "PS":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getPS()));
                    break;
                case "PB":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getPB()));
                    break;
                case "revenue":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getIS_revenue()));
                    break;
                case "NIncome":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getIS_NIncome()));
                    break;
                case "NIncomeAttrP":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getIS_NIncomeAttrP()));
                    break;
                case "XSJLRL":
                    // The five SUMMARY_ values are shown with a "%" appended after number
                    // formatting; all other values get no suffix.
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getSUMMARY_XSJLRL()) + "%");
                    break;
                case "YYSRTB":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getSUMMARY_YYSRTB()) + "%");
                    break;
                case "ROETB":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getSUMMARY_ROETB()) + "%");
                    break;
                case "ROA":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getSUMMARY_ROA()) + "%");
                    break;
                case "XSMLL":
                    displayItems.add(NumberFormatUtils.anyNumber2StringWithUnit(bean.getDataItem().getSUMMARY_XSMLL()) + "%");
                    break;
                default:
                    break;
            }
        }
        return displayItems;
    }


}
