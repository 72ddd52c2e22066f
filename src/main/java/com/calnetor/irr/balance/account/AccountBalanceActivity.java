/*
 * Shows the user's wallet: a recharge balance, a bonus balance with a hint about bonus that
 * expires soon, and a cash-back activity card. init binds views and click handlers once. Every
 * onResume fires three requests: one for balances, and two for the cash-back card (the activity
 * window and the amounts). The last successful balance response is kept in mBalanceInfo so the
 * recharge and bonus buttons can pass the current amounts to the pages they open; failed or
 * unsuccessful responses clear it. Amounts arrive as long values in hundredths and are divided by
 * 100 for display.
 */
package com.calnetor.irr.balance.account;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.common.Request;
import com.calnetor.irr.balance.common.beans.CashBackNetBean;
import com.calnetor.irr.rrp_api.balance.IBalanceService;
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo;

import java.text.MessageFormat;

public class AccountBalanceActivity extends BaseTitleActivity {
    private TextView mTvAccountBalance;
    private TextView mTvBonusBalance;
    private TextView mTvExpiredHint;
    private CardView mCvActivity;
    private TextView mTvActivityTitle;
    private TextView mTvActivityTotalCashBack;
    private TextView mTvActivityHasCashBack;
    private TextView mTvActivityWillCashBack;
    private TextView mTvActivityLimitedTime;
    private TextView mTvWithdrawCashBack;

    private Request mRequest;
    private IBalanceService mService;
    /**
     * Latest balance from a response whose message is SUCCESS. It is null before the first
     * response and after any failed or non-SUCCESS one, and the two button handlers read it at
     * click time.
     */
    private BalanceBean mBalanceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent first, then the title bar's top margin is adjusted
        // for it. init runs after super.onCreate because findViewById there needs the content view
        // in place.
        StatusBarUtils.translucentStatusBar(this, true);
        StatusBarStyleUtils.autoViewMarginTop(findViewById(R.id.common_title_bar), false);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_pay_account_activity;
    }

    private void init() {
        // Service looked up through ARouter. It serves the activity-window request, while Request
        // serves the balance and cash-back amounts.
        mService = ARouter.getInstance().navigation(IBalanceService.class);
        mRequest = new Request();
        //初始化控件
        mTvAccountBalance = findViewById(R.id.tv_recharge_account_balance);
        TextView btnRecharge = findViewById(R.id.btn_recharge);
        mTvBonusBalance = findViewById(R.id.tv_bonus_account_balance);
        TextView btnBonus = findViewById(R.id.btn_bonus);
        mTvExpiredHint = findViewById(R.id.tv_expired_hint);
        mCvActivity = findViewById(R.id.cv_my_cashback);
        mTvActivityTitle = findViewById(R.id.tv_title_cashback);
        mTvActivityTotalCashBack = findViewById(R.id.tv_total_cashback);
        mTvActivityHasCashBack = findViewById(R.id.tv_has_cashback);
        mTvActivityWillCashBack = findViewById(R.id.tv_will_cashback);
        mTvActivityLimitedTime = findViewById(R.id.tv_hint_cashback);
        mTvWithdrawCashBack = findViewById(R.id.tv_withdraw_cashback);

        //设置背景资源
        GradientDrawable drawable = ShapeUtils.createRectRadius(R.color.color_B13, 2);
        // One rounded rectangle in color_B13 with radius 2 is shared by both buttons.
        // setBackground needs API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnRecharge.setBackground(drawable);
            btnBonus.setBackground(drawable);
        } else {
            btnRecharge.setBackgroundDrawable(drawable);
            btnBonus.setBackgroundDrawable(drawable);
        }

        //设置点击事件
        RxJavaUtils.viewClick(btnRecharge, v -> {
            // Defaults to 0 when no successful balance response has arrived yet, so the recharge
            // page always gets a deposit extra.
            long balance = 0;
            if (mBalanceInfo != null) {
                balance = mBalanceInfo.getDeposit();
            }
            ARouter.getInstance().build("/wallet/recharge")
                    .withLong("deposit", balance)
                    .navigation();
        });
        RxJavaUtils.viewClick(btnBonus, v -> {
            // Same fallback as for recharge: the bonus is 0 until a balance response succeeds.
            long balance = 0;
            if (mBalanceInfo != null) {
                balance = mBalanceInfo.getBonus();
            }
            ARouter.getInstance().build("/balance/pay/bonus/main")
                    .withLong("bonus", balance)
                    .navigation();
        });
        RxJavaUtils.viewClick(findViewById(R.id.cv_my_order), v -> {
            String packageName = getPackageName();
            // The order list is told whether the running app's package is exactly
            // com.calnetor.irr; any other package name yields false.
            boolean isIRR = "com.calnetor.irr".equals(packageName);
            ARouter.getInstance().build("/mall/order/list")
                    .withBoolean("isIrr", isIRR)
                    .navigation();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so the balances and the cash-back card refresh
        // after returning from the recharge or bonus pages.
        requestBalanceInfo();
        requestActivityInfo();
    }

    private void requestBalanceInfo() {
        mRequest.fetchBalanceInfoV2()
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BasePay2Bean<BalanceBean>>() {
                    @Override
                    public void doNext(BasePay2Bean<BalanceBean> t) {
                        // Only a message of exactly SUCCESS updates the display. Otherwise the
                        // cached info is dropped, but the text views keep what they last showed.
                        if ("SUCCESS".equals(t.getMessage())) {
                            mBalanceInfo = t.getContent();
                            setBalanceData(mBalanceInfo);
                        } else {
                            mBalanceInfo = null;
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // On error the buttons fall back to passing 0, while the shown balances
                        // stay unchanged.
                        mBalanceInfo = null;
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    //获取营销活动信息
    private void requestActivityInfo() {
        //请求返现活动
        mService.fetchActivityInfoByType(ActivityEnum.CASH_BACK_ACTIVITY)
                .compose(bindToLifecycle())
                .subscribe(new NextErrorObserver<ItemActivityInfo>() {
            @Override
            public void onNext(ItemActivityInfo result) {
                // The card shows only strictly between start and end time; at the exact start or
                // end it is hidden. This request is bound to the lifecycle, like the other two.
                if (System.currentTimeMillis() > result.getStartTime() && System.currentTimeMillis() < result.getEndTime()) {
                    mCvActivity.setVisibility(View.VISIBLE);
                    mTvActivityTitle.setText(result.getTag());
                    // The limited-time line repeats the activity tag and gives the end date as
                    // MM月dd日 followed by a fixed 23:59:59, whatever the real end time of day is.
                    mTvActivityLimitedTime.setText(result.getTag() + "提现时间截止" + TimeUtils.formatMillionSecond(result.getEndTime(), "MM月dd日") + "23:59:59，请尽快提现");
                    RxJavaUtils.viewClick(mTvWithdrawCashBack, view -> {
                        Uri href = Uri.parse(result.getJumpUrl());
                        ARouter.getInstance().build(href).navigation();
                    });
                } else {
                    mCvActivity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed activity lookup hides the card entirely, even if the cash-back amounts
                // below load.
                mCvActivity.setVisibility(View.GONE);
            }
        });
        //请求返现资金信息
        mRequest.requestCashBack()
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<CashBackNetBean>() {
                    @Override
                    public void doNext(CashBackNetBean t) {
                        if ("SUCCESS".equals(t.getMessage()) && t.getContent() != null) {
                            //用户活动数据
                            double total = (double) (t.getContent().getTotalWithdrawal() + t.getContent().getAvailable()) / 100;
                            double has = (double) t.getContent().getAvailable() / 100;
                            double will = (double) (t.getContent().getBalance() - t.getContent().getAvailable()) / 100;

                            mTvActivityTotalCashBack.setText("累计返现￥" + NumberFormatUtils.anyNumber2StringWithUnitCheckNull(total));
                            mTvActivityHasCashBack.setText("￥" + NumberFormatUtils.anyNumber2StringWithUnitCheckNull(has));
                            mTvActivityWillCashBack.setText("￥" + NumberFormatUtils.anyNumber2StringWithUnitCheckNull(will));
                        } else {
                            // A non-SUCCESS reply or empty content shows dashes, whereas a network
                            // error leaves the previous texts in place.
                            mTvActivityTotalCashBack.setText("累计返现￥--");
                            mTvActivityHasCashBack.setText("￥--");
                            mTvActivityWillCashBack.setText("￥--");
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable e) {

                    }
                });
    }

    private void setBalanceData(BalanceBean balanceBean) {
        // A null bean leaves every view untouched.
        if (balanceBean != null) {
            long balance = balanceBean.getDeposit();
            long bonus = balanceBean.getBonus();
            String expiringDate = balanceBean.getExpiringDate();
            long expiringBonus = balanceBean.getExpiringBonus();

            mTvAccountBalance.setText(formatMoney(balance));
            mTvBonusBalance.setText(formatMoney(bonus));
            // The expiry hint needs both a positive expiring amount and a non-null date. For
            // example, expiringBonus 1500 with a date shows the formatted 15.0 followed by that
            // date; otherwise the hint is hidden.
            if (expiringBonus > 0 && expiringDate != null) {
                mTvExpiredHint.setVisibility(View.VISIBLE);
                String expiredBonus = formatMoney(expiringBonus);
                mTvExpiredHint.setText(MessageFormat.format("{0}元奖励金将于{1}到期", expiredBonus, expiringDate));
            } else {
                mTvExpiredHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts hundredths to yuan as a double before number2Round formats it. For example, 12345
     * becomes 123.45.
     */
    public String formatMoney(long originMoney) {
        return NumberFormatUtils.number2Round(originMoney * 1.0 / 100);
    }
}
