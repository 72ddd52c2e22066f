/*
 * Binds trade-detail rows into the paged list. Every row uses one layout and one ViewHolder, which
 * shows the time, the price colored against the previous close held statically on MemberData, and
 * the volume in hands.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.tradedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.TradeDetailBean;

class RvWrapper extends BaseMoreRecyclerWrapper<TradeDetailBean.DataBean.MemberData> {

    RvWrapper(@NonNull Context context, @NonNull View rootView, @NonNull EThemeColor color) {
        super(context, rootView, color);
    }

    @Override
    protected BaseHolder<TradeDetailBean.DataBean.MemberData> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
        // There is only one view type, so the viewType argument is ignored here and in
        // createItemView.
        return new ViewHolder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_stockdetail_tradedetail, viewGroup, false);
    }

    static class ViewHolder extends BaseHolder<TradeDetailBean.DataBean.MemberData> {
        TextView mTvTime;
        TextView mTvPrice;
        TextView mTvHandCount;

        public ViewHolder(@NonNull Context context, @NonNull View view) {
            super(context, view);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvPrice =  view.findViewById(R.id.tv_price);
            mTvHandCount = view.findViewById(R.id.tv_hand_count);

            // Default colors are applied once per holder; setContent then overrides only the price
            // color for each row.
            mTvTime.setTextColor(SkinColorUtils.getSkinColor(context, "tc_title_2"));
            mTvPrice.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_default"));
            mTvHandCount.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_default"));

        }

        @Override
        protected void setContent(Context context, TradeDetailBean.DataBean.MemberData data) {
            if (data == null) {
                return;
            }
            mTvTime.setText(data.getDatatime());
            mTvPrice.setText(NumberFormatUtils.number2Round(data.getPrice()));
            // The previous close is read at bind time, so rows bound before the Presenter sets it
            // use 0 and show the default color until the list is refreshed.
            mTvPrice.setTextColor(getCellColor(mContext, data.getPrice(), TradeDetailBean.DataBean.MemberData.getPreClosePrice()));
            // The volume is divided by 100 and shown with no decimals; for example, 2500 becomes
            // 25.
            mTvHandCount.setText(NumberFormatUtils.number2Round(data.getVolume()/100, 0));
        }

        /**
         * Compares the row price with the previous close. With a previous close of 10, a price of
         * 10.5 gives tc_market_zhang, 9.8 gives tc_market_die and 10 gives tc_market_default. A
         * previous close of 0 always gives tc_market_default.
         */
        private @ColorInt int getCellColor(Context context, double value, double preClosePrice) {
            String colorName = "tc_market_default";
            if (value > preClosePrice && preClosePrice > 0) {
                colorName = "tc_market_zhang";
            } else if (preClosePrice != 0 && preClosePrice != value) {
                colorName = "tc_market_die";
            }
            return SkinColorUtils.getSkinColor(context, colorName);
        }
    }
}
