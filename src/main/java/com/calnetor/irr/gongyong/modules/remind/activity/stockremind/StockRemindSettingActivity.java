/*
 * Screen for setting up to three alerts on one listed stock: an upper price target, a lower price
 * target and a percentage change. On creation it injects the stock services and asks
 * RemindSwitchHelper whether a settings dialog must be shown first. Otherwise it resolves the
 * ticker from the intent to a stock, fetches its quote, and then requests any saved reminder for
 * that ticker. The quote data in mDataBean gates everything after that: display, input validation
 * and saving. Each switch enables its input field, each text watcher validates against the quote,
 * and the title bar's right button sends the add request.
 */
package com.calnetor.irr.gongyong.modules.remind.activity.stockremind;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.RemindInfosProto;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.common.RemindSwitchHelper;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.KeyBoardUtils;
import com.calnetor.irr.my.notification.common.wrapper.NotifyHintWrapper;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

/**
 * @Description 上市公司个股提醒设置
 */
public class StockRemindSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {
    
    /**
     * Assigned by ARouter injection in onCreate; checkRemind quits early while either service is
     * still null.
     */
    @Autowired
    IStockMarketService mMarketService;

    @Autowired
    IStockTableService mStockTableService;

    private DYTitleBar mTitleBar;
    //名称
    TextView mTvStockName;
    //价格
    TextView mTvStockPrice;
    //涨跌幅
    TextView mTvChangePac;
    //最高限价
    EditText mEtUpperStockPrice;
    SwitchCompat mSwitchUpperStockPrice;
    TextView mTvUpperPriceHint;
    //最低限价
    EditText mEtLowerStockPrice;
    SwitchCompat mSwitchLowerStockPrice;
    TextView mTvLowerPriceHint;
    //涨跌幅%
    EditText mEtChangePac;
    SwitchCompat mSwitchChangePac;
    TextView mTvChangePacHint;

    /**
     * Id of the saved reminder for this stock; it stays -1 when none exists, and the add request
     * then gets an empty id.
     */
    private long mId = -1;
    /**
     * First quote entry for the ticker; it stays null until the quote request succeeds, and the
     * watchers, init and save all do nothing while it is null.
     */
    private StockMarketBean.DataBean mDataBean;

    int mRedColor;
    int mGreenColor;
    private NotifyHintWrapper mNotifyHintWrapper;
    private RemindRequestManager mRequestManager;
    private RemindInfoService mInfoService;
    private RemindSwitchHelper mRemindSwitchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before checkRemind, because that method returns at once, without
        // showing a wait dialog, if the services are still unset.
        super.onCreate(savedInstanceState);
        setInnerContentView(getContentLayoutRes());
        ARouter.getInstance().inject(this);
        initView();
        mTitleBar = findViewById(R.id.titleBar);
        if (mTitleBar != null) {
            mTitleBar.setLeftButtonClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                finish();
            });
            // This right-hand title text is the only view that gets this activity as its click
            // listener, so any click that reaches onClick is a save.
            mTitleBar.getRightTextView().setText("保存");
            mTitleBar.getRightTextView().setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTitleBar.getRightTextView(), View.VISIBLE);
            mTitleBar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_B13));
            mTitleBar.getRightTextView().setOnClickListener(this);
        }
        // The wrapper is created here because onResume refreshes it each time the screen returns
        // to the foreground.
        mNotifyHintWrapper = new NotifyHintWrapper(getRootView());
        checkRemind();
    }

    private void initView(){
        mTvStockName = findViewById(R.id.tv_stockName);
        mTvStockPrice = findViewById(R.id.tv_stockPrice);
        mTvChangePac = findViewById(R.id.tv_changePac);
        mEtUpperStockPrice = findViewById(R.id.et_upper_stockPrice);
        mSwitchUpperStockPrice = findViewById(R.id.switch_upper_stockPrice);
        mTvUpperPriceHint = findViewById(R.id.tv_upper_price_hint);
        mEtLowerStockPrice = findViewById(R.id.et_lower_stockPrice);
        mSwitchLowerStockPrice = findViewById(R.id.switch_lower_stockPrice);
        mTvLowerPriceHint = findViewById(R.id.tv_lower_price_hint);
        mEtChangePac = findViewById(R.id.et_changePac);
        mSwitchChangePac = findViewById(R.id.switch_changePac);
        mTvChangePacHint = findViewById(R.id.tv_changePacHint);

        // Red marks a rising price and green a falling one; init applies them.
        mRedColor = ContextCompat.getColor(StockRemindSettingActivity.this, R.color.color_R7);
        mGreenColor = ContextCompat.getColor(StockRemindSettingActivity.this, R.color.color_G3);

        // The three watchers differ only in the type code they pass on: 100 upper price, 101 lower
        // price, 102 change percentage.
        mEtUpperStockPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onAfterTextChanged1(editable);
            }
        });

        mEtLowerStockPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onAfterTextChanged2(editable);
            }
        });

        mEtChangePac.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onAfterTextChanged3(editable);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNotifyHintWrapper.refreshNotifyStatus();
    }

    /**
     * Runs two steps in order: first the reminder-setting check with code 3, then a stock lookup
     * chained through flatMap into a quote request built from the stock's code, market and type.
     * When the check returns true, the settings dialog is shown and the activity finishes once it
     * is dismissed. A failure at either step hides the wait dialog and shows its own toast.
     */
    private void checkRemind() {
        if (mMarketService == null || mStockTableService == null) {
            return;
        }
        // The ticker comes only from the "tickerCode" intent extra and is passed unchanged to the
        // stock lookup.
        String ticker = getIntent().getStringExtra("tickerCode");
        showWaitDialog("");
        mRemindSwitchHelper = new RemindSwitchHelper(this);
        // Errors from the setting check hide the wait dialog and are reported to the user.
        mRemindSwitchHelper.checkSettingRemind(3)
            .compose(bindToLifecycle())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(new NextErrorObserver<Boolean>() {
                @Override
                public void onNext(@NonNull Boolean isRemind) {
                    if (isRemind) {
                        mRemindSwitchHelper.showSettingDialog()
                            .setOnDismissListener(dialog -> finish());
                    } else {
                        mStockTableService.queryStockObservable(ticker, null)
                            .flatMap(stock -> {
                                RequestBody.AssetsBean assetsBean = new RequestBody.AssetsBean();
                                assetsBean.setCode(stock.getCode());
                                assetsBean.setMarket(stock.getMarket());
                                assetsBean.setMarketType(stock.getType());
                                return mMarketService.getTickerMarket(assetsBean);
                            })
                            .compose(RxJavaUtils.observableIoToMain())
                            .compose(bindToLifecycle())
                            .subscribe(new DisposableObserver<StockMarketBean>() {
                                @Override
                                public void onNext(@NonNull StockMarketBean bean) {
                                    if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
                                        // Only the first data entry is used; an empty list takes
                                        // the onError path below.
                                        mDataBean = bean.getData().get(0);
                                        hideWaitDialog();
                                        init();
                                    } else {
                                        onError(new Throwable(bean.getMessage()));
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    hideWaitDialog();
                                    ToastUtils.showShortToastSafe(StockRemindSettingActivity.this, "获取行情失败");
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    hideWaitDialog();
                    ToastUtils.showShortToastSafe(StockRemindSettingActivity.this, "获取提醒设置失败");
                }
            });
    }

    /**
     * Percent change arrives as a fraction and is shown multiplied by 100: 0.0123 is displayed
     * from 1.23, with a "+" prefix and red for a gain. A negative value turns the text green. Zero
     * keeps the default colors.
     */
    private void init() {
        if (mDataBean != null) {
            mTvStockName.setText(mDataBean.getShortNM());
            double lastPrice = mDataBean.getLastPrice();
            double changePct = mDataBean.getChangePct();
            mTvStockPrice.setText(String.valueOf(lastPrice));
            mTvChangePac.setText(GlobalUtil.dF(changePct * 100) + "%");
            if (changePct > 0) {
                mTvStockPrice.setTextColor(mRedColor);
                mTvChangePac.setTextColor(mRedColor);
                mTvChangePac.setText("+" + GlobalUtil.dF(changePct * 100) + "%");
            } else if (changePct < 0) {
                mTvStockPrice.setTextColor(mGreenColor);
                mTvChangePac.setTextColor(mGreenColor);
            }
            // Switch listeners are attached only now, after the quote exists. A switch toggled
            // earlier therefore does not enable its field.
            mSwitchUpperStockPrice.setOnCheckedChangeListener(this);
            mSwitchLowerStockPrice.setOnCheckedChangeListener(this);
            mSwitchChangePac.setOnCheckedChangeListener(this);

            // The fields start disabled and are enabled only through their switches in
            // onCheckedChanged.
            mEtUpperStockPrice.setEnabled(false);
            mEtLowerStockPrice.setEnabled(false);
            mEtChangePac.setEnabled(false);

            // The saved-reminder lookup answers asynchronously through networkFinished under the
            // key "/reminders/stock/get".
            getRequestManager().getStockPriceRemindInfo(mDataBean.getTicker(), this, this, this);
        }
    }

    @Override
    public void networkFinished(String key, BaseBusinessProcess process, int status, String message) {
        // Only a positive status is handled. Failures and unknown keys are ignored without any
        // message.
        if (status > 0) {
            if ("/reminders/stock/get".equals(key) && process != null) {
                // The parsed reply is read from the same RemindInfoService instance that
                // initService hands to the base class.
                RemindInfosProto.StockRemindInfo remindInfo = mInfoService.getStockRemindInfo();
                if (remindInfo != null && remindInfo.hasRid()) {
                    mId = remindInfo.getRid();
                    double sellTargetPrice = remindInfo.getSellTargetPrice();
                    double buyTargetPrice = remindInfo.getBuyTargetPrice();
                    double changePac = remindInfo.getPriceRange();
                    // A value of 0 or less means that alert is off, so its switch stays unchecked
                    // and its field stays empty.
                    if (sellTargetPrice > 0) {
                        // The switch is checked before the text is set. The check fires
                        // onCheckedChanged, which enables the field and focuses it. Setting the
                        // text then runs the watcher, which validates the restored value against
                        // the current price.
                        mSwitchUpperStockPrice.setChecked(true);
                        mEtUpperStockPrice.setText(String.valueOf(sellTargetPrice));
                        mEtUpperStockPrice.setSelection(mEtUpperStockPrice.getText().length());

                    }
                    if (buyTargetPrice > 0) {
                        mSwitchLowerStockPrice.setChecked(true);
                        mEtLowerStockPrice.setText(String.valueOf(buyTargetPrice));
                        mEtLowerStockPrice.setSelection(mEtLowerStockPrice.getText().length());
                    }
                    if (changePac > 0) {
                        mSwitchChangePac.setChecked(true);
                        mEtChangePac.setText(String.valueOf(changePac));
                        mEtChangePac.setSelection(mEtChangePac.getText().length());
                    }
                }

            } else if ("/reminders/stock/add".equals(key)) {
                ToastUtils.showShortToastSafe(this, "设置成功");
                finish();
            }
        }
    }

    /**
     * Created lazily so that repeated calls return one instance, which networkFinished later reads
     * from.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mInfoService == null) {
            mInfoService = new RemindInfoService();
        }
        return mInfoService;
    }

    private int getContentLayoutRes() {
        return R.layout.activity_stock_remind;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        VdsAgent.onCheckedChanged(this, compoundButton, b);
        int id = compoundButton.getId();
        if (id == R.id.switch_upper_stockPrice) {
            // Switching off clears the text. The watcher then returns early on the empty string,
            // so the hint it just hid stays hidden.
            mEtUpperStockPrice.setEnabled(b);
            if (b) {
                mEtUpperStockPrice.requestFocus();
                KeyBoardUtils.openKeybord(mEtUpperStockPrice, this);
            } else {
                mTvUpperPriceHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvUpperPriceHint, View.GONE);
                mEtUpperStockPrice.setText("");
            }
        } else if (id == R.id.switch_lower_stockPrice) {
            mEtLowerStockPrice.setEnabled(b);
            if (b) {
                mEtLowerStockPrice.requestFocus();
                KeyBoardUtils.openKeybord(mEtLowerStockPrice, this);
            } else {
                mTvLowerPriceHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvLowerPriceHint, View.GONE);
                mEtLowerStockPrice.setText("");
            }
        } else if (id == R.id.switch_changePac) {
            mEtChangePac.setEnabled(b);
            if (b) {
                mEtChangePac.requestFocus();
                KeyBoardUtils.openKeybord(mEtChangePac, this);
            } else {
                mTvChangePacHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvChangePacHint, View.GONE);
                mEtChangePac.setText("");
            }
        }
    }
    /**
     * The codes must match the cases in refreshLimitEditText's switch; an unmatched code leaves
     * the hint unchanged.
     */
    void onAfterTextChanged1(Editable editable) {
        refreshLimitEditText(editable, mEtUpperStockPrice, mTvUpperPriceHint, 100);
    }

    void onAfterTextChanged2(Editable editable) {
        refreshLimitEditText(editable, mEtLowerStockPrice, mTvLowerPriceHint, 101);
    }

    void onAfterTextChanged3(Editable editable) {
        refreshLimitEditText(editable, mEtChangePac, mTvChangePacHint, 102);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        saveRemind();
    }

    /**
     * All three checks run before the combined test, so every failing field shows its toast.
     * Fields whose switch is off are sent as 0. Mode is 1 if any switch is on and 0 if none is. An
     * existing reminder's id goes as text, for example 57 becomes "57". A parse failure is caught
     * and nothing is sent.
     */
    private void saveRemind() {
        if (mDataBean == null) {
            return;
        }

        boolean upperPass = judgeInput(mSwitchUpperStockPrice, mEtUpperStockPrice, mTvUpperPriceHint);
        boolean lowerPass = judgeInput(mSwitchLowerStockPrice, mEtLowerStockPrice, mTvLowerPriceHint);
        boolean changePacPass = judgeInput(mSwitchChangePac, mEtChangePac, mTvChangePacHint);
        if (!upperPass || !lowerPass || !changePacPass) {
            return;
        }

        try {
            double upper = mSwitchUpperStockPrice.isChecked()? Double.parseDouble(mEtUpperStockPrice.getText().toString().trim()) : 0;
            double low = mSwitchLowerStockPrice.isChecked()? Double.parseDouble(mEtLowerStockPrice.getText().toString().trim()) : 0;
            double changePac = mSwitchChangePac.isChecked()? Double.parseDouble(mEtChangePac.getText().toString().trim()) : 0;
            int mode = mSwitchUpperStockPrice.isChecked() || mSwitchLowerStockPrice.isChecked() || mSwitchChangePac.isChecked() ? 1 :0;
            getRequestManager().sendAddStockPriceRemindRequest(mId >= 0 ? mId + "" : "", mDataBean.getShortNM()
                , mDataBean.getTicker(), mode, changePac, low, upper
                , this, this, this);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * A field whose switch is off always passes. A field whose switch is on fails when its text is
     * blank or its hint is visible, meaning the last watcher check rejected the value.
     */
    private boolean judgeInput(SwitchCompat switchCompat, EditText editText, TextView hintTv) {
        boolean result = true;
        if (switchCompat.isChecked()) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showShortToastSafe(StockRemindSettingActivity.this, "提醒功能打开，设置内容不能为空");
                return false;
            }
            result = result && hintTv.getVisibility() != View.VISIBLE;
            if (!result) {
                ToastUtils.showShortToastSafe(StockRemindSettingActivity.this, "设置内容不符合");
            }
        }

        return result;
    }

    //输入限制
    private void refreshLimitEditText(Editable editable, EditText editText, TextView hintTv, int type) {

        // Before the quote arrives there is no price to compare with, so input passes unchecked.
        if (mDataBean == null) {
            return;
        }
        try {
            String text = editable.toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            int len = text.length();
            // Strips one leading zero when the second character is not a decimal point: "05"
            // becomes "5" and "00" becomes "0", while "0.5" is kept.
            if (len > 1 && ((text.charAt(0) == '0' && text.charAt(1) == '0')
                || (text.charAt(0) == '0' && text.charAt(1) != '.'))) {
                editable.replace(0, 1, "");
            }

            int pointIndex = text.indexOf('.');
            // A leading point gets a zero in front, so ".5" becomes "0.5" and the cursor moves to
            // the end.
            if (pointIndex == 0) {
                text = "0" + text;
                editText.setText(text);
                editText.setSelection(text.length());
            }
            // Keeps at most two decimals. For "12.345", pointIndex is 2 and decimalLen is 6 - 2 -
            // 1 = 3, so characters from index 5 on are deleted, leaving "12.34". When there is no
            // point, pointIndex is -1 and the check is skipped.
            int decimalLen = text.length() - pointIndex - 1;
            if (pointIndex > -1 && decimalLen > 2) {
                editable.delete(text.indexOf('.') + 3, text.length());
            }

            // A value such as "12." parses as 12.0. Any parse failure is caught below and leaves
            // the hint as it was.
            double inputPrice = Double.parseDouble(text);
            int visibility;
            switch (type) {
                case 100: //最高限价
                    // The upper target must be above the current price. With a last price of
                    // 10.00, an input of 9.5 or 10 shows the hint and 10.01 hides it.
                    visibility = inputPrice <= mDataBean.getLastPrice() ? View.VISIBLE : View.GONE;
                    hintTv.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(hintTv, visibility);
                    break;
                case 101:// 最低限价
                    // The lower target must be below the current price, so an input at or above it
                    // shows the hint.
                    visibility = inputPrice >= mDataBean.getLastPrice() ? View.VISIBLE : View.GONE;
                    hintTv.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(hintTv, visibility);
                    break;
                case 103:
                case 102: //涨跌幅
                    // Change percentages above 10 show the hint; 10 itself is accepted.
                    visibility = inputPrice > 10 ? View.VISIBLE : View.GONE;
                    hintTv.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(hintTv, visibility);
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Every exit passes through here, whether the back button, the dialog dismissal or a
        // successful save, so the soft keyboard opened for a field is always hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();

    }

    /**
     * Created on first use and reused for both the lookup and the add request.
     */
    public RemindRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new RemindRequestManager();
        }
        return mRequestManager;
    }
}
