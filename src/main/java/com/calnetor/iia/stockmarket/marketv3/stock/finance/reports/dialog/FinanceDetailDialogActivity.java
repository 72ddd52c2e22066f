/*
 * Shows the same yearly main-business breakdown as an activity, taking its data from the launching
 * Intent. onCreate sets the layout, sizes the window, finds the views and then calls init. init
 * reads the "dataList" and "year" extras, fills the title and list, and wires the close icon to
 * finish the activity. The adapter binds each row's name, signed revenue and ratio.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean.MainOperIncomeListBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 说明：主营构成，明细dialog
 */
public class FinanceDetailDialogActivity extends AppCompatActivity {

    TextView mTvTitle;
    RecyclerView mRecyclerView;
    ImageView mIvClose;

    // 数据
    ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stockmarket_activity_stockdetail_finance_dialog_detail);

        // 设置宽高
        int screenWidth = UIUtil.getScreenWidth(this);
        // Leaves 20 dp on each side. For example, a 1080 px screen at density 3 gives a 60 px
        // margin and a 1080 − 120 = 960 px wide window.
        int margin = UIUtil.dip2px(this, 20);
        int w = screenWidth - margin * 2;
        // Width is fixed and height follows the content; this runs after setContentView, once the
        // window has its content.
        getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.rv_content);
        mIvClose = findViewById(R.id.iv_close);

        init();
    }

    private void init() {
        // A missing "dataList" extra gives null, so no adapter is set. A missing or empty "year"
        // shows "--" in the title.
        mDataList = getIntent().getParcelableArrayListExtra("dataList");
        String year = getIntent().getStringExtra("year");
        mTvTitle.setText(String.format("%s年主营业务明细", TextUtils.isEmpty(year) ? "--" : year));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mDataList != null && !mDataList.isEmpty()) {
            mRecyclerView.setAdapter(new RvAdapter(mDataList));
        }

        // Clicks within 500 ms of the first are dropped, so finish runs once per burst.
        RxView.clicks(mIvClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());
    }

    static class RvAdapter extends RecyclerView.Adapter<RvAdapter.ItemViewHolder> {

        private ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> mDataList;
        RvAdapter(ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> dataList) {
            mDataList = dataList;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewBase, int viewType) {
            View view = LayoutInflater.from(viewBase.getContext()).inflate(R.layout.stockmarket_item_finance_dialog_main_oper, viewBase, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
            // The index stays below getItemCount, which is the list size, so get(i) is in range.
            MainOperIncomeListBean.MainOperListBean.MainOperBean data = mDataList.get(i);
            if (data != null) {
                holder.mTvValue01.setText(data.getItemName());
                double revenue = data.getRevenue();
                holder.mTvValue02.setText(revenue >= 0 ? NumberFormatUtils.number2StringWithUnit(revenue) : "-" + NumberFormatUtils.number2StringWithUnit(Math.abs(revenue)));
                holder.mTvValue03.setText(NumberFormatUtils.number2StringWithPercent(data.getRatio()));
            }
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView mTvValue01;
            TextView mTvValue02;
            TextView mTvValue03;
            ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvValue01 = itemView.findViewById(R.id.tv_value_01);
                mTvValue02 = itemView.findViewById(R.id.tv_value_02);
                mTvValue03 = itemView.findViewById(R.id.tv_value_03);
            }
        }
    }
}
