/*
 * Displays, in a dialog-sized window, the securities attached to a report, parsed from a JSON
 * array string passed as the REPORT_STOCK_LIST_DATAS extra. init parses the string, initData sorts
 * each entry by its "secType" into a bond list ("B") or a stock list ("E"), and initView binds
 * each list to its own LinearLayoutListView through an inner adapter. Only stock rows are
 * clickable, and a click opens the stock detail route with that row's secCode.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseDialogActivity;
import com.calnetor.irr.gongyong.comm.adapter.LinearLayoutBaseAdapter;
import com.calnetor.irr.gongyong.comm.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.SimpleTwoStringHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.RelativeCompanyBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.RelativeCompanyHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 研报中个股、个债查看活动
 */
public class MorningReportStockListActivity extends BaseDialogActivity implements OnItemClickListener<JSONObject> {

    /**
     * Extra key whose value must be a JSON array string of security objects; the report detail
     * page fills it from its stock-more callback.
     */
    public static final String REPORT_STOCK_LIST_DATAS = "report_stock_list_datas";

    LinearLayoutListView mLlStockListview;

    TextView mTvBondName;

    LinearLayout mLlBondTitle;

    LinearLayoutListView mLlBondListview;

    private JSONArray mReportStockDatas;
    /**
     * Filled once by initData, keeping the array's order; each row of the two lists is one raw
     * JSON entry.
     */
    private List<JSONObject> mStockDatas = new ArrayList<>();
    private List<JSONObject> mBondDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_morning_report_stock_list);

        Window window = this.getWindow();
        // Leaves a 20 dp margin on each side; on a 1080 px wide screen at a density of 3 this is
        // 1080 - 60 * 2 = 960 px.
        int width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(20) * 2;

        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        mLlStockListview = findViewById(R.id.ll_stock_listview);
        mTvBondName = findViewById(R.id.tv_bond_name);
        mLlBondTitle = findViewById(R.id.ll_bond_title);
        mLlBondListview = findViewById(R.id.ll_bond_listview);

        findViewById(R.id.tv_close_dialog).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            onClick();
        });

        init();

    }

    private void init() {
        Intent intent = getIntent();
        // Without the extra the dialog closes at once; malformed JSON is only logged, and the
        // dialog stays open with no rows because initView is skipped.
        if (intent.hasExtra(REPORT_STOCK_LIST_DATAS)) {
            try {
                mReportStockDatas = new JSONArray(intent.getStringExtra(REPORT_STOCK_LIST_DATAS));
                initData();
                initView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    private void initData() {
        if (mReportStockDatas == null) {
            return;
        }

        int size = mReportStockDatas.length();
        for (int i = 0; i < size; i++) {
            try {
                // Entries whose secType is neither "B" nor "E" are dropped; an entry that is not
                // an object or lacks secType throws, and the break keeps only the entries before
                // it.
                JSONObject reportStockObj = mReportStockDatas.getJSONObject(i);
                if (reportStockObj != null) {
                    if ("B".equals(reportStockObj.getString("secType"))) {
                        mBondDatas.add(reportStockObj);
                    } else if ("E".equals(reportStockObj.getString("secType"))) {
                        mStockDatas.add(reportStockObj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    private void initView() {
        StockAdapter stockAdapter = new StockAdapter(this);
        stockAdapter.setList(mStockDatas);
        mLlStockListview.setAdapter(stockAdapter);
        // Only the stock list gets a click listener, so bond rows do nothing when tapped.
        mLlStockListview.setOnItemClicked(this);


        // The whole bond section is hidden when there are no bonds, while the stock list is shown
        // even when empty.
        if (mBondDatas.isEmpty()) {
            mTvBondName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mTvBondName, View.GONE);
            mLlBondTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mLlBondTitle, View.GONE);
            mLlBondListview.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mLlBondListview, View.GONE);
        } else {
            BondAdapter bondAdapter = new BondAdapter(this);
            bondAdapter.setList(mBondDatas);
            mLlBondListview.setAdapter(bondAdapter);
        }
    }

    @Override
    public void onItemClicked(View view, JSONObject data, int position) {
        // A row without "secCode" is only logged and nothing opens.
        try {
            ARouter.getInstance()
                    .build("/stock/detail")
                    .withString("ticker", data.getString("secCode"))
                    .navigation();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onClick() {
        this.finish();
    }

    /**
     * Builds a fresh RelativeCompanyHolder for each row from "secShort", "secCode" and the
     * optional "pe" and "marketValue".
     */
    class StockAdapter extends LinearLayoutBaseAdapter<JSONObject> {

        StockAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, JSONObject data) {
            RelativeCompanyHolder holder = new RelativeCompanyHolder(MorningReportStockListActivity.this);
            // A missing P/E or market value is left unset, and a missing name or code leaves the
            // holder unfilled, but its view is still returned so the row count matches the data.
            try {
                RelativeCompanyBean bean = new RelativeCompanyBean();
                bean.setName(data.getString("secShort"));
                bean.setTicker(data.getString("secCode"));
                if (!data.isNull("pe")) {
                    bean.setPe(data.getDouble("pe"));
                }
                if (!data.isNull("marketValue")) {
                    bean.setMarketValue(data.getDouble("marketValue"));
                }
                holder.setContent(position, bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return holder.getRootView();
        }
    }

    /**
     * Each row shows "secShort" and "chinaYield", the yield read as a double and printed by
     * String.valueOf, so 3 becomes "3.0"; a missing field leaves the holder unfilled but its view
     * is still returned.
     */
    class BondAdapter extends LinearLayoutBaseAdapter<JSONObject> {

        BondAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, JSONObject data) {
            SimpleTwoStringHolder holder = new SimpleTwoStringHolder(getContext());
            try {
                holder.setContent(data.getString("secShort"), String.valueOf(data.getDouble("chinaYield")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return holder.getLayoutView();
        }
    }
}
