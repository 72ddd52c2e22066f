/*
 * Screen for picking a top-up amount and starting an order for it. The amount can come from three
 * preset tiles (100, 300, 500) or from a custom field. It can also come from a difference value
 * passed in through routing, which pre-fills the field. Every choice goes through
 * setRechargeMoney(), which keeps mRechargeMoney in sync with the confirm button's label. A text
 * watcher keeps a leading ￥ in the custom field and caps parsed amounts at 10000. The confirm
 * button routes to order creation with the amount times 100 as a string. The current balance is
 * fetched into the app bar on each resume.
 */
package com.calnetor.irr.balance.account.recharge;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.sys.InputMethodUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.account.AccountBarWrapper;
import com.calnetor.irr.balance.common.Request;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;

import java.text.MessageFormat;
import java.util.Locale;

public class RechargeActivity extends BaseTitleActivity {
    private TextView mTvRecharge100;
    private TextView mTvRecharge300;
    private TextView mTvRecharge500;
    private EditText mEtRechargeCustom;
    private TextView mBtnRecharge;
    private TextView mTvPrompt;
    private TextView mTvProtocol;
    private AccountBarWrapper mAppBarWrapper;
    private Request mRequest;
    /**
     * Filled by ARouter.inject in onCreate. When true, the custom field starts selected and is
     * filled with the rounded-up mDiffRechargeMoney rather than a preset.
     */
    @Autowired
    boolean mIsActiveDiff;
    @Autowired
    double mDiffRechargeMoney;
    /**
     * The amount shown on the confirm button and sent on confirm; it is changed only through
     * setRechargeMoney.
     */
    double mRechargeMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before init(), because init reads mIsActiveDiff and
        // mDiffRechargeMoney.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_recharge_activity;
    }

    private void init() {
        // Starts from the injected difference; when that is zero or less, the else branch at the
        // end of init falls back to 100.
        mRechargeMoney = mDiffRechargeMoney;
        mRequest = new Request();
        mAppBarWrapper = new AccountBarWrapper(getRootView());
        mAppBarWrapper.setAppBarScrollEnable(false);
        mAppBarWrapper.setBarTitle("充值账户余额");
        mAppBarWrapper.setJumpText("查看充值记录");
        mAppBarWrapper.setJumpListener(v -> {
            ARouter.getInstance().build("/wallet/recharge/record")
                    .navigation();
        });

        mTvRecharge100 = findViewById(R.id.tv_recharge_100);
        mTvRecharge300 = findViewById(R.id.tv_recharge_300);
        mTvRecharge500 = findViewById(R.id.tv_recharge_500);
        mEtRechargeCustom = findViewById(R.id.tv_recharge_custom);
        mBtnRecharge = findViewById(R.id.btn_recharge);
        mTvPrompt = findViewById(R.id.tv_prompt);
        mTvProtocol = findViewById(R.id.tv_protocol);

        initItemText(mTvRecharge100, 100);
        initItemText(mTvRecharge300, 300);
        initItemText(mTvRecharge500, 500);
        initProtocolText();
        // The 100 tile starts selected only when no difference amount is active; otherwise the
        // custom field below gets the selected, bold background instead.
        toggleItem(mTvRecharge100,   !mIsActiveDiff);
        toggleItem(mTvRecharge300, false);
        toggleItem(mTvRecharge500, false);
        mEtRechargeCustom.setBackground(createDraw(mIsActiveDiff, mIsActiveDiff));
        mBtnRecharge.setBackground(ShapeUtils.createRectRadius(R.color.color_B13, 4));
        initEvent();
        // Rounds a positive difference up to a whole number, e.g. 12.3 becomes 13. The field has
        // no focus yet, so the text watcher leaves the text as "13" without a ￥ prefix.
        if (mRechargeMoney > 0) {
            long upperDouble = (long) Math.ceil(mRechargeMoney);
            mEtRechargeCustom.setText(String.valueOf(upperDouble));
            setRechargeMoney(upperDouble);
        } else {
            setRechargeMoney(100);
        }
    }

    private void initEvent() {
        // Shared by the three tiles: it deselects all of them, selects the tapped one and sets its
        // amount. Clearing focus from the custom field runs its focus listener, which empties the
        // field when no difference is active.
        View.OnClickListener clickListener = v -> {
            toggleItem(mTvRecharge100, false);
            toggleItem(mTvRecharge300, false);
            toggleItem(mTvRecharge500, false);
            if(v instanceof TextView){
                toggleItem(((TextView) v), true);

                if(v == mTvRecharge100){
                    setRechargeMoney(100);
                }else if(v == mTvRecharge300){
                    setRechargeMoney(300);
                }else if(v == mTvRecharge500){
                    setRechargeMoney(500);
                }
            }
            mEtRechargeCustom.clearFocus();
            hideInputMethod();
        };
        mTvRecharge100.setOnClickListener(clickListener);
        mTvRecharge300.setOnClickListener(clickListener);
        mTvRecharge500.setOnClickListener(clickListener);
        RxJavaUtils.viewClick(mBtnRecharge, v -> {
            // Amounts of 0.01 or below are rejected; this covers the 0 set by an empty or
            // unparsable custom field.
            if(mRechargeMoney <= 0.01){
                ToastUtils.showShortToast(this, "充值金额必须大于0");
                return;
            }

            ARouter.getInstance().build("/mall/order/create")
                    .withString("amount", String.valueOf((int)mRechargeMoney * 100)).navigation();
        });
        mEtRechargeCustom.setOnFocusChangeListener((v, hasFocus) -> {
            // On focus the tiles are deselected. The field is then refilled with either the
            // rounded difference or a lone ￥, so the amount never comes from stale text.
            if(hasFocus){
                toggleItem(mTvRecharge100, false);
                toggleItem(mTvRecharge300, false);
                toggleItem(mTvRecharge500, false);
                mEtRechargeCustom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                if(mIsActiveDiff){
                    long upperDouble = (long) Math.ceil(mDiffRechargeMoney);
                    // The field already has focus here, so the watcher adds the ￥ prefix and
                    // parses the value. The setRechargeMoney call below then sets the same rounded
                    // amount.
                    mEtRechargeCustom.setText(String.valueOf(upperDouble));
                    setRechargeMoney(upperDouble);
                }else{
                    mEtRechargeCustom.setText("￥");
                    setRechargeMoney(0);
                }
                // Moves the cursor after the existing text, so typing appends digits after the ￥
                // or the pre-filled amount.
                mEtRechargeCustom.setSelection(mEtRechargeCustom.length());
                InputMethodUtils.showSoftInput(mEtRechargeCustom);
            }else {
                // When focus is lost without an active difference, the field is emptied and its
                // 16sp normal style restored. The watcher ignores this change because the field no
                // longer has focus, so mRechargeMoney is left to whoever took focus.
                if(!mIsActiveDiff){
                    mEtRechargeCustom.getText().clear();
                    mEtRechargeCustom.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mEtRechargeCustom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
            Drawable draw = createDraw(hasFocus, true);
            mEtRechargeCustom.setBackground(draw);
        });
        mEtRechargeCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made to s here start the watcher again for the new text. Each branch
                // changes at most one character, so the repeated passes settle once the text has a
                // single leading ￥ with no leading zero after it.
                if (mEtRechargeCustom.hasFocus()) {
                    if (s.length() == 0) {
                        s.append('￥');
                    } else if (s.charAt(0) != '￥') {
                        s.insert(0, "￥");
                    } else if (s.length() > 1) {
                        // Drops a zero right after the ￥, so "￥05" becomes "￥5" and "￥0" becomes
                        // "￥".
                        if (s.charAt(1) == '0') {
                            s.delete(1, 2);
                        }
                        if (s.charAt(s.length() - 1) == '￥') {
                            s.delete(s.length() - 1, s.length());
                        }
                    }

                    // Draws the ￥ at 14sp while the digits keep the field's own size.
                    s.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    try {
                        if (s.length() > 1) {
                            int amount = Integer.parseInt(s.subSequence(1, s.length()).toString());
                            // Typed values above 10000 show the prompt and are capped at 10000 for
                            // the amount, but the text itself is not changed. For example,
                            // "￥20000" shows the prompt and sets 10000.
                            if (amount > 10000) {
                                mTvPrompt.setVisibility(View.VISIBLE);
                                amount = 10000;
                            } else {
                                mTvPrompt.setVisibility(View.GONE);
                            }
                            setRechargeMoney(amount * 1.0);

                        } else {
                            setRechargeMoney(0);
                        }

                    } catch (NumberFormatException e) {
                        setRechargeMoney(0);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed after returning from the order or
        // record screens.
        requestBalance();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(mTvRecharge100 != null){
            // Returning to this screen resets the choice by tapping the 100 tile, which also
            // clears the custom field's focus and sets the amount to 100.
            mTvRecharge100.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base class tears the activity down, while the field still
        // has its window token.
        closeKeybord();
        super.onDestroy();
    }

    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtRechargeCustom.getWindowToken(), 0);
        }
    }

    private void initProtocolText() {
        StringBuilder sb = new StringBuilder();
        sb.append("订单不支持退款、转让，点击支付按钮即表示同意");
        // start and end bracket only the link text, so only that part of the sentence is
        // clickable.
        int start = sb.length();
        sb.append("《相关协议》");
        int end = sb.length();
        SpannableString ss = new SpannableString(sb);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/calnetor/user/protocol")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (ds != null) {
                    ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_B13));
                    ds.setUnderlineText(false);
                }
            }
        };
        ss.setSpan(clickSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvProtocol.setText(ss);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpan.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Selected items get a 0.5dp color_B13 border. Their fill is color_B6 unless bold is true,
     * which makes the fill transparent; bold changes nothing else. Unselected items get a color_H3
     * border with no fill set. Both use 4dp corners.
     */
    private Drawable createDraw(boolean isSelected, boolean bold) {
        if (isSelected) {
            GradientDrawable selectDraw = new GradientDrawable();
            selectDraw.setStroke(ScreenUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.color_B13));
            if(!bold){
                selectDraw.setColor(ContextCompat.getColor(this, R.color.color_B6));
            }else{
                selectDraw.setColor(ContextCompat.getColor(this, android.R.color.transparent));
            }
            selectDraw.setCornerRadius(ScreenUtils.dp2px(4));
            return selectDraw;
        } else {
            GradientDrawable unSelectDraw = new GradientDrawable();
            unSelectDraw.setStroke(ScreenUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.color_H3));
            unSelectDraw.setCornerRadius(ScreenUtils.dp2px(4));
            return unSelectDraw;
        }
    }

    /**
     * The ￥ sign is drawn at 14sp and the number at the view's own text size.
     */
    private void initItemText(TextView textView, int amount) {
        SpannableString ss = new SpannableString("￥" + amount);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    private void toggleItem(TextView textView, boolean isSelected) {
        textView.setBackground(createDraw(isSelected, false));
        textView.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.color_B13 : R.color.color_H20));
    }

    /**
     * All amount changes go through here so the button label always matches mRechargeMoney, e.g.
     * 13 becomes "确认充值 ￥13.00".
     */
    private void setRechargeMoney(double amount) {
        mRechargeMoney = amount;
        mBtnRecharge.setText(MessageFormat.format("确认充值 ￥{0}", String.format(Locale.CHINA, "%.2f", mRechargeMoney)));
    }

    private void requestBalance() {
        // bindToLifecycle ties the subscription to the activity. The bar is updated only when the
        // message is "SUCCESS"; errors leave the shown balance as it was.
        mRequest.fetchBalanceInfoV2()
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BasePay2Bean<BalanceBean>>() {

            @Override
            public void doNext(BasePay2Bean<BalanceBean> bean) {
                if ("SUCCESS".equals(bean.getMessage())) {
                    long balance = bean.getContent().getDeposit();
                    mAppBarWrapper.setBalance(balance);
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

    private void hideInputMethod(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard is hidden whichever view holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
