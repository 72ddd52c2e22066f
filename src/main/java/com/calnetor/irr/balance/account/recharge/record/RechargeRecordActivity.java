/*
 * Shows the recharge history of the points account as a list of amount and time rows. onCreate
 * builds the RvWrapper over the root view, then a Presenter that gets the wrapper and the
 * lifecycle binding, gives the presenter back to the wrapper, and calls start() last. onDestroy
 * passes teardown on to the presenter.
 */
package com.calnetor.irr.balance.account.recharge.record;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.common.beans.RechargeRecordBean;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * 充值记录: the recharges of the points account (route /wallet/recharge/record, opened from the
 * recharge screen), listed by the Presenter of this package.
 */
public class RechargeRecordActivity extends BaseTitleActivity {

    private Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("充值记录");
        // The wrapper and the presenter refer to each other, so the wrapper is built first and
        // gets its presenter before start() runs.
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        mPresenter = new Presenter(this, wrapper, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_merge_recycler_and_pay_status_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is still null if onCreate never reached its assignment.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    static class RvWrapper extends BaseMoreRecyclerWrapper<RechargeRecordBean> {

        RvWrapper(Context context, View rootView) {
            super(context, rootView, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<RechargeRecordBean> createItemHolder(Context context, View parent, int viewType, RecyclerView.ViewHolder parentHolder) {
            return new ViewHolder(context, parent);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            // The row is inflated against the RecyclerView so it keeps its layout params, but it
            // is not attached, because the RecyclerView adds rows itself.
            return LayoutInflater.from(context).inflate(R.layout.balance_item_recharge_record, parent, false);
        }

        static class ViewHolder extends BaseHolder<RechargeRecordBean> {
            private final TextView mTvAmount;
            private final TextView mTvTime;

            /**
             * Both views come from balance_item_recharge_record, which createItemView inflates for
             * each row.
             */
            ViewHolder(Context context, View itemView) {
                super(context, itemView);
                mTvAmount = itemView.findViewById(R.id.tv_amount);
                mTvTime = itemView.findViewById(R.id.tv_time);
            }

            @Override
            protected void setContent(Context context, RechargeRecordBean data) {
                // A null item leaves the reused row with the texts of the item it showed before.
                // The 1.0 factor makes the division floating point: 12345 cents gives 123.45
                // before rounding, where long division would give 123.
                if (data != null) {
                    // The amount comes in cents.
                    mTvAmount.setText(MessageFormat.format("+￥{0}", NumberFormatUtils.number2Round(data.getAmount() * 1.0 / 100)));
                    // createTime is in epoch milliseconds and is shown to the minute on a 24-hour
                    // clock, with no seconds.
                    mTvTime.setText(IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd HH:mm", data.getCreateTime()));
                }
            }
        }
    }
}
