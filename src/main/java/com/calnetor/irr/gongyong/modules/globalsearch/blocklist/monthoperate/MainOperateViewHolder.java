/*
 * Binds one right-hand data row of the main-business table: income, its share, cost and its share.
 * Each value is formatted by NumberFormatUtils, and the two amounts are first divided by ten
 * thousand. MainOperateBean is the plain holder that the fragment fills from the server reply and
 * passes to bindData.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.BaseViewHolder;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

/**
 * <pre>
 *     desc   : 主营业务详细数据
 * </pre>
 */

public class MainOperateViewHolder extends BaseViewHolder<MainOperateViewHolder.MainOperateBean> {
    TextView mTvIncoming;
    TextView mTvProportion;
    TextView mTvCost;
    TextView mTvCostProp;
    private View mContentView;

    public MainOperateViewHolder(View itemView) {
        super(itemView);
        // Kept so the fragment can add the inflated row to its content column.
        mContentView = itemView;
        mTvIncoming = (TextView) itemView.findViewById(R.id.tv_incoming);
        mTvProportion = (TextView) itemView.findViewById(R.id.tv_proportion);
        mTvCost = (TextView) itemView.findViewById(R.id.tv_cost);
        mTvCostProp = (TextView) itemView.findViewById(R.id.tv_cost_proportion);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Reads the values through the base class field mHolderBean rather than through the parameter.
     * For an income of 1234567 the view gets number2Round(123.4567). The two shares are passed
     * unscaled into the percent_str_ofs format string.
     */
    @Override
    protected void setupData(MainOperateBean mainOperateBean) {
        // 收入和成本以万为单位显示
        mTvIncoming.setText(NumberFormatUtils.number2Round(mHolderBean.getMainOperIncome() / 10000.0));
        mTvProportion.setText(String.format(getString(R.string.percent_str_ofs),
                NumberFormatUtils.number2Round(mHolderBean.getMainOperProfitPct())));
        mTvCost.setText(NumberFormatUtils.number2Round(mHolderBean.getMainOperCost() / 10000.0));
        mTvCostProp.setText(String.format(getString(R.string.percent_str_ofs),
                NumberFormatUtils.number2Round(mHolderBean.getMainOperCostPac())));
    }


    /**
     * mainOperCostPac holds the cost share and is filled from getMainOperCostPct. mainService is
     * shown by the left column, not by this row.
     */
    public static class MainOperateBean {
        //主营业务
        private String mainService;
        //主营业务收入
        private double mainOperIncome;
        //主营业务收入占比
        private double mainOperProfitPct;
        //主营业务成本
        private double mainOperCost;
        //主营业务成本占比
        private double mainOperCostPac;

        public MainOperateBean() {
        }

        public String getMainService() {
            return mainService;
        }

        public void setMainService(String mainService) {
            this.mainService = mainService;
        }

        public double getMainOperIncome() {
            return mainOperIncome;
        }

        public void setMainOperIncome(double mainOperIncome) {
            this.mainOperIncome = mainOperIncome;
        }

        public double getMainOperProfitPct() {
            return mainOperProfitPct;
        }

        public void setMainOperProfitPct(double mainOperProfitPct) {
            this.mainOperProfitPct = mainOperProfitPct;
        }

        public double getMainOperCost() {
            return mainOperCost;
        }

        public void setMainOperCost(double mainOperCost) {
            this.mainOperCost = mainOperCost;
        }

        public double getMainOperCostPac() {
            return mainOperCostPac;
        }

        public void setMainOperCostPac(double mainOperCostPac) {
            this.mainOperCostPac = mainOperCostPac;
        }
    }
}
