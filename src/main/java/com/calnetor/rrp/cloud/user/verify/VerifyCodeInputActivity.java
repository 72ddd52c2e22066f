/*
 * Sends an SMS code to the phone number, then uses the entered code to log in or to bind the
 * number. The phone number, union id, process type and captcha offset arrive as intent extras, and
 * sendCode sends the offset along with the number. The shared SmsTimerUtils countdown decides
 * whether opening the screen sends a code and when the send button works again. Once the code
 * field reports a complete code, onCodeComplete picks bindMobile for the two binding types and
 * login for every other type. Success in either resets the countdown and closes the screens down
 * to MobileInputActivity, and most failures clear the field for another try.
 */
package com.calnetor.rrp.cloud.user.verify;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.ELoginType;
import com.calnetor.common_cloud.user.UserInfoManager;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.BaseContentBean;
import com.calnetor.common_cloud.user.error.Auth2LoginException;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.base.ActivityStackManager;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.rrp.cloud.CalneTorCloud;
import com.calnetor.rrp.cloud.R;
import com.calnetor.rrp.cloud.common.event.DeregisterEvent;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.LoginHelper;
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils;
import com.calnetor.rrp.cloud.user.common.view.UserRelativeTopView;
import com.calnetor.rrp.cloud.user.common.view.VerifyCodeEditText;
import com.calnetor.rrp.cloud.user.mobile.LoginConstants;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;
import com.calnetor.rrp.cloud.utils.CloudTrackHelper;

import kotlin.Unit;

/**
 * The text message code: sends it to the number (the captcha's offset goes with the request), then
 * with the six digits logs in (a new number registers) or binds the number to the account. A new
 * code may be asked for once a minute.
 */
@Route(path = "/dycloud/verify/sms")
public class VerifyCodeInputActivity extends BaseActivity {

    @Autowired(name = "processType")
    String mProcessType;

    @Autowired(name = "phoneNumber")
    String mPhoneNumber;

    @Autowired(name = LoginConstants.UNION_ID)
    String mUnionId;

    /**
     * The captcha position accepted by SwipeCaptchaActivity, or 0 when the extra is missing; it
     * goes with every send request.
     */
    @Autowired(name = "offset")
    int mOffset;

    private VerifyCodeEditText mEtCode;
    private TextView mTvSendCode;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.cloud_activity_verify_code_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that mPhoneNumber, used in the header below, and the other
        // extras are already set.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        UserRelativeTopView topView = findViewById(R.id.rl_header);
        topView.setTitle("输入验证码");
        topView.setSubtext("验证码已发送至 +86 " + mPhoneNumber);
        mEtCode = findViewById(R.id.et_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        // The listener is a Kotlin function type returning Unit, hence the explicit Unit.INSTANCE.
        mEtCode.setOnCompleteListener(code -> {
            onCodeComplete(code);
            return Unit.INSTANCE;
        });
        mTvSendCode.setOnClickListener(v -> sendCode());
        // A countdown still running from an earlier send means no code is sent on opening; the
        // button only follows the remaining time.
        if (SmsTimerUtils.INSTANCE.isCountdownCompleted()) {
            sendCode();
        } else {
            startCountdown();
        }
    }

    private EProcessType getProcessType() {
        // Same mapping as the captcha screen: an empty type means SMS login, and an unknown name
        // makes valueOf throw IllegalArgumentException.
        return TextUtils.isEmpty(mProcessType) ? EProcessType.VERIFY_CODE_LOGIN : EProcessType.valueOf(mProcessType);
    }

    private void startCountdown() {
        // Each tick gives the seconds left. Above 0 the button is disabled and grey and shows the
        // count; at 0 it is enabled again in the theme colour.
        SmsTimerUtils.INSTANCE.startTimer(left -> {
            if (left > 0) {
                mTvSendCode.setEnabled(false);
                mTvSendCode.setTextColor(ContextCompat.getColor(this, R.color.color_H5));
                mTvSendCode.setText(left + "秒后重新获取");
            } else {
                mTvSendCode.setEnabled(true);
                mTvSendCode.setTextColor(CalneTorCloud.INSTANCE.getCloudThemeColor());
                mTvSendCode.setText("重新获取验证码");
            }
            return Unit.INSTANCE;
        });
    }

    private void sendCode() {
        // The button is disabled before the request so that repeated taps send only one request.
        // Only failures turn it back on, while success leaves it to the countdown.
        mTvSendCode.setEnabled(false);
        UserManager.INSTANCE.requestSliderSmsInfo(mOffset, mPhoneNumber, "roboapp")
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<BaseContentBean<Object>>() {
                    @Override
                    public void onNext(BaseContentBean<Object> bean) {
                        if (bean.getCode() == 0) {
                            ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this, "发送成功");
                            CloudTrackHelper.clickSmsCodeSendSucceedTrack(mPhoneNumber);
                            startCountdown();
                        } else if (bean.getCode() == -501 || bean.getCode() == -120) {
                            // Too many codes, or the captcha no longer holds: back to the picture.
                            ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this,
                                    bean.getCode() == -501 ? "验证码发送频繁，1分钟后再试" : "图形验证码未通过");
                            finish();
                        } else {
                            // Any other code re-enables the button at once, without a countdown.
                            mTvSendCode.setEnabled(true);
                            ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this, "发送失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mTvSendCode.setEnabled(true);
                        ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this, "发送失败");
                    }
                });
    }

    private void onCodeComplete(String code) {
        // Only the two binding types bind; every other type, including the default SMS login, logs
        // in with the code.
        switch (getProcessType()) {
            case BIND_MOBILE:
            case CHANGE_BIND_MOBILE:
                bindMobile(code);
                break;
            default:
                login(code);
                break;
        }
    }

    private void login(String code) {
        showProgress(false, "登录中...");
        UserManager.INSTANCE.sendLoginRequestV2(ELoginType.MOBILE, mPhoneNumber, code, "", mUnionId)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<AccountBean>() {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        hideProgress();
                        // Resets the shared countdown that onCreate checks before sending, now
                        // that this code has been used.
                        SmsTimerUtils.INSTANCE.resetCountdown();
                        LoginHelper.saveLoginInfo(mPhoneNumber, LoginHelper.ELoginType.MOBILE);
                        LoginHelper.umengRegisterTongJi();
                        ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this, "登录成功");
                        // Closes the login screens in one go, down to the phone input.
                        ActivityStackManager.finishTo(MobileInputActivity.class, true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // The field is cleared so the user can type a new code.
                        mEtCode.setText("");
                        if (e instanceof Auth2LoginException) {
                            Auth2LoginException error = (Auth2LoginException) e;
                            // For a deregistered account, the code posts DeregisterEvent and shows
                            // its own notice instead of the general login error.
                            if (LoginHelper.interceptDeregister(error.getErrorInfo())) {
                                BusManager.getBus().post(new DeregisterEvent());
                                LoginHelper.showDeregisterNotice(VerifyCodeInputActivity.this);
                                return;
                            }
                            // The server's errmsg is shown when the exception carries error info.
                            // Without it, onLoginError gets null, as it does for any other failure
                            // below.
                            LoginHelper.onLoginError(error.getErrorInfo() == null ? null : error.getErrorInfo().getErrmsg(), null);
                        } else {
                            LoginHelper.onLoginError(null, null);
                        }
                    }
                });
    }

    private void bindMobile(String code) {
        showProgress(false, "");
        UserManager.INSTANCE.requestBindMobileV3(code, mPhoneNumber)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<BaseContentBean<Object>>() {
                    @Override
                    public void onNext(BaseContentBean<Object> bean) {
                        hideProgress();
                        // Success resets the countdown, refreshes the account held by
                        // UserInfoManager, and closes the screens the same way a login does.
                        if (bean.getCode() == 0) {
                            SmsTimerUtils.INSTANCE.resetCountdown();
                            UserInfoManager.INSTANCE.refreshAccount();
                            ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this, "绑定成功");
                            ActivityStackManager.finishTo(MobileInputActivity.class, true);
                            finish();
                        } else {
                            mEtCode.setText("");
                            // A rejected code clears the field and shows the server's message, or
                            // the fallback text when that message is empty.
                            ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this,
                                    TextUtils.isEmpty(bean.getMessage()) ? "绑定失败" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // A failed request leaves the typed code in the field.
                        ToastUtils.showShortToastSafe(VerifyCodeInputActivity.this, "绑定失败");
                    }
                });
    }
}
