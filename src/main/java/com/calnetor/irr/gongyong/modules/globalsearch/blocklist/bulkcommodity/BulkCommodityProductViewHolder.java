/*
 * Binds one product bean to a row showing its name, previous price, last price and change rate,
 * and turns a tap on the name into a global search for that name. A holder either inflates its own
 * row from a context or wraps a row it is given; in both cases initView looks up the text views
 * and the divider.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 大宗商品 -> 原料/交付
 */
public class BulkCommodityProductViewHolder implements IBaseViewHold<BulkCommodityProductBean>, View.OnClickListener {

    private Context mContext;
    private View mRootView;
    TextView mTvName;
    TextView mTvPrevPrice;
    TextView mTvLastPrice;
    TextView mTvChangeRate;
    View mViewDivider;

    /**
     * With a null context nothing is inflated, so getRootView returns null and the view fields
     * stay null.
     */
    public BulkCommodityProductViewHolder(Context context) {
        if (context != null) {
            this.mContext = context;
            this.mRootView = View.inflate(mContext, R.layout.item_bulk_commodity_product, null);
            this.initView(mRootView);
        }
    }

    /**
     * Nothing is set when rootView is null; the context is kept only for the format strings used
     * in setContent.
     */
    public BulkCommodityProductViewHolder(View rootView, Context context) {
        if (rootView != null) {
            mRootView = rootView;
            this.mContext = context;
            this.initView(rootView);
        }
    }

    private void initView(View view) {
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvPrevPrice = (TextView) view.findViewById(R.id.tv_prev_price);
        mTvLastPrice = (TextView) view.findViewById(R.id.tv_last_price);
        mTvChangeRate = (TextView) view.findViewById(R.id.tv_change_rate);
        mViewDivider = view.findViewById(R.id.view_divider);
    }

    @Override
    public void setContent(int position, BulkCommodityProductBean bean) {
        if (bean != null) {
            // The listener is set on every bind, so a reused row still sends name taps to onClick.
            mTvName.setOnClickListener(this);
            mTvName.setText(bean.getName());
            mTvPrevPrice.setText(NumberFormatUtils.number2Round(bean.getPreviousPrice()));
            mTvLastPrice.setText(NumberFormatUtils.number2Round(bean.getLastPrice()));
            // Only rates above zero use the positive format string; zero and negative rates use
            // the plain one, both filled with the rate rounded by number2Round.
            if (bean.getPriceChangeRate() > 0) {
                mTvChangeRate.setText(String.format(mContext.getString(R.string.percent_str_ofs_positive), NumberFormatUtils.number2Round(bean.getPriceChangeRate())));
            } else {
                mTvChangeRate.setText(String.format(mContext.getString(R.string.percent_str_ofs), NumberFormatUtils.number2Round(bean.getPriceChangeRate())));
            }
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visibility) {
        mViewDivider.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mViewDivider, visibility);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The search key is read from the name view at tap time, so it is whatever name the last
        // setContent bound.
        if (v.getId() == R.id.tv_name) {
            ARouter.getInstance().build("/rrphome/search/global_search")
                    .withBoolean("searchByLink", true)
                    .withString("searchkey", mTvName.getText().toString()).navigation();
        }
    }
}
