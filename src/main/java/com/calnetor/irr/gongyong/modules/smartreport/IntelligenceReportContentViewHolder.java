/*
 * Binds one earnings-forecast item into a row: the title is looked up in the stock table by the
 * item's ticker, and the year plus four SmartReportItemView cells show target price, revenue, EPS
 * and net profit, with direction words chosen from each rose value. Tapping the row opens the
 * report page for that ticker through ARouter and saves it to search history. Tapping delete,
 * shown only for history items, asks for confirmation, removes the ticker from history and tells
 * the listener the enclosing holder's current adapter position.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceReportBean;
import com.calnetor.irr.gongyong.modules.smartreport.search.StockSearchHistoryManager;
import com.calnetor.irr.gongyong.modules.smartreport.view.SmartReportItemView;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class IntelligenceReportContentViewHolder extends BaseHolder<IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean> {

    TextView mTvTitle;
    TextView mTvYear;
    View mDelete;
    SmartReportItemView mIvTarget;
    SmartReportItemView mIvIncome;
    SmartReportItemView mIvProfit;
    SmartReportItemView mIvEps;
    @Autowired
    IStockTableService mTableService;

    /**
     * The RecyclerView holder wrapping this view; its adapter position is read only when delete is
     * confirmed.
     */
    private RecyclerView.ViewHolder mHolder;
    private OnClickListener mListener;
    /**
     * Item from the latest setContent, read by both click handlers.
     */
    private IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean mBean;

    public IntelligenceReportContentViewHolder(Context context, View mView, RecyclerView.ViewHolder holder) {
        super(context, mView);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mTvYear = mView.findViewById(R.id.tv_year);
        mDelete = mView.findViewById(R.id.ll_delete);
        mIvTarget = mView.findViewById(R.id.iv_target);
        mIvIncome = mView.findViewById(R.id.iv_income);
        mIvProfit = mView.findViewById(R.id.iv_profit);
        mIvEps = mView.findViewById(R.id.iv_eps);
        mDelete.setOnClickListener(this::onViewClicked);
        mView.findViewById(R.id.rl_container).setOnClickListener(this::onViewClicked);
        mHolder = holder;
        // Injection fills mTableService, which setContent needs for the title lookup.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setContent(final Context context, final IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean bean) {
        mBean = bean;
        mDelete.setVisibility(bean.isHistory() ? View.VISIBLE : View.GONE);
        // The name comes from the local stock table; when no stock is found the title is
        // cleared.
        StockBean stock = mTableService.queryStock(bean.getTicker(), null);
        if (stock != null) {
            mTvTitle.setText(String.format("%s", stock.getName()));
        } else {
            mTvTitle.setText("");
        }
        mTvYear.setText(String.format("%s年", bean.getYear()));
        // A rose value above zero selects the rising words; zero or a negative value selects the
        // falling ones, so a rose of 0 is labelled as a fall.
        mIvTarget.setTitle("目标价", "比现价" + (bean.getStockPriceRose() > 0 ? "上涨" : "下跌"), bean.getStockPriceRose() > 0 ? "涨幅" : "跌幅");
        mIvIncome.setTitle("营业收入", "同比" + (bean.getIncomeRose() > 0 ? "上涨" : "下跌"), bean.getIncomeRose() > 0 ? "涨幅" : "跌幅");
        mIvEps.setTitle("EPS", "同比" + (bean.getEPSRose() > 0 ? "上涨" : "下跌"), bean.getEPSRose() > 0 ? "涨幅" : "跌幅");
        mIvProfit.setTitle("归母净利润", "同比" + (bean.getNetProfitRose() > 0 ? "上涨" : "下跌"), bean.getNetProfitRose() > 0 ? "涨幅" : "跌幅");
        mIvTarget.setContent(bean.getStockPredictPrice(), bean.getStockPriceRiseInValue(), bean.getStockPriceRose(), false);
        mIvIncome.setContent(bean.getIncome(), bean.getIncomeRiseInValue(), bean.getIncomeRose(), false);
        // Only the EPS cell passes true as the last argument.
        mIvEps.setContent(bean.getEPS(), bean.getEPSRiseInValue(), bean.getEPSRose(), true);
        mIvProfit.setContent(bean.getNetProfit(), bean.getNetProfitRiseInValue(), bean.getNetProfitRose(), false);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_delete) {
            deleteCurrentItem();
        } else if (id == R.id.rl_container) {
            itemDetail();
        }
    }

    /**
     * 点击后进入详情
     */
    private void itemDetail() {
        // Opens the route that IntelligenceReportActivity declares, with the ticker as
        // "tickerCode", which its injector copies into mTickerId.
        ARouter.getInstance().build("/rrphome/search/function_intel_report")
                .withString("tickerCode", mBean.getTicker())
                .navigation();
        StockSearchHistoryManager.INSTANCE.saveHistory(mBean.getTicker());
    }

    /**
     * 删除某一条历史记录
     */
    private void deleteCurrentItem() {
        // The dialog cannot be dismissed by back or outside taps; only the delete button removes
        // the history entry and notifies the listener, while cancel does nothing.
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert).setMessage("是否删除该条历史记录？")
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        StockSearchHistoryManager.INSTANCE.removeHistory(mBean.getTicker());
                        if (mListener != null) {
                            mListener.onClick(mBean, R.id.ll_delete, mHolder.getAdapterPosition());
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).setCancelable(false).create();
        dialog.show();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Reports the bound item, the clicked view id and the row position; only R.id.ll_delete is
     * sent.
     */
    public interface OnClickListener {
        void onClick(IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean bean,
                     int id, int position);
    }

}
