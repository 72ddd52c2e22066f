/*
 * Lets the user withdraw balance to WeChat. onResume loads the balance and the withdrawal limits,
 * with amounts in cents. A text watcher checks the typed yuan amount against them and enables the
 * export button. After lock and slide-verification checks, the button opens the bottom dialog,
 * whose state depends on whether an openid exists and whether any balance is locked. Confirming
 * either starts WeChat OAuth, whose result comes back as a bus event that triggers binding, or
 * submits the amount in cents and moves to the progress page.
 */
package com.calnetor.irr.balance.export;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.common.Request;
import com.calnetor.irr.balance.common.beans.BalanceConfigBean;
import com.calnetor.irr.balance.common.beans.CommitExportBean;
import com.calnetor.irr.balance.common.beans.OddeyeResponseBaseBean;
import com.calnetor.irr.balance.common.beans.WechatBindBean;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;
import com.calnetor.irr.rrp_api.login.ThirdPartyLoginEvent;
import com.calnetor.servicethirdparty.ServiceThirdParty;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

/**
 * Registered on the bus for its whole life, from onCreate to onDestroy, so that onWeChatAuth can
 * receive login events.
 */
public class ExportBalanceActivity extends BaseTitleActivity {

    /**
     * Created lazily by getRequest and shared by every request this screen sends.
     */
    private Request mRequest;

    /**
     * Set only by the balance response. It is null until then, or when the response has no
     * content; while null, export taps do nothing and the text watcher treats the balance as 0.
     */
    private BalanceBean mBalanceBean;
    /**
     * Null until the config arrives, and reset to null on any config failure. While null, the text
     * watcher leaves the tip and the button unchanged, and commitExportRequest refuses to submit.
     */
    private BalanceConfigBean mConfigBean;
    /**
     * Created on the first showBottomDialog and reused afterwards, so its click subscription is
     * attached only once.
     */
    private BottomTipsDialog mTipsDialog;

    TextView mTvBalance;
    TextView mTvErrorTips;
    ImageButton mBtnExport;
    EditText mEtBalance;

    /**
     * True at first so the first onResume loads data. Successful export and bind set it again, so
     * the next resume reloads and clears the input.
     */
    private boolean mShouldRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getBus().register(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_activity_export_balance;
    }

    private void init() {
        mTvBalance = findViewById(R.id.tv_balance);
        mTvErrorTips = findViewById(R.id.tv_error_tips);
        mBtnExport = findViewById(R.id.btn_export);
        mEtBalance = findViewById(R.id.et_balance);

        // Stays disabled until onAfterBalanceChanged accepts an amount.
        mBtnExport.setEnabled(false);

        mEtBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onAfterBalanceChanged(s);
            }
        });

        RxView.clicks(mBtnExport)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Taps before the balance has loaded are ignored.
                    if (mBalanceBean != null) {
                        if (mBalanceBean.isLock()) {
                            ToastUtils.showShortToast(ExportBalanceActivity.this, "账号出了点小状况，请联系客服核实处理");
                            return;
                        }
                        // Accounts that need slide verification go to the picture check first,
                        // with request code 100. The dialog opens from onActivityResult only if
                        // that check returns RESULT_OK.
                        if (mBalanceBean.isNeedSlide()) {
                            ARouter.getInstance()
                                    .build("/rrpmy/verify/picture")
                                    .withString("processType", "VERIFY_CODE_LOGIN")
                                    .navigation(this,100);
                            return;
                        }
                        showBottomDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is examined, so any child result of RESULT_OK opens the dialog.
        if (resultCode == RESULT_OK){
            showBottomDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request starts, so repeated resumes do not refetch.
        // Clearing the text runs the watcher on empty input, which hides the tip and disables the
        // button.
        if (mShouldRequest && !isFinishing()) {
            mShouldRequest = false;
            requestBalanceInfo();
            mEtBalance.getText().clear();
        }
    }

    /**
     * Input is in yuan while the bean values are in cents, so both sides are divided by 100. With
     * minWithdraw 100 and available 250: "0.5" shows the minimum tip, "3" shows the
     * insufficient-balance tip, and "2" enables the button. Text that Float cannot parse, such as
     * ".", throws and is caught, leaving the UI as it was.
     */
    public void onAfterBalanceChanged(Editable s) {
        String inputValue = s.toString();
        if (TextUtils.isEmpty(inputValue)) {
            mTvErrorTips.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvErrorTips, View.GONE);
            mBtnExport.setEnabled(false);
            return;
        }

        try {
            float inputAmount = Float.parseFloat(inputValue);
            // Before the balance arrives this is 0, so every amount past the minimum check is
            // rejected as insufficient.
            float balance = mBalanceBean == null ? 0 : (float) mBalanceBean.getAvailable() / 100.0f;

            if (mConfigBean != null) {
                // 不能比最小提现金额少
                if (inputAmount < (float) mConfigBean.getMinWithdraw() / 100.0f) {
                    mTvErrorTips.setText(MessageFormat.format("最低提现金额为{0}元哦，加油分享赚更多红包吧",
                            (int)Math.ceil(mConfigBean.getMinWithdraw() * 1.0 / 100)));
                    mTvErrorTips.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvErrorTips, View.VISIBLE);
                    mBtnExport.setEnabled(false);
                    return;
                }
                // The text is set ahead of the check but only becomes visible in the failing
                // branch.
                mTvErrorTips.setText("余额不足，加油分享得红包哦");
                // The 0.1 floor applies even when the configured minimum is lower.
                if (balance == 0 || inputAmount < 0.1f || inputAmount > balance) {
                    mTvErrorTips.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvErrorTips, View.VISIBLE);
                    mBtnExport.setEnabled(false);
                } else {
                    mTvErrorTips.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTvErrorTips, View.GONE);
                    mBtnExport.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击提现按钮之后，显示底部弹出窗口
     */
    private void showBottomDialog() {
        if (mTipsDialog == null) {
            mTipsDialog = new BottomTipsDialog(this);
            // Binding and export state are read again at each tap rather than captured here,
            // because mBalanceBean is replaced after binding or exporting.
            mTipsDialog.clickOkBtn().subscribe(o -> {
                if (isBindWeChat()) {
                    if (isExporting()) {
                        mTipsDialog.dismiss();
                    } else {
                        commitExportRequest();
                        mTipsDialog.dismiss();
                    }
                } else {
                    // The dialog stays open while OAuth runs. The result arrives later through
                    // onWeChatAuth.
                    ServiceThirdParty.INSTANCE.getWeiXin().weiXinOauth(ExportBalanceActivity.this);
                }
            });
        }

        // Without an openid the dialog asks the user to bind. With an openid and a locked balance
        // it reports an export in progress. Otherwise it asks to confirm, showing the account's
        // avatar and nickname.
        if (isBindWeChat()) {
            if (isExporting()) {
                mTipsDialog.setType(BottomTipsDialog.ETipsType.ON_EXPORTING);
            } else {
                mTipsDialog.setType(BottomTipsDialog.ETipsType.EXPORT_BALANCE);
                // mBalanceBean cannot be null here, because isBindWeChat returned true.
                mTipsDialog.setWeChatInfo(mBalanceBean.getAvatar(), mBalanceBean.getNickname());
            }
        } else {
            mTipsDialog.setType(BottomTipsDialog.ETipsType.BIND_WECHAT);
        }

        mTipsDialog.show();
        VdsAgent.showDialog((Dialog) mTipsDialog);
    }

    private boolean isBindWeChat() {
        return mBalanceBean != null && !TextUtils.isEmpty(mBalanceBean.getOpenid());
    }

    private boolean isExporting() {
        // Any locked amount above 0 counts as an export still in progress.
        return mBalanceBean != null && mBalanceBean.getLockedBalance() > 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onWeChatAuth(ThirdPartyLoginEvent event) {
        String user = event.getUser();
        String appId = ServiceThirdParty.INSTANCE.getWeiXin().getAppId();
        requestBindWeChat(appId, user);
    }

    /**
     * The span starts after the ￥ at index 0 and covers the digits. For "12.5" the text is "￥12.5"
     * and indices 1 to 5 get 32 (the true flag makes it dp), while ￥ keeps the view's size.
     */
    private void setBalance(String balance) {
        String text = String.format("￥%s", balance);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(32, true), 1, balance.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBalance.setText(ss);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getBus().unregister(this);
    }

    // ---------------------------------------- 业务相关 ----------------------------------------

    /**
     * 发送请求获取用户信息和用户可提现金额
     * 调用时机：1.进入页面；2.绑定微信；3.提现成功返回页面
     */
    private void requestBalanceInfo() {
        // The balance and config requests run independently, end with the activity's lifecycle,
        // and deliver their results on the main thread.
        getRequest()
                .fetchBalanceInfo()
                .compose(ExportBalanceActivity.this.<OddeyeResponseBaseBean<BalanceBean>>bindToLifecycle())
                .compose(RxJavaUtils.<OddeyeResponseBaseBean<BalanceBean>>observableIoToMain())
                .subscribe(new BaseNetObserver<OddeyeResponseBaseBean<BalanceBean>>() {
                    @Override
                    public void doNext(OddeyeResponseBaseBean<BalanceBean> response) {
                        if (response.getCode() == 0) {
                            mBalanceBean = response.getContent();
                            if (mBalanceBean != null) {
                                // The value is cents turned into yuan. For example, 1234 is
                                // displayed as "12.34" and 1200 as "12.0".
                                float available = mBalanceBean.getAvailable() / 100.0f;
                                setBalance(String.valueOf(available));
                            } else {
                                // With no content the screen shows 0, but mBalanceBean stays null,
                                // so the export button does nothing.
                                setBalance("0");
                            }
                        } else {
                            ToastUtils.showShortToast(Utils.getContext(), "获取余额失败");
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        ToastUtils.showShortToast(Utils.getContext(), "获取余额失败");
                    }

                    @Override
                    public void doComplete() {

                    }
                });

        getRequest()
                .fetchBalanceConfigInfo()
                .compose(ExportBalanceActivity.this.<OddeyeResponseBaseBean<BalanceConfigBean>>bindToLifecycle())
                .compose(RxJavaUtils.<OddeyeResponseBaseBean<BalanceConfigBean>>observableIoToMain())
                .subscribe(new NextErrorObserver<OddeyeResponseBaseBean<BalanceConfigBean>>() {
                    @Override
                    public void onNext(OddeyeResponseBaseBean<BalanceConfigBean> response) {
                        if (response.getCode() == 0) {
                            mConfigBean = response.getContent();
                        } else {
                            // A non-zero code is handled like an error: the limits are cleared and
                            // the hint falls back to the fixed text.
                            mConfigBean = null;
                        }

                        refreshHintText();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mConfigBean = null;
                        refreshHintText();
                    }
                });
    }

    /**
     * Rounds the minimum up to whole yuan, the same way the watcher's tip does.
     */
    private void refreshHintText() {
        if (mConfigBean != null) {
            mEtBalance.setHint(MessageFormat.format("最小提现金额为{0}元",
                    (int)Math.ceil(mConfigBean.getMinWithdraw() * 1.0 / 100)));
        } else {
            mEtBalance.setHint("最小提现金额为1元");
        }
    }

    /**
     * 提交用户金额
     */
    private void commitExportRequest() {
        String amountStr = mEtBalance.getText().toString().trim();
        // Checked before parsing, because both limits below come from the config.
        if (mConfigBean == null) {
            ToastUtils.showShortToast(ExportBalanceActivity.this, "异常数据，请稍后再试");
            return;
        }

        try {
            if (!TextUtils.isEmpty(amountStr)) {
                // Yuan to cents, truncated, e.g. "12.34" gives 1234.
                int amount = new BigDecimal(amountStr).movePointRight(2)
                        .max(BigDecimal.valueOf(Integer.MIN_VALUE))
                        .min(BigDecimal.valueOf(Integer.MAX_VALUE)).intValue();
                int minWithdraw = mConfigBean.getMinWithdraw();
                int maxWithdraw = mConfigBean.getMaxWithdraw();
                // A limit of zero or less blocks withdrawal altogether.
                if (minWithdraw <= 0 || maxWithdraw <= 0) {
                    ToastUtils.showShortToast(ExportBalanceActivity.this, "提现受限，暂不能提现");
                    return;
                }

                // The comparison is in cents. Rounding has already dropped fractions of a cent, so
                // "0.999" becomes 99.
                if (amount < minWithdraw) {
                    String hint = MessageFormat.format("最低提现金额为{0}元哦，加油分享赚更多红包吧",
                            NumberFormatUtils.number2Round(minWithdraw * 1.0f / 100));
                    ToastUtils.showShortToast(ExportBalanceActivity.this, hint);
                    return;
                }

                if (amount > maxWithdraw) {
                    String hint = MessageFormat.format("今日最大可提现金额为{0}元",
                            NumberFormatUtils.number2Round(maxWithdraw * 1.0f / 100));
                    ToastUtils.showShortToast(ExportBalanceActivity.this, hint);
                    return;
                }

                // The dialog is dismissed right after this call returns, so the result is shown
                // only as a toast or as navigation.
                getRequest()
                        .commitExportRequest(amount)
                        .compose(this.<OddeyeResponseBaseBean<Object>>bindToLifecycle())
                        .compose(RxJavaUtils.<OddeyeResponseBaseBean<Object>>observableIoToMain())
                        .subscribe(new BaseNetObserver<OddeyeResponseBaseBean<Object>>() {
                            @Override
                            public void doNext(OddeyeResponseBaseBean<Object> response) {
                                if (response.getCode() == 0) {
                                    ToastUtils.showShortToast(Utils.getContext(), "提交成功，预计24小时到账");
                                    // The progress page opens and this screen finishes only when
                                    // the content is a CommitExportBean. The balance refresh below
                                    // is requested either way.
                                    if (response.getContent() instanceof CommitExportBean) {
                                        int balance = ((CommitExportBean) response.getContent()).getAmount();
                                        ARouter.getInstance()
                                                .build("/balance/progress")
                                                .withString("name", mBalanceBean.getNickname())
                                                .withInt("balance", balance)
                                                .navigation();
                                        finish();
                                    }
                                    mShouldRequest = true;
                                    requestBalanceInfo();
                                } else {
                                    int code = response.getCode();
                                    // A string body containing "today again" is treated as the
                                    // daily limit. Any other failure is passed to onError with the
                                    // server's message.
                                    if (response.getContent() instanceof String
                                            && ((String) response.getContent()).contains("today again")) {
                                        ToastUtils.showShortToast(Utils.getContext(), "每天只能提现1次，明天再来吧");
                                    } else {
                                        onError(new Throwable(response.getMessage()));
                                    }
                                }
                            }

                            @Override
                            public void doError(Throwable e) {
                                ToastUtils.showShortToast(Utils.getContext(), "提现失败，稍后再试");
                            }

                            @Override
                            public void doComplete() {

                            }
                        });
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定微信
     */
    private void requestBindWeChat(String appId, String secretId) {
        getRequest()
                .requestBindWechat(appId, secretId)
                .compose(this.<OddeyeResponseBaseBean<WechatBindBean>>bindToLifecycle())
                .compose(RxJavaUtils.<OddeyeResponseBaseBean<WechatBindBean>>observableIoToMain())
                .subscribe(new BaseNetObserver<OddeyeResponseBaseBean<WechatBindBean>>() {
                    @Override
                    public void doNext(OddeyeResponseBaseBean<WechatBindBean> response) {
                        if (response.getCode() == 0) {
                            ToastUtils.showShortToast(Utils.getContext(), "微信绑定成功");
                            WechatBindBean bindBean = response.getContent();
                            if (bindBean != null) {
                                String nickName = bindBean.getNickname();
                                String imageUrl = bindBean.getAvatar();
                                // On success the open dialog switches straight to the confirm
                                // state with the new avatar, and the balance is reloaded so that
                                // the openid is read from the server.
                                mTipsDialog.setType(BottomTipsDialog.ETipsType.EXPORT_BALANCE);
                                mTipsDialog.setWeChatInfo(imageUrl, nickName);
                            }
                            mShouldRequest = true;
                            requestBalanceInfo();
                        } else {
                            int code = response.getCode();
                            switch (code) {
                                case -120: // 用户信息获取失败
                                    ToastUtils.showShortToast(Utils.getContext(), "未获取到用户信息，无法绑定");
                                    break;
                                case -110: // 微信已绑定其他账号
                                    ToastUtils.showShortToast(Utils.getContext(), "该微信已被其他账号绑定");
                                    // The dialog switches to the change-account state. Because no
                                    // openid is stored, its button starts OAuth again.
                                    mTipsDialog.setType(BottomTipsDialog.ETipsType.CHANGE_WECHAT);
                                    break;
                                case -403:
                                    ToastUtils.showShortToast(Utils.getContext(), "账号未登录");
                                    break;
                                case -501: // 微信信息获取失败
                                    ToastUtils.showShortToast(Utils.getContext(), "未获取到微信信息");
                                    break;
                                default:
                                    ToastUtils.showShortToast(Utils.getContext(), "绑定失败");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        ToastUtils.showShortToast(Utils.getContext(), "绑定失败");
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Creates the Request on first use and reuses it afterwards.
     */
    private Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }
}
