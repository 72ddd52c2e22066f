/*
 * Hosts several phone and account flows in one screen: verification-code login,
 * account-and-password login, binding or rebinding a mobile number, the phone step of password
 * recovery, and WeChat login. Route parameters injected by ARouter pick the flow, init may switch
 * to account login based on the last login type, and refresh shows the matching views and lazily
 * creates that flow's presenter. Text watchers and the privacy checkbox re-evaluate whether the
 * confirm button is enabled, and the confirm button hands the input to the current flow's
 * presenter. A cached phone is shown masked and swapped back to realNumber before sending, while
 * bus events feed the WeChat presenter or close the page.
 */
package com.calnetor.rrp.cloud.user.mobile;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.view.TagsTextViewNoSkin;
import com.calnetor.irr.rrp_api.login.LoginPageCloseEvent;
import com.calnetor.irr.rrp_api.login.ThirdPartyLoginEvent;
import com.calnetor.rrp.cloud.CalneTorCloud;
import com.calnetor.rrp.cloud.R;
import com.calnetor.rrp.cloud.common.event.DeregisterCancelEvent;
import com.calnetor.rrp.cloud.common.event.DeregisterEvent;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.LoginHelper;
import com.calnetor.rrp.cloud.user.common.utils.MobileUtils;
import com.calnetor.rrp.cloud.user.common.view.UserRelativeTopView;
import com.calnetor.rrp.cloud.user.mobile.presenter.AccountLoginPresenter;
import com.calnetor.rrp.cloud.user.mobile.presenter.BindMobilePresenter;
import com.calnetor.rrp.cloud.user.mobile.presenter.VerifyCodeLoginPresenter;
import com.calnetor.rrp.cloud.user.mobile.presenter.WechatLoginPresenter;
import com.calnetor.rrp.cloud.utils.AppInfoUtils;
import com.calnetor.rrp.cloud.utils.CloudTrackHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

@Route(path = "/dycloud/mobile/input")
public class MobileInputActivity extends BaseActivity implements IContract.IView {

    /**
     * Holds the name of an EProcessType constant; init parses it with valueOf, so a non-empty
     * value that matches no constant throws IllegalArgumentException there.
     */
    @Autowired(name = "processType")
    String mParam;

    /**
     * Only read in the bind flows, where true makes refresh show the top view's jump entry.
     */
    @Autowired(name = LoginConstants.DATA)
    boolean mHasJump;

    /**
     * Prefills the phone field only in FORGET_PWD; the forget-password click supplies it when the
     * account field holds a valid mobile.
     */
    @Autowired(name = "phoneNumber")
    String mPhoneNumber;

    /**
     * When non-empty in the verify-code flow, the page becomes a bind-mobile screen, the
     * last-login override in init is skipped and confirm does not require the agreement checkbox.
     */
    @Autowired(name = LoginConstants.UNION_ID)
    String unionId;

    UserRelativeTopView mTopView;
    TextView mTvInputPrompt;
    TextView mTvError;
    TextView mTvAccountError;
    EditText mEtPhoneNumber;
    ImageView mIvClearMobile;

    EditText mEtAccount;
    TextView mTvAccountTopLabel;
    ImageView mIvClearAccount;

    EditText mEtPassword;
    TextView mTvPasswordLabel;
    ImageView mIvClearPwd;

    TextView mTvLogin;
    TextView mTvChangeLoginMethod;
    TextView mTvForgetPwd;

    private TextView mBtnWeChatLogin;
    private ImageView mLogoView;

    ImageView mIvWechatLogin;
    CheckBox mCheckBox;

    TagsTextViewNoSkin mTvProtocol;
    private View mLlPrivacy;

    View mValidCodeLoginContent;
    View mPasswordLoginContent;
    View mWeChatContent;


    /**
     * Presenters are created lazily by bindPresenter and kept for the activity's lifetime, so
     * switching login type back and forth reuses the same instances.
     */
    private IContract.IWechatLoginPresenter mWechatLoginPresenter;
    private IContract.IVerifyCodeLoginPresenter mVerifyCodeLoginPresenter;
    private IContract.IPasswordLoginPresenter mPasswordLoginPresenter;
    private IContract.IBindMobilePresenter mBindMobilePresenter;
    //流程类型，默认为验证码登录
    private EProcessType mProcessType = EProcessType.VERIFY_CODE_LOGIN;
    /**
     * Unmasked cached phone set by showLastLoginInfo; while it stays empty, isSimpleNumber returns
     * false and typed input is sent unchanged.
     */
    private String realNumber = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else so mParam, unionId and the other route fields are
        // filled before init reads them; initView must precede init because refresh writes into
        // the views it looks up.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        initView();
        BusManager.getBus().register(this);
        StatusBarUtils.translucentStatusBar(this, true);
        StatusBarStyleUtils.setStatusBarStyleToLight(this);
        init();
        initEvent();
        initPrivacy();
    }

    private void initView() {
        mTopView = findViewById(R.id.rl_header);
        mTvInputPrompt = findViewById(R.id.tv_input_prompt);
        mEtPhoneNumber = findViewById(R.id.et_phoneNumber);
        mTvAccountTopLabel = findViewById(R.id.tv_account_top_label);
        mEtAccount = findViewById(R.id.et_account);
        mTvPasswordLabel = findViewById(R.id.tv_password_label);
        mEtPassword = findViewById(R.id.et_password);
        mTvLogin = findViewById(R.id.tv_login);
        // The login button background and text colour come from the configured cloud theme.
        Drawable drawable = CalneTorCloud.INSTANCE.getCloudThemeSelectColor();
        mTvLogin.setBackground(drawable);
        int cloudThemeSelectTextColor = CalneTorCloud.INSTANCE.getCloudThemeSelectTextColor();
        // A text colour of 0 means none was configured, so the default selector with enabled and
        // disabled colours is used; a configured int colour applies to every state.
        if (cloudThemeSelectTextColor == 0) {
            //使用默认
            ColorStateList colorStateList = ContextCompat.getColorStateList(Utils.getContext(), R.color.common_selector_color_enable_w1_h8);
            mTvLogin.setTextColor(colorStateList);
        } else {
            mTvLogin.setTextColor(cloudThemeSelectTextColor);
        }

        mTvChangeLoginMethod = findViewById(R.id.tv_change_login_method);
        mIvWechatLogin = findViewById(R.id.iv_wechat_login);
        mValidCodeLoginContent = findViewById(R.id.cl_valid_code_login_content);
        mPasswordLoginContent = findViewById(R.id.cl_password_login_content);
        mTvError = findViewById(R.id.tv_error);
        mTvAccountError = findViewById(R.id.tv_account_error);
        mTvForgetPwd = findViewById(R.id.tv_forget_password);
        mWeChatContent = findViewById(R.id.cl_wechat_content);
        mTvProtocol = findViewById(R.id.tv_protocol);
        mCheckBox = findViewById(R.id.cb_privacy);
        mLlPrivacy = findViewById(R.id.ll_privacy);
        mBtnWeChatLogin = findViewById(R.id.btn_wechat_login);
        mLogoView = findViewById(R.id.iv_logo);
        // The logo is a drawable resource name resolved at runtime; an exception thrown during
        // lookup is printed and the layout's logo is kept.
        try {
            String cloudAppLogoPath = CalneTorCloud.INSTANCE.getCloudAppLogoPath();
            // 应用动态改动logo
            if (!TextUtils.isEmpty(cloudAppLogoPath)) {
                int resId = getResources().getIdentifier(cloudAppLogoPath, "drawable", getPackageName());
                mLogoView.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The finance variant tints the two link texts with the theme colour; initPrivacy swaps
        // the checkbox style for the same variant.
        if (CalneTorCloud.INSTANCE.isRobotFinance()) {
            int themeColor = CalneTorCloud.INSTANCE.getCloudThemeColor();
            mTvChangeLoginMethod.setTextColor(themeColor);
            mTvForgetPwd.setTextColor(themeColor);
        }
        mIvClearMobile = findViewById(R.id.iv_clear_mobile);
        mIvClearAccount = findViewById(R.id.iv_clear_account);
        mIvClearPwd = findViewById(R.id.iv_clear_pwd);
        // A blank title here; refresh sets real titles only for the bind and forget-password
        // screens.
        if (null != mTopView) {
            mTopView.setTitle(" ");
        }
        if (null != mIvClearMobile) {
            // Clearing the text also fires the field's watcher, which hides the icon and
            // re-evaluates the confirm button.
            mIvClearMobile.setOnClickListener(v -> {
                mEtPhoneNumber.getText().clear();
                mIvClearMobile.setVisibility(View.GONE);

            });
        }
        if (null != mIvClearAccount) {
            mIvClearAccount.setOnClickListener(v -> {
                mEtAccount.getText().clear();
                mIvClearAccount.setVisibility(View.GONE);
            });
        }
        if (null != mIvClearPwd) {
            mIvClearPwd.setOnClickListener(v -> {
                mEtPassword.getText().clear();
                mIvClearPwd.setVisibility(View.GONE);

            });
        }
        // All three watchers follow one pattern: the floating label shows only for non-empty text
        // (INVISIBLE keeps its space), the clear icon toggles, and the confirm button is
        // re-evaluated; programmatic setText in showLastLoginInfo and refresh fires them too.
        if (null != mEtPhoneNumber) {
            mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString();
                    if (content.isEmpty()) {
                        mTvInputPrompt.setVisibility(View.INVISIBLE);
                    } else {
                        mTvInputPrompt.setVisibility(View.VISIBLE);
                    }
                    checkClearVisible(mIvClearMobile, content.isEmpty());
                    checkLoginEnable();
                }
            });
        }
        if (null != mEtAccount) {
            mEtAccount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString();
                    if (content.isEmpty()) {
                        mTvAccountTopLabel.setVisibility(View.INVISIBLE);
                    } else {
                        mTvAccountTopLabel.setVisibility(View.VISIBLE);
                    }
                    checkClearVisible(mIvClearAccount, content.isEmpty());
                    checkLoginEnable();
                }
            });
        }

        if (null != mEtPassword) {
            mEtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString();
                    if (content.isEmpty()) {
                        mTvPasswordLabel.setVisibility(View.INVISIBLE);
                    } else {
                        mTvPasswordLabel.setVisibility(View.VISIBLE);
                    }
                    checkClearVisible(mIvClearPwd, content.isEmpty());
                    checkLoginEnable();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate so the bus holds no reference to a destroyed
        // page.
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every close path, including login success and a cancelled deregistration, posts the
        // close event with the login state at that moment, before the activity actually finishes.
        BusManager.getBus().post(new LoginPageCloseEvent(User.INSTANCE.isLogin()));
        super.finish();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.cloud_activity_login;
    }

    private void init() {
        //解析传过来的流程类型信息，如果没有默认是使用手机号登录
        if (!TextUtils.isEmpty(mParam)) {
            mProcessType = EProcessType.valueOf(mParam);
        }

        // The last-login override applies only to the default verify-code flow without a unionId:
        // a last login by ACCOUNT or EMAIL starts on the password form, and any other type or null
        // keeps verify-code.
        if (TextUtils.isEmpty(unionId) && mProcessType == EProcessType.VERIFY_CODE_LOGIN) {
            LoginHelper.ELoginType eLoginType = LoginHelper.getLastLoginType();
            if (eLoginType != null) {
                switch (eLoginType) {
                    case ACCOUNT:
                    case EMAIL:
                        mProcessType = EProcessType.ACCOUNT_LOGIN;
                        break;
                    default:
                        break;
                }
            }
        }

        refresh();
    }


    private void initEvent() {
        // Each clickable is throttled to the first click per 500 ms, so a double tap cannot start
        // two logins or open two pages.
        RxView.clicks(mIvWechatLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> doWeChatLogin());
        RxView.clicks(mBtnWeChatLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> doWeChatLogin());

        RxView.clicks(mTvLogin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> doConfirmAction());

        RxView.clicks(mTvForgetPwd).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // If the account field shows a masked number such as 138****5678 and
                    // realNumber is 13812345678, the real number is used; a valid mobile is then
                    // passed to a new instance of this page in FORGET_PWD, otherwise the page
                    // opens with an empty phone field.
                    String number = mEtAccount.getText().toString();
                    //对于密码登录，忘记密码的流程，手机号需要将中间4位替换为****的加强
                    if (MobileUtils.isMobilePhone(number) && isSimpleNumber(realNumber, number)) {
                        number = realNumber;
                    }
                    if (MobileUtils.isMobilePhone(number)) {
                        ARouter.getInstance().build("/dycloud/mobile/input")
                                .withString("processType", EProcessType.FORGET_PWD.name())
                                .withString("phoneNumber", number)
                                .greenChannel().navigation();
                    } else {
                        ARouter.getInstance().build("/dycloud/mobile/input")
                                .withString("processType", EProcessType.FORGET_PWD.name())
                                .greenChannel().navigation();
                    }
                    //忘记密码埋点
                    CloudTrackHelper.clickForgetPwdTrack();
                });

        RxView.clicks(mTvChangeLoginMethod).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> changeLoginType());

        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkLoginEnable();
        });

        // The whole privacy row, like the protocol text below, toggles the checkbox, widening the
        // tap target.
        findViewById(R.id.rl_cb_privacy_container).setOnClickListener(v -> mCheckBox.toggle());

        // Builds the agreement sentence with the app name, then binds the two bracketed titles as
        // clickable tags keyed by the same strings; each opens its configured URL through ARouter
        // and does nothing when none is configured.
        if (null != mTvProtocol) {
            mTvProtocol.setClickTextColor(CalneTorCloud.INSTANCE.getCloudThemeColor());
            String dyUserProtocol = "通联数据用户协议";
            String privacyProtocal = "隐私政策";
            StringBuilder agreementTips = new StringBuilder();
            agreementTips.append("未注册").append(AppInfoUtils.getAppName(this)).append("帐号的手机号，");
            agreementTips.append("登录时将自动注册，且代表您已经同意");
            agreementTips.append("《").append(dyUserProtocol).append("》");
            agreementTips.append("和");
            agreementTips.append("《").append(privacyProtocal).append("》");
            mTvProtocol.setSpannableText(agreementTips.toString());
            mTvProtocol.setClickableTags(new TagsTextViewNoSkin.TagBinder(dyUserProtocol, tag -> {
                        String userAgreementUrl = CalneTorCloud.INSTANCE.getUserAgreementUrl();
                        if (!TextUtils.isEmpty(userAgreementUrl)) {
                            ARouter.getInstance().build(Uri.parse(userAgreementUrl)).navigation();
                        }
                    }),
                    new TagsTextViewNoSkin.TagBinder(privacyProtocal, tag -> {
                        String privacyPolicyUrl = CalneTorCloud.INSTANCE.getPrivacyPolicyUrl();
                        if (!TextUtils.isEmpty(privacyPolicyUrl)) {
                            ARouter.getInstance().build(Uri.parse(privacyPolicyUrl)).navigation();
                        }
                    }));

            mTvProtocol.setOnClickListener(v -> {
                mCheckBox.toggle();
            });
        }
    }

    private void refresh() {
        //默认过来如果是 VERIFY_CODE_LOGIN  或 默认未传为null 展示验证码登录界面
        //ACCOUNT_LOGIN 展示账户密码登录界面
        //BIND_MOBILE CHANGE_BIND_MOBILE 展示绑定或换绑流程界面
        //FORGET_PWD 展示忘记密码获取验证码

        showLastLoginInfo();

        // showLastLoginInfo runs before the switch so cached text is in place, and bindPresenter
        // runs last so the presenter matches the flow just shown.
        switch (mProcessType) {
            case VERIFY_CODE_LOGIN:
                mValidCodeLoginContent.setVisibility(View.VISIBLE);
                mPasswordLoginContent.setVisibility(View.GONE);
                mBtnWeChatLogin.setVisibility(View.VISIBLE);
                mTvForgetPwd.setVisibility(View.GONE);
                mTvChangeLoginMethod.setVisibility(View.VISIBLE);
                mWeChatContent.setVisibility(View.GONE);
                mTvChangeLoginMethod.setText("密码登录");
                mTvLogin.setText("获取验证码");
                mEtAccount.clearFocus();
                mEtPhoneNumber.postDelayed(() -> AppInfoUtils.showKeyboard(mEtPhoneNumber), 50);
                // A WeChat-authorised but unregistered user keeps the VERIFY_CODE_LOGIN type with
                // a bind layout, so confirm still goes to the verify-code presenter, now together
                // with the unionId.
                if (!TextUtils.isEmpty(unionId)) {
                    //微信授权但未注册过的用户进入绑定手机号界面
                    mTopView.setTitle("绑定手机号");
                    mTopView.setSubtext("账号实名认证，首次第三方登录需完成手机绑定");
                    showMobileInputOnly();
                }
                break;

            case ACCOUNT_LOGIN:
                mValidCodeLoginContent.setVisibility(View.GONE);
                mPasswordLoginContent.setVisibility(View.VISIBLE);
                mBtnWeChatLogin.setVisibility(View.GONE);
                mTvForgetPwd.setVisibility(View.VISIBLE);
                mTvChangeLoginMethod.setVisibility(View.VISIBLE);
                mWeChatContent.setVisibility(View.VISIBLE);
                mTvChangeLoginMethod.setText("验证码登录");
                mTvLogin.setText("登录");
                AppInfoUtils.hideSoftKeyboardOfActivity(this);
                break;

            // Both bind variants share one layout; the jump entry appears only when the caller
            // passed the jump flag.
            case BIND_MOBILE:
            case CHANGE_BIND_MOBILE:
                if (mHasJump) {
                    mTopView.setJumpVisible(true);
                }
                mTopView.setTitle("绑定手机号");
                mTopView.setSubtext("确保功能正常使用");
                showMobileInputOnly();
                break;

            // The field is cleared when no number was passed, so text left over from another flow
            // is not reused.
            case FORGET_PWD:
                mTopView.setTitle("验证手机号");
                mTopView.setSubtext("确保功能正常使用");
                showMobileInputOnly();
                if (!TextUtils.isEmpty(mPhoneNumber)) {
                    mEtPhoneNumber.setText(mPhoneNumber);
                    mEtPhoneNumber.setSelection(mPhoneNumber.length());
                } else {
                    mEtPhoneNumber.getText().clear();
                }
                break;
            default:
                break;
        }

        bindPresenter();
    }

    /**
     * 手机号：显示最新的被叉掉的和登录的时候进行替换掉
     * 账号：显示最新的
     */
    private void showLastLoginInfo() {
        // Only the two login flows prefill: cached 13812345678 becomes 138****5678 in both fields
        // with realNumber keeping the full value, while a non-mobile account goes only into the
        // account field; the button state is then recomputed for the filled text.
        if (mProcessType == EProcessType.VERIFY_CODE_LOGIN || mProcessType == EProcessType.ACCOUNT_LOGIN) {
            String cacheAccount = LoginHelper.getCacheAccount().trim();
            if (!TextUtils.isEmpty(cacheAccount)) {
                if (MobileUtils.isMobilePhone(cacheAccount)) {
                    realNumber = cacheAccount;
                    String needShowPhone = cacheAccount.substring(0, 3) + "****" + cacheAccount.substring(7);
                    mEtPhoneNumber.setText(needShowPhone);
                    mEtPhoneNumber.setSelection(needShowPhone.length());

                    mEtAccount.setText(needShowPhone);
                    mEtAccount.setSelection(needShowPhone.length());
                } else {
                    mEtAccount.setText(cacheAccount);
                    mEtAccount.setSelection(cacheAccount.length());
                }
            }
            checkLoginEnable();
        }
    }

    /**
     * Reduces the screen to the phone field and confirm button; the privacy row is hidden as well,
     * which matches confirm skipping the agreement check in these flows.
     */
    private void showMobileInputOnly() {
        mValidCodeLoginContent.setVisibility(View.VISIBLE);
        mPasswordLoginContent.setVisibility(View.GONE);
        mTvChangeLoginMethod.setVisibility(View.GONE);
        mTvForgetPwd.setVisibility(View.GONE);
        mLogoView.setVisibility(View.GONE);
        mWeChatContent.setVisibility(View.GONE);
        mLlPrivacy.setVisibility(View.GONE);
        mBtnWeChatLogin.setVisibility(View.GONE);
    }

    /**
     * 这个页面设计概念上是一个页面多个流程，动态展示不同布局来处理不同流程，
     * 所以presenter也采取动态绑定。
     */
    private void bindPresenter() {
        // Creates only the presenter for the current flow; bind, rebind and forget-password share
        // one presenter because doBind receives the flow type.
        switch (mProcessType) {
            case VERIFY_CODE_LOGIN:
                if (mVerifyCodeLoginPresenter == null) {
                    mVerifyCodeLoginPresenter = new VerifyCodeLoginPresenter();
                }
                break;

            case ACCOUNT_LOGIN:
                if (mPasswordLoginPresenter == null) {
                    mPasswordLoginPresenter = new AccountLoginPresenter(this);
                }
                break;

            case BIND_MOBILE:
            case CHANGE_BIND_MOBILE:
            case FORGET_PWD:
                if (mBindMobilePresenter == null) {
                    mBindMobilePresenter = new BindMobilePresenter();
                }
                break;
            default:
                break;
        }

        // 微信登录
        if (mWechatLoginPresenter == null) {
            // The WeChat presenter is always created, whatever the flow, because the WeChat
            // buttons and third-party login events can reach any flow.
            mWechatLoginPresenter = new WechatLoginPresenter(this, this);
        }
    }

    private void doWeChatLogin() {
        // WeChat login starts only after the agreement checkbox is ticked; otherwise a toast asks
        // the user to read and tick it.
        if (mCheckBox.isChecked()) {
            if (mWechatLoginPresenter != null) {
                //发起微信登录
                mWechatLoginPresenter.doLogin();
            }
        } else {
            ToastUtils.showShortToastSafe(this, "请阅读并勾选页面协议");
        }
    }

    private void doConfirmAction() {
        // The phone text is read once up front; each branch decides whether to swap a masked value
        // for realNumber.
        String phoneNumber = mEtPhoneNumber.getText().toString();
        AppInfoUtils.hideSoftKeyboard(this);
        switch (mProcessType) {
            case VERIFY_CODE_LOGIN:
                //没有unionId时需先勾选协议，第三方绑定手机号时直接发送验证码
                if (TextUtils.isEmpty(unionId)) {
                    if (mCheckBox.isChecked()) {
                        String newPhone = isSimpleNumber(realNumber, phoneNumber) ? realNumber : phoneNumber;
                        mVerifyCodeLoginPresenter.doLogin(newPhone, unionId);
                    } else {
                        ToastUtils.showShortToastSafe(this, "请阅读并勾选页面协议");
                    }
                    break;
                }
                // With a unionId the agreement row is hidden, so the code is requested without the
                // checkbox, still unmasking a cached number.
                String newPhone = isSimpleNumber(realNumber, phoneNumber) ? realNumber : phoneNumber;
                mVerifyCodeLoginPresenter.doLogin(newPhone, unionId);
                break;

            case ACCOUNT_LOGIN:
                if (mCheckBox.isChecked()) {
                    String psw = mEtPassword.getText().toString();
                    String account = mEtAccount.getText().toString();
                    //如果账号也是手机号，需要进行中间数字，进行替换
                    String newAccount = MobileUtils.isMobilePhone(account) && isSimpleNumber(realNumber, account) ? realNumber : account;
                    mPasswordLoginPresenter.doLogin(newAccount, psw);
                } else {
                    ToastUtils.showShortToastSafe(this, "请阅读并勾选页面协议");
                }
                break;

            case BIND_MOBILE:
            case CHANGE_BIND_MOBILE:
            case FORGET_PWD:
                //绑定手机号//忘记密码（获取验证码流程，走的绑定手机号流程）
                mBindMobilePresenter.doBind(phoneNumber, mProcessType);
                break;
            default:
                break;
        }
    }

    /**
     * 判断两个手机是否相同
     * tempNum  中间4位已*代替
     */
    private boolean isSimpleNumber(String lastNum, String tempNum) {

        // Both values must be 11 characters; the mask of lastNum is rebuilt and compared exactly,
        // so 13812345678 against 138****5678 is true, against 13812345678 false, and an empty
        // lastNum always false.
        if (TextUtils.isEmpty(lastNum) || lastNum.length() != 11) {
            return false;
        }

        if (TextUtils.isEmpty(tempNum) || tempNum.length() != 11) {
            return false;
        }

        String temp = lastNum.substring(0, 3) + "****" + lastNum.substring(7);

        return TextUtils.equals(temp, tempNum);

    }

    private void checkClearVisible(ImageView imageView, boolean empty) {
        // The icon lookups may return null, so a missing icon is simply skipped.
        if (null == imageView) {
            return;
        }

        imageView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * 收到第三方登录事件，交给微信登录presenter处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onWeiXinLogin(ThirdPartyLoginEvent loginEvent) {
        // Delivered on the main thread and handed to the WeChat presenter, which bindPresenter
        // creates during onCreate.
        mWechatLoginPresenter.callback(loginEvent.getUser());
    }

    @Subscribe
    public void onDeregisterEvent(DeregisterEvent event) {
        // A deregistration event shows a notice; cancelling it arrives as the event below, which
        // closes the page.
        LoginHelper.showDeregisterNotice(this);
    }

    @Subscribe
    public void onDeregisterCancelEvent(DeregisterCancelEvent event) {
        finish();
    }

    /**
     * View 接口实现
     */
    @Override
    public void onSucceed(EProcessType code) {
        // Only ACCOUNT_LOGIN and WECHAT_LOGIN close the page from here, the first with a success
        // toast; other codes leave it open.
        switch (code) {
            case ACCOUNT_LOGIN:
                ToastUtils.showShortToastSafe(Utils.getContext(), "登录成功");
                finish();
                AppInfoUtils.hideSoftKeyboard(this);
                break;
            case WECHAT_LOGIN:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(EProcessType code, String errorMsg) {

    }

    @Override
    public void showLoading(String... text) {
        // Any passed text is ignored; the progress label is fixed.
        showProgress(true, "登录中...");
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }


    /**
     * 点击切换登录方式：
     * VERIFY_CODE_LOGIN <-> ACCOUNT_LOGIN
     * 除此之外无效
     */
    private void changeLoginType() {
        // Only the two login flows toggle; refresh rebuilds the layout and binds the presenter,
        // and tracking records the new type's name.
        if (mProcessType == EProcessType.VERIFY_CODE_LOGIN || mProcessType == EProcessType.ACCOUNT_LOGIN) {
            mProcessType = mProcessType == EProcessType.VERIFY_CODE_LOGIN ? EProcessType.ACCOUNT_LOGIN : EProcessType.VERIFY_CODE_LOGIN;
            refresh();
            //埋点
            CloudTrackHelper.clickSwitchLoginTypeTrack(mProcessType.name());
        }
    }

    private void checkLoginEnable() {
        // Phone flows require MobileUtils.isMobilePhone to pass; account login needs at least 2
        // account and 6 password characters, so ab with 123456 enables the button while a with
        // 123456 does not.
        switch (mProcessType) {
            case VERIFY_CODE_LOGIN:
            case BIND_MOBILE:
            case CHANGE_BIND_MOBILE:
            case FORGET_PWD:
                String phoneNumber = mEtPhoneNumber.getText().toString();
                boolean isValid = MobileUtils.isMobilePhone(phoneNumber);
                mTvLogin.setEnabled(isValid);
                break;

            case ACCOUNT_LOGIN:
                String account = mEtAccount.getText().toString();
                String password = mEtPassword.getText().toString();
                mTvLogin.setEnabled(account.length() >= 2 && password.length() >= 6);
                break;

            default:
                break;
        }
    }

    private void initPrivacy() {
        // The finance variant uses the red checkbox selector; other builds keep the layout's
        // default style.
        if (CalneTorCloud.INSTANCE.isRobotFinance()) {
            //使用红色勾选框样式
            mCheckBox.setButtonDrawable(R.drawable.cloud_selector_checkbox_check_state_red);
        }
    }
}
