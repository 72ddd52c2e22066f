/*
 * Lists one category of bonus items (available, expired or used) inside a bonus tab. newInstance
 * writes the category into the arguments, and onCreate reads it back. onViewCreated builds a
 * recycler wrapper and a Presenter that share it and the lifecycle binding. Loading starts only
 * the first time the tab becomes visible, and the hosting activity can switch pull-to-refresh on
 * and off through setCanRefresh. Each row's texts and colors depend on the category, and amounts
 * in hundredths are shown in yuan.
 */
package com.calnetor.irr.balance.account.bonus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.common.beans.BonusBean;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Objects;

public class BonusTabFragment extends BaseFragment {
    /**
     * Argument key holding the enum constant's name.
     */
    private static final String ARG_PARAM = "bonusType";
    /**
     * AVAILABLE is kept when the arguments or the key are absent.
     */
    private EBonusType mBonusType = EBonusType.AVAILABLE;
    private Presenter mPresenter;
    private RvWrapper mWrapper;

    public static BonusTabFragment newInstance(EBonusType type) {
        Bundle args = new Bundle();
        // The enum is stored by name and restored with valueOf, so renaming a constant breaks
        // arguments saved under the old name.
        args.putString(ARG_PARAM, type.name());
        BonusTabFragment fragment = new BonusTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String bonusTypeName = bundle.getString(ARG_PARAM);
            if (bonusTypeName != null) {
                // valueOf throws IllegalArgumentException for a name that matches no constant.
                mBonusType = EBonusType.valueOf(bonusTypeName);
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_merge_recycler_and_pay_status_view;
    }

    @Override
    protected void onViewCreated(View view) {
        // The wrapper and presenter are created once per fragment instance, and later view
        // creations reuse them. The wrapper receives the presenter only after both exist, since
        // each holds the other.
        if (mPresenter == null) {
            mWrapper = new RvWrapper(Objects.requireNonNull(getContext()), view);
            mPresenter = new Presenter(getContext(), mWrapper, mBonusType, bindToLifecycle());
            mWrapper.setPresenter(mPresenter);
        }
    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // Loading waits until the tab is first shown, so tabs never opened send no request; later
        // visibility changes do not reload.
        if (isVisible && isFirstVisible() && mPresenter != null) {
            mPresenter.start();
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        // Called by the activity for each added tab. Before the view exists there is no wrapper,
        // and the call is dropped.
        if (mWrapper != null) {
            mWrapper.setCanRefresh(canRefresh);
        }
    }

    /**
     * Inner class, so the row holder can read the fragment's mBonusType.
     */
    class RvWrapper extends BaseMoreRecyclerWrapper<BonusBean> {

        RvWrapper(Context context, View rootView) {
            super(context, rootView, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<BonusBean> createItemHolder(Context context, View parent, int viewType, RecyclerView.ViewHolder parentHolder) {
            return new ViewHolder(context, parent);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.balance_item_bonus, parent, false);
        }

        /**
         * Binds one row. Its colors are resolved once when the holder is built and are reused for
         * every item it shows.
         */
        class ViewHolder extends BaseHolder<BonusBean> {
            private final int mR3Color;
            private final int mH5Color;
            private final int mH8Color;
            private final int mH20Color;

            private final TextView mTvTotalMoney;
            private final TextView mTvTitle;
            private final TextView mTvBalance;
            private TextView mTvLimitDate;
            private final TextView mTvLimitDateTag;
            private final ImageView mIvExpired;
            private final TextView mTvUsage;
            private final TextView mTvBalanceLabel;

            ViewHolder(Context context, View itemView) {
                super(context, itemView);
                mR3Color = ContextCompat.getColor(context, R.color.color_R3);
                mH5Color = ContextCompat.getColor(context, R.color.color_H5);
                mH8Color = ContextCompat.getColor(context, R.color.color_H8);
                mH20Color = ContextCompat.getColor(context, R.color.color_H20);

                mTvTotalMoney = itemView.findViewById(R.id.tv_total_money);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mTvBalance = itemView.findViewById(R.id.tv_balance);
                mTvLimitDate = itemView.findViewById(R.id.tv_limit_date);
                mTvLimitDate = itemView.findViewById(R.id.tv_limit_date);
                mTvLimitDateTag = itemView.findViewById(R.id.tv_limit_date_tag);
                mIvExpired = itemView.findViewById(R.id.iv_expired);
                mTvUsage = itemView.findViewById(R.id.tv_usage);
                mTvBalanceLabel = itemView.findViewById(R.id.tv_balance_label);

                // The expire-soon tag gets a color_R5 rounded background with radius 2.
                mTvLimitDateTag.setBackground(ShapeUtils.createRectRadius(R.color.color_R5, 2));
            }

            @Override
            protected void setContent(Context context, BonusBean data) {
                // A null item leaves the row showing whatever it held before.
                if (data != null) {
                    mTvTitle.setText(data.getNote());
                    // Every category shows the item's initial amount as the headline; the branches
                    // below show its current or used amount.
                    mTvTotalMoney.setText(MessageFormat.format("￥{0}", formatMoney(data.getInitAmount())));
                    // Each of the three category branches sets the expired icon and the
                    // expire-soon tag explicitly, so a recycled holder never keeps them from the
                    // previous item.
                    switch (mBonusType) {
                        case AVAILABLE:
                            mIvExpired.setVisibility(View.GONE);
                            // Only available items can show the expire-soon tag, and only when the
                            // item reports that it expires soon.
                            if (data.isExpireSoon()) {
                                mTvLimitDateTag.setVisibility(View.VISIBLE);
                            } else {
                                mTvLimitDateTag.setVisibility(View.GONE);
                            }
                            mTvBalance.setText(MessageFormat.format("￥{0}", formatMoney(data.getAmount())));
                            mTvLimitDate.setText(MessageFormat.format("{0}到期", data.getExpiresOn()));
                            mTvUsage.setText(MessageFormat.format("{0}可用", data.getGroupDisplay()));
                            mTvBalanceLabel.setText("余额:");
                            mTvTotalMoney.setTextColor(mR3Color);
                            mTvTitle.setTextColor(mH20Color);
                            mTvBalanceLabel.setTextColor(mH8Color);
                            mTvBalance.setTextColor(mR3Color);
                            break;

                        case EXPIRED:
                            // Expired rows show the expired icon, hide the tag, and use color_H5
                            // for all four texts.
                            mIvExpired.setVisibility(View.VISIBLE);
                            mTvLimitDateTag.setVisibility(View.GONE);
                            mTvBalance.setText(MessageFormat.format("￥{0}", formatMoney(data.getAmount())));
                            mTvLimitDate.setText(MessageFormat.format("{0}到期", data.getExpiresOn()));
                            mTvUsage.setText(MessageFormat.format("{0}可用", data.getGroupDisplay()));
                            mTvBalanceLabel.setText("余额:");
                            mTvTotalMoney.setTextColor(mH5Color);
                            mTvTitle.setTextColor(mH5Color);
                            mTvBalanceLabel.setTextColor(mH5Color);
                            mTvBalance.setTextColor(mH5Color);
                            break;

                        case USED:
                            mIvExpired.setVisibility(View.GONE);
                            mTvLimitDateTag.setVisibility(View.GONE);
                            // Used rows show the usage time as yyyy-MM-dd in the China locale and
                            // the traded item's name, in place of the expiry date and group.
                            String useDate = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", data.getUseTime());

                            mTvLimitDate.setText(MessageFormat.format("使用日期：{0}", useDate));
                            mTvUsage.setText(MessageFormat.format("使用商品：{0}", data.getTradeName()));
                            // The label switches from 余额 to 使用, so the same balance field now
                            // reads as the amount used.
                            mTvBalanceLabel.setText("使用:");
                            mTvBalance.setText(MessageFormat.format("￥{0}", formatMoney(data.getAmount())));
                            mTvTotalMoney.setTextColor(mR3Color);
                            mTvBalance.setTextColor(mR3Color);
                            mTvTitle.setTextColor(mH20Color);
                            mTvBalanceLabel.setTextColor(mH8Color);
                            break;
                        default:
                            break;
                    }
                }
            }

            /**
             * Same hundredths-to-yuan conversion as the account screen: 500 becomes 5.0 before
             * number2Round formats it.
             */
            private String formatMoney(long originMoney) {
                return NumberFormatUtils.number2Round(originMoney * 1.0 / 100);
            }
        }
    }
}
