/*
 * Binds one row of a shareholder list, where the same item layout serves as either of two header
 * kinds or as a data cell. setupData shows one of three LinearLayouts (the share holder header,
 * the float share holder header or the holder cell) and hides the others. Each visibility change
 * is paired with a VdsAgent call. Data rows fill in the holder name and the share count.
 * CompanyHolderBean carries the header flag, the header kind, the name and the count.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.BaseViewHolder;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CompanyHolderViewHolder extends BaseViewHolder<CompanyHolderViewHolder.CompanyHolderBean> {

    LinearLayout mLlShareHolderHeader;
    LinearLayout mLlFloatShareHolderHeader;
    LinearLayout mLlShareHolderCell;
    TextView mTvHolder;
    TextView mTvStockNum;
    public CompanyHolderViewHolder(View itemView) {
        super(itemView);
        mTvHolder = (TextView) itemView.findViewById(R.id.tv_stock_holder);
        mTvStockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);

        mLlShareHolderHeader = (LinearLayout) itemView.findViewById(R.id.ll_company_holder_header);
        mLlFloatShareHolderHeader = (LinearLayout) itemView.findViewById(R.id.ll_float_share_holder_header);
        mLlShareHolderCell = (LinearLayout) itemView.findViewById(R.id.ll_share_holder_cell);
    }

    /**
     * Both named header kinds and the data branch set all three containers, so a reused row never
     * keeps the layout of the item it showed before.
     */
    @Override
    protected void setupData(CompanyHolderBean companyHolderBean) {

        if ( companyHolderBean.isHeader() ) {
            switch (companyHolderBean.getHeaderType()) {
                case SHARE_HOLDER:
                    mLlShareHolderHeader.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlShareHolderHeader, View.VISIBLE);
                    mLlFloatShareHolderHeader.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mLlFloatShareHolderHeader, View.GONE);
                    mLlShareHolderCell.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mLlShareHolderCell, View.GONE);
                    break;
                case FLOAT_SHARE_HOLDER:
                    mLlShareHolderHeader.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mLlShareHolderHeader, View.GONE);
                    mLlFloatShareHolderHeader.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlFloatShareHolderHeader, View.VISIBLE);
                    mLlShareHolderCell.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mLlShareHolderCell, View.GONE);
                    break;
                // An unlisted header kind leaves the three containers as they were.
                default:
                    break;
            }
        }else {
            mLlShareHolderHeader.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLlShareHolderHeader, View.GONE);
            mLlFloatShareHolderHeader.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLlFloatShareHolderHeader, View.GONE);
            mLlShareHolderCell.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlShareHolderCell, View.VISIBLE);
            // The name and count shown here are read from mHolderBean.
            mTvHolder.setText(mHolderBean.getStockHolder());
            // A count of exactly zero shows no_data. Any other count is divided by 10000 before
            // NumberFormatUtils.number2Round formats it, so 1,250,000 is passed as 125.0.
            if (mHolderBean.getStockNum() == 0) {
                mTvStockNum.setText(getString(R.string.no_data));
            }else {
                mTvStockNum.setText(NumberFormatUtils.number2Round(mHolderBean.getStockNum()/10000d));
            }
        }
    }

    /**
     * Row model for the list: isHeader and headerType select a header layout, while stockHolder
     * and stockNum are shown only for data rows.
     */
    public static class CompanyHolderBean {
        public enum EHeaderType {
            SHARE_HOLDER,
            FLOAT_SHARE_HOLDER
        }

        private String stockHolder;
        private double stockNum;
        private boolean isHeader;
        private EHeaderType headerType;

        public String getStockHolder() {
            return stockHolder;
        }

        public void setStockHolder(String stockHolder) {
            this.stockHolder = stockHolder;
        }

        public double getStockNum() {
            return stockNum;
        }

        public void setStockNum(double stockNum) {
            this.stockNum = stockNum;
        }

        public boolean isHeader() {
            return isHeader;
        }

        public void setHeader(boolean header) {
            isHeader = header;
        }

        public EHeaderType getHeaderType() {
            return headerType;
        }

        public void setHeaderType(EHeaderType headerType) {
            this.headerType = headerType;
        }
    }
}
