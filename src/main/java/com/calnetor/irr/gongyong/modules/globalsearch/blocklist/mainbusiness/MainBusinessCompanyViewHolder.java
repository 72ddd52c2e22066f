/*
 * Binds one MainBusinessCompanyBean to a company row: the name, plus premium, investment income
 * and compensation expense, each written as a label, a formatted amount and a unit string. One
 * constructor inflates item_main_business_company by itself. The other wraps a view that is
 * already inflated, which is how the list activity creates it. Both find the child views in
 * initView.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MainBusinessCompanyViewHolder implements IBaseViewHold<MainBusinessCompanyBean> {
    private Context mContext;
    private View mRootView;

    TextView mTvCompanyName;
    TextView mTvIncome;
    TextView mTvProfit;
    TextView mTvExpend;
    View mViewDivider;

    public MainBusinessCompanyViewHolder(Context context) {
        // With a null context nothing is inflated and no views are looked up.
        if (context == null) return;
        mContext = context;
        mRootView = View.inflate(context, R.layout.item_main_business_company, null);
        initView();
    }

    public MainBusinessCompanyViewHolder(Context context, View view) {
        mContext = context;
        // mContext is assigned before the null check, but a null context still skips initView.
        if (context == null) return;
        mRootView = view;
        initView();
    }

    private void initView() {
        mTvCompanyName = (TextView) mRootView.findViewById(R.id.tv_company_name);
        mTvIncome = (TextView) mRootView.findViewById(R.id.tv_income);
        mTvProfit = (TextView) mRootView.findViewById(R.id.tv_profit);
        mTvExpend = (TextView) mRootView.findViewById(R.id.tv_expend);
        mViewDivider = mRootView.findViewById(R.id.view_divider);
    }

    @Override
    public void setContent(int position, MainBusinessCompanyBean bean) {
        if (bean == null) return;
        mTvCompanyName.setText(bean.getCompanyName());
        // Each line joins three parts: the label resource, the amount formatted by GlobalUtil, and
        // the unit resource.
        mTvIncome.setText(mContext.getString(R.string.baofei_income) + GlobalUtil.getChineseDoubleToString0(bean.getPremium()) + mContext.getString(R.string.unit_yuan));
        // mTvProfit shows the investment income value.
        mTvProfit.setText(mContext.getString(R.string.invest_profit) + GlobalUtil.getChineseDoubleToString0(bean.getInvestIncome()) + mContext.getString(R.string.unit_yuan));
        mTvExpend.setText(mContext.getString(R.string.pay_expend) + GlobalUtil.getChineseDoubleToString0(bean.getCompensationExpense()) + mContext.getString(R.string.unit_yuan));
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        mViewDivider.setVisibility(visible);
        // Reports the visibility change to the GrowingIO SDK, in addition to applying it to the
        // divider.
        VdsAgent.onSetViewVisibility(mViewDivider, visible);
    }
}
