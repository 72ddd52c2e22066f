/*
 * Shows a dialog listing one year's main-business breakdown: a titled list where each row gives an
 * item name, a signed revenue and a ratio. Data may arrive before or after the views exist.
 * setData stores the year and list and calls showData, which skips any view that is still null.
 * onCreateView calls showData again once the views are found, so either order ends up showing the
 * data. Back-key and outside-touch cancelling are turned off in onStart. The close icon dismisses
 * the dialog.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean.MainOperIncomeListBean;
import com.calnetor.iia.stockmarket.marketv3.stock.common.dailog.BaseNiceDialog;
import com.calnetor.iia.stockmarket.marketv3.stock.common.dailog.DialogViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 说明：主营业务明细的dialog
 */
public class FinanceDetailDialog extends BaseNiceDialog {

    /**
     * Null until onCreateView finds the views, which is why showData checks each one.
     */
    TextView mTvTitle;
    RecyclerView mRecyclerView;
    ImageView mIvClose;

    // 数据
    private ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> mDataList;
    /**
     * A null or empty year shows "--" in the title.
     */
    private String mYear;

    @Override
    public int intLayoutId() {
        return R.layout.stockmarket_activity_stockdetail_finance_dialog_detail;
    }

    @Override
    public void onStart() {
        // The Dialog exists by onStart, so the no-cancel settings take effect here. They block the
        // back key and taps outside the dialog.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * At construction no dialog exists yet, so getDialog() is normally null and the cancel
     * settings here are usually skipped; onStart applies them to the dialog.
     */
    public static FinanceDetailDialog newInstance() {
        Bundle args = new Bundle();
        FinanceDetailDialog baseNiceDialog = new FinanceDetailDialog();
        baseNiceDialog.setArguments(args);
        baseNiceDialog.setMargin(20);
        Dialog dialog = baseNiceDialog.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return baseNiceDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the root view, which must contain the three ids looked up below.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mTvTitle = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.rv_content);
        mIvClose = view.findViewById(R.id.iv_close);

        init();
        return view;
    }

    private void init() {
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // double tap calls dismiss only once.
        RxView.clicks(mIvClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> dismiss());
        showData();
    }

    /**
     * Called from both setData and onCreateView, so it may run before the views exist.
     */
    private void showData() {
        if (mTvTitle != null) {
            mTvTitle.setText(String.format("%s年主营业务明细", TextUtils.isEmpty(mYear) ? "--" : mYear));
        }
        if (mRecyclerView != null) {
            // A fresh LayoutManager is set on every call.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // With a null or empty list no adapter is set. A list shown by an earlier call then
            // stays visible while the title updates.
            if (mDataList != null && !mDataList.isEmpty()) {
                mRecyclerView.setAdapter(new RvAdapter(mDataList));
            }
        }
    }

    /**
     * Views are bound in onCreateView instead, so this hook has nothing to do.
     */
    @Override
    public void convertView(DialogViewHolder holder, BaseNiceDialog dialog) {
    }

    public void setData(String year, ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> data) {
        this.mYear = year;
        this.mDataList = data;
        showData();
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
            MainOperIncomeListBean.MainOperListBean.MainOperBean data = mDataList.get(i);
            // A null entry leaves the recycled row's earlier texts in place.
            if (data != null) {
                holder.mTvValue01.setText(data.getItemName());
                // Negative revenue is formatted from its absolute value with "-" added in front.
                // For example, -1500 shows as "-" plus the formatted 1500.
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
