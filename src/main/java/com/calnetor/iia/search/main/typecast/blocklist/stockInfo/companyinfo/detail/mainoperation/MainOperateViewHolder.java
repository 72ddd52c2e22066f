/*
 * Binds one right-hand row of the main-operation table. bindData stores a MainOperateBean and then
 * fills four text views: income and cost divided by 10000, and their two percentage shares. Each
 * row is built from a freshly inflated view in MainOperationNewFragment, and the matching
 * left-column title comes from MainOperateLeftViewHolder.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.mainoperation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

class MainOperateViewHolder {
    /**
     * Bean of the current row; setupData reads its values from this field.
     */
    MainOperateBean mHolderBean;

    @BindView(R2.id.tv_income_value)
    TextView mTvIncoming;
    @BindView(R2.id.tv_proportion_value)
    TextView mTvProportion;
    @BindView(R2.id.tv_cost_value)
    TextView mTvCost;
    @BindView(R2.id.tv_cost_proportion_value)
    TextView mTvCostProp;
    private View mContentView;

    protected Context mContext;

    MainOperateViewHolder(View contentView) {
        ButterKnife.bind(this, contentView);
        mContext = contentView.getContext();
        mContentView = contentView;
    }

    /**
     * The assignment must come first, since setupData formats the stored field rather than its
     * argument.
     */
    public void bindData(MainOperateBean holderBean) {
        this.mHolderBean = holderBean;
        setupData(holderBean);
    }

    public View getContentView(){ return mContentView;}

    /**
     * Income and cost are divided by 10000 before number2Round, so 1,250,000 becomes 125.0. The
     * two shares go through number2Round and are placed into the search_percent_str_ofs format.
     */
    void setupData(MainOperateBean holderBean) {
        mTvIncoming.setText(NumberFormatUtils.number2Round(mHolderBean.getMainOperIncome() / 10000));
        mTvProportion.setText(String.format(getString(R.string.search_percent_str_ofs), NumberFormatUtils.number2Round(mHolderBean.getMainOperProfitPct())));
        mTvCost.setText(NumberFormatUtils.number2Round(mHolderBean.getMainOperCost() / 10000));
        mTvCostProp.setText(String.format(getString(R.string.search_percent_str_ofs), NumberFormatUtils.number2Round(mHolderBean.getMainOperCostPac())));
    }

    protected String getString(int stringID) {
        return mContext.getString(stringID);
    }

    /**
     * Plain holder for one business line's figures, filled by MainOperationNewFragment.parseMOData
     * from the protobuf record.
     */
    public static class MainOperateBean {
        private String mainService; //主营服务
        private double mainOperIncome; //营业收入
        private double mainOperProfitPct; //营业收入占比
        private double mainOperCost; //营业成本
        private double mainOperCostPac; //营业成本占比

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
