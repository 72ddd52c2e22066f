/*
 * Builds and edits a price alert for one stock. The user picks a stock through the search entry
 * view or SearchActivity, chooses a price or a percent-change trigger with the segmented group,
 * and enables an upper and a lower bound with two switches. Each edit of a bound field is checked
 * against the stock's last price, explained in a hint popup, and handed to the Presenter, which
 * holds the rule being edited. Picking a stock resets the form and asks the presenter for saved
 * rules, and onRemindList switches the form to update mode when a rule for that ticker and market
 * exists. The create button calls createRemind or updateRemind depending on the presenter's state,
 * and a success clears the form and notifies the host activity.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.SegmentedGroup;
import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.iia.module_common.view.textview.DecimalDigitsInputFilter;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.setting.priceremind.search.SearchActivity;
import com.calnetor.iia.robotmarket.setting.priceremind.view.StockSearchEntranceView;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host activity must implement OnFragmentInteractionListener, which is told after each
 * successful create or update. Throughout, the presenter's upState and downState values 1 and 2
 * are paired with the price and the change radio buttons respectively.
 */
@PageTracking(moduleId = 6, pageId = 5, pageName = "到价提醒")
public class RemindCreationFragment extends BaseFragment implements IContract.IView
        , SwitchButton.OnCheckedChangeListener
        , RadioGroup.OnCheckedChangeListener {

    /**
     * Request code for SearchActivity; onActivityResult only reads a picked stock when the result
     * carries this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 17;
    ImageView mImgDesc;
    StockSearchEntranceView mViewSearch;
    RadioButton mRbPrice;
    RadioButton mRbChange;
    SegmentedGroup mSgGroup;
    TextView mTvTitleUpTo;
    TextView mTvUpToUnit;
    EditText mEtUpTo;
    SwitchButton mSwitchUpTo;
    TextView mTvTitleDownTo;
    TextView mTvDownToUnit;
    EditText mEtDownTo;
    SwitchButton mSwitchDownTo;
    TextView mTvCreate;

    /**
     * Resolved from Utils.getContext() when the fragment is constructed, before it is attached; R1
     * colors rejected-input hints and H8 colors accepted ones.
     */
    int mColorR1 = ContextCompat.getColor(Utils.getContext(), R.color.color_R1);
    int mColorH8 = ContextCompat.getColor(Utils.getContext(), R.color.color_H8);
    /**
     * Owns the rule being edited; its upState and downState, stored values and creation flag drive
     * both the form and the submit path.
     */
    private Presenter mPresenter;

    /**
     * Bundle keys for newInstance; the market key is also the extra read back from the
     * SearchActivity result.
     */
    private static final String ARG_STOCK_MARKET = "market";
    private static final String ARG_STOCK_TICKER = "ticker";
    /**
     * Stock currently shown; onRemindList matches saved rules against this pair, and
     * clearSettingParams sets both to null.
     */
    private String mTicker;
    private String mMarket;

    private OnFragmentInteractionListener mListener;
    private HintPopupWindow mUpHintPopup;
    private HintPopupWindow mDownHintPopup;

    private KeyboardStatusDetector mKeyboardStatusDetector;

    /**
     * When false, the next text change of that field keeps its popup hidden, and every processed
     * change sets it back to true. Code that fills a field itself lowers the flag first, so
     * programmatic text opens no popup while the user's next keystroke does.
     */
    private boolean mIsShowUpHint = true;
    private boolean mIsShowDownHint = true;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    public RemindCreationFragment() {
    }

    /**
     * The ticker and market passed here are read back in onViewCreated; if both are non-empty the
     * form loads that stock at once.
     */
    public static RemindCreationFragment newInstance(String ticker, String market) {
        Bundle args = new Bundle();
        args.putString(ARG_STOCK_MARKET, market);
        args.putString(ARG_STOCK_TICKER, ticker);
        RemindCreationFragment fragment = new RemindCreationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_fragment_price_remind_orderbychange;
    }

    /**
     * Binds views, wires touch, text and click handlers, loads the stock from the arguments, then
     * resets to creation state. The three checked-change listeners are registered only after
     * initCreateStateView, so its setChecked calls during setup do not reach updateTriggerView or
     * updateSwitchView through this fragment.
     */
    @Override
    protected void onViewCreated(View view) {
        mImgDesc = view.findViewById(R.id.img_desc);
        mViewSearch = view.findViewById(R.id.view_search);
        mRbPrice = view.findViewById(R.id.rb_price);
        mRbChange = view.findViewById(R.id.rb_change);
        mSgGroup = view.findViewById(R.id.sg_group);
        mTvTitleUpTo = view.findViewById(R.id.tv_title_up_to);
        mTvUpToUnit = view.findViewById(R.id.tv_up_to_unit);
        mEtUpTo = view.findViewById(R.id.et_up_to);
        mSwitchUpTo = view.findViewById(R.id.switch_up_to);
        mTvTitleDownTo = view.findViewById(R.id.tv_title_down_to);
        mTvDownToUnit = view.findViewById(R.id.tv_down_to_unit);
        mEtDownTo = view.findViewById(R.id.et_down_to);
        mSwitchDownTo = view.findViewById(R.id.switch_down_to);
        mTvCreate = view.findViewById(R.id.tv_btn_create);

        mTvCreate.setOnClickListener(v -> onCreateRemind());

        // Touches on the fields and switches go through onTouch, which opens the search screen
        // while no stock is selected.
        mEtUpTo.setOnTouchListener(this::onTouch);
        mSwitchUpTo.setOnTouchListener(this::onTouch);

        mEtDownTo.setOnTouchListener(this::onTouch);
        mSwitchDownTo.setOnTouchListener(this::onTouch);

        mEtUpTo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation runs after each edit; the handler may delete a character from this
                // same Editable.
                onUpToTextChanged(editable);
            }
        });

        mEtDownTo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onDownToTextChanged(editable);
            }
        });

        // Arguments are read before setStockInfo below needs mTicker and mMarket.
        if (getArguments() != null) {
            mTicker = getArguments().getString(ARG_STOCK_TICKER);
            mMarket = getArguments().getString(ARG_STOCK_MARKET);
        }

        // An existing presenter is kept, so if onViewCreated runs again on this instance the
        // loaded rule survives.
        if (mPresenter == null) {
            mPresenter = new Presenter(this);
        }

        mViewSearch.setLifecycleTransformer(bindToLifecycle());

        // Both ticker and market are needed to load a stock; otherwise the search view stays empty
        // and the form stays in creation state.
        if (!TextUtils.isEmpty(mTicker) && !TextUtils.isEmpty(mMarket)) {
            setStockInfo();
        }

        // Tapping the search entry opens SearchActivity; the pick comes back through
        // onActivityResult with REQUEST_CODE.
        mViewSearch.setOnSearchClickListener(v -> {
            startActivityForResult(new Intent(getContext(), SearchActivity.class), REQUEST_CODE);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(6).setPageId(5).setName("股票名称代码输入").setClickId(0).build());
        });

        // throttleFirst lets through only the first click in each 500 ms window, and tracking is
        // logged after the throttle, so only accepted clicks are counted. For example, taps at 0,
        // 200 and 600 ms submit at 0 and at 600.
        RxView.clicks(mTvCreate).throttleFirst(500, TimeUnit.MILLISECONDS).doOnNext(o -> {
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(6).setPageId(5).setName("创建提醒").setClickId(4).build());
        }).subscribe(o -> {
            if (mViewSearch.isStockSelected()) {
                String ticker = mViewSearch.getDataBean().getTicker();
                String ectch = mViewSearch.getDataBean().getExchangeCD();
                // The presenter decides between creating a new rule and updating the one loaded by
                // onRemindList.
                if (mPresenter.isCreationState()) {
                    mPresenter.createRemind(ticker, ectch);
                } else {
                    mPresenter.updateRemind(ticker, ectch);
                }
            } else {
                ToastUtils.showShortToast(getContext(), "请先选择一支股票！");
            }
        });

        // 创建态UI
        initCreateStateView();

        mSgGroup.setOnCheckedChangeListener(this);
        mSwitchUpTo.setOnCheckedChangeListener(this);
        mSwitchDownTo.setOnCheckedChangeListener(this);


        // While the soft keyboard shows, the description image is hidden, and both popups are
        // dismissed on every change in either direction.
        mKeyboardStatusDetector = new KeyboardStatusDetector().registerView(view).setVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                mImgDesc.setVisibility(visible ? View.GONE : View.VISIBLE);
                hidePopupWindows();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration on the content view in onViewCreated.
        mKeyboardStatusDetector.unregister();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // No null check here: initCreateStateView creates both popups during onViewCreated, before
        // the fragment can pause.
        mUpHintPopup.dismiss();
        mDownHintPopup.dismiss();
        super.onPause();
    }


    /**
     * Null-checked dismissal of both popups, used when the page turns invisible and when the
     * keyboard shows or hides.
     */
    private void hidePopupWindows() {
        if (mUpHintPopup != null) {
            mUpHintPopup.dismiss();
        }

        if (mDownHintPopup != null) {
            mDownHintPopup.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement the listener, since
        // the success callbacks report to it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "必须实现OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Resets the form to creation state: price trigger, both bounds off and empty with units
     * hidden, popups closed, and the button labeled for creating. Popups are created on the first
     * call and reused afterwards, and the DecimalDigitsInputFilter is reapplied on each reset.
     */
    private void initCreateStateView() {
        mRbPrice.setChecked(true);
        mRbChange.setChecked(false);
        mSwitchUpTo.setChecked(false);
        mSwitchDownTo.setChecked(false);

        if (mUpHintPopup == null) {
            mUpHintPopup = new HintPopupWindow(getContext());
        } else {
            mUpHintPopup.dismiss();
        }

        if (mDownHintPopup == null) {
            mDownHintPopup = new HintPopupWindow(getContext());
        } else {
            mDownHintPopup.dismiss();
        }

        mTvUpToUnit.setVisibility(View.GONE);
        mTvDownToUnit.setVisibility(View.GONE);
        // The switches were turned off just above, so the empty-text branch of each watcher only
        // dismisses its popup and leaves the presenter's values untouched.
        mEtUpTo.setText(null);
        mEtDownTo.setText(null);
        mEtUpTo.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mEtDownTo.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        mTvCreate.setText("创建提醒");
    }

    /**
     * Same submit logic as the throttled subscriber in onViewCreated, without throttling or
     * tracking; with no stock selected it only shows a toast.
     */
    public void onCreateRemind() {
        if (mViewSearch.isStockSelected()) {
            String ticker = mViewSearch.getDataBean().getTicker();
            String ectch = mViewSearch.getDataBean().getExchangeCD();
            if (mPresenter.isCreationState()) {
                mPresenter.createRemind(ticker, ectch);
            } else {
                mPresenter.updateRemind(ticker, ectch);
            }
        } else {
            ToastUtils.showShortToast(getContext(), "请先选择一支股票！");
        }
    }

    /**
     * Closes both popups when the page becomes invisible; onVisible below does nothing.
     */
    @Override
    protected void onInvisible() {
        hidePopupWindows();
    }

    @Override
    protected void onVisible(boolean firstLoad) {

    }

    /**
     * Switching trigger mode empties both fields and relabels titles, hints and units for price
     * (currency) or change (percent). Each switch is then set to whether the presenter's stored
     * state for that side belongs to the newly chosen mode. For example, with upState 2 and price
     * chosen, an up switch that is on is turned off; choosing change afterwards turns it back on.
     */
    private void updateTriggerView(int id) {
        // Clearing runs the empty-text branch of each watcher, which zeroes that side in the
        // presenter only when its switch is on and its state already matches the newly checked
        // radio button.
        mEtUpTo.setText(null);
        mEtDownTo.setText(null);

        if (id == R.id.rb_price) {
            // Lowered so the next programmatic text change on each field does not open a popup.
            mIsShowUpHint = false;
            mIsShowDownHint = false;
            mTvTitleUpTo.setText(R.string.price_remind_over);
            mTvTitleDownTo.setText(R.string.price_remind_below);

            mEtUpTo.setHint("请输入价格");
            mEtDownTo.setHint("请输入价格");
            mTvUpToUnit.setText("元");
            mTvDownToUnit.setText("元");

            if (mSwitchUpTo.isChecked()) {
                if (mPresenter.upState() != 1) {
                    mSwitchUpTo.setChecked(false);
                }
            } else {
                if (mPresenter.upState() == 1)
                    mSwitchUpTo.setChecked(true);
            }

            if (mSwitchDownTo.isChecked()) {
                if (mPresenter.downState() != 1) {
                    mSwitchDownTo.setChecked(false);
                }
            } else {
                if (mPresenter.downState() == 1)
                    mSwitchDownTo.setChecked(true);
            }

        } else if (id == R.id.rb_change) {
            mIsShowUpHint = false;
            mIsShowDownHint = false;
            mTvTitleUpTo.setText(R.string.change_remind_over);
            mTvTitleDownTo.setText(R.string.change_remind_below);

            mEtUpTo.setHint("请输入幅度");
            mEtDownTo.setHint("请输入幅度");
            mTvUpToUnit.setText("%");
            mTvDownToUnit.setText("%");

            if (mSwitchUpTo.isChecked()) {
                if (mPresenter.upState() != 2) {
                    mSwitchUpTo.setChecked(false);
                }
            } else {
                if (mPresenter.upState() == 2)
                    mSwitchUpTo.setChecked(true);
            }
            if (mSwitchDownTo.isChecked()) {
                if (mPresenter.downState() != 2) {
                    mSwitchDownTo.setChecked(false);
                }
            } else {
                if (mPresenter.downState() == 2)
                    mSwitchDownTo.setChecked(true);
            }
        }

    }

    /**
     * Reacts to a bound switch. Turning it on fills the field from the presenter only when the
     * stored state matches the checked mode (cp for price or cr times 100 for change on the up
     * side, fp or fr on the down side), focusing it with the cursor at the end; otherwise the
     * field is left as it is. Turning it off empties and unfocuses the field and hides the unit.
     */
    private void updateSwitchView(SwitchButton switchButton) {
        int id = switchButton.getId();
        if (id == R.id.switch_up_to) {
            mIsShowUpHint = false;
            if (switchButton.isChecked()) {
                if (mPresenter.upState() == 1 && mRbPrice.isChecked()) {
                    String price = getFormattedString(mPresenter.getRemindModel().getCp());
                    mEtUpTo.setText(price);
                    mEtUpTo.requestFocus();
                    mEtUpTo.setSelection(price != null ? price.length() : 0);
                    mTvUpToUnit.setVisibility(View.VISIBLE);
                } else if (mPresenter.upState() == 2 && mRbChange.isChecked()) {
                    // cr is kept as a fraction and shown as a percent: 0.05 becomes about 5, which
                    // onUpToTextChanged divides by 100 again.
                    String price = getFormattedString(mPresenter.getRemindModel().getCr() * 100f);
                    mEtUpTo.setText(price);
                    mEtUpTo.requestFocus();
                    mEtUpTo.setSelection(price != null ? price.length() : 0);
                    mTvUpToUnit.setVisibility(View.VISIBLE);
                }
            } else {
                mEtUpTo.setText(null);
                mEtUpTo.clearFocus();
                mTvUpToUnit.setVisibility(View.GONE);
            }
        }

        if (id == R.id.switch_down_to) {
            mIsShowDownHint = false;
            if (switchButton.isChecked()) {
                if (mPresenter.downState() == 1 && mRbPrice.isChecked()) {
                    String price = getFormattedString(mPresenter.getRemindModel().getFp());
                    mEtDownTo.setText(price);
                    mEtDownTo.requestFocus();
                    mEtDownTo.setSelection(price != null ? price.length() : 0);
                    mTvDownToUnit.setVisibility(View.VISIBLE);
                } else if (mPresenter.downState() == 2 && mRbChange.isChecked()) {
                    String price = getFormattedString(mPresenter.getRemindModel().getFr() * 100f);
                    mEtDownTo.setText(price);
                    mEtDownTo.requestFocus();
                    mEtDownTo.setSelection(price != null ? price.length() : 0);
                    mTvDownToUnit.setVisibility(View.VISIBLE);
                }
            } else {
                mEtDownTo.setText(null);
                mEtDownTo.clearFocus();
                mTvDownToUnit.setVisibility(View.GONE);
            }
        }

        // The button is only disabled here; it is enabled by a valid entry in either text watcher.
        if (!mSwitchUpTo.isChecked() && !mSwitchDownTo.isChecked()) {
            mTvCreate.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked stock is read from the "ticker" and "market" extras, then setStockInfo resets
        // the form and reloads saved rules for it; super is called in every case.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mTicker = data.getStringExtra("ticker");
            mMarket = data.getStringExtra(ARG_STOCK_MARKET);
            setStockInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        updateSwitchView(view);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateTriggerView(checkedId);
        // Any id other than the price button counts as the change mode for tracking.
        int info = checkedId == R.id.rb_price ? 0 : 1;
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(6).setPageId(5).setName("触发方式").setClickId(1).setInfo(info==0?"按股价":"按涨跌幅").build());
    }

    /**
     * Logs a tracking click on each ACTION_DOWN, with click id 2 for the up field or switch and 3
     * for any other view. Without a selected stock, a touch on any of the four views opens
     * SearchActivity and returns true, consuming the event so the field or switch does not react.
     * With a stock, touching a field turns on its switch and shows its unit. Returning false
     * otherwise lets the view handle the touch normally.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(6).setPageId(5).setName((id==R.id.et_up_to || id==R.id.switch_up_to)?"股价涨到/涨幅":"股价跌到/涨幅")
                    .setClickId((id==R.id.et_up_to || id==R.id.switch_up_to)?2:3).build());

            if (!mViewSearch.isStockSelected()) {
                if (id == R.id.et_up_to || id == R.id.switch_up_to
                        || id == R.id.et_down_to || id == R.id.switch_down_to) {
                    startActivityForResult(new Intent(getContext(), SearchActivity.class), REQUEST_CODE);
                    return true;
                }
            } else {
                if (id == R.id.et_up_to) {
                    mSwitchUpTo.setChecked(true);
                    mTvUpToUnit.setVisibility(View.VISIBLE);
                    mEtUpTo.requestFocus();
                } else if (id == R.id.et_down_to) {
                    mSwitchDownTo.setChecked(true);
                    mTvDownToUnit.setVisibility(View.VISIBLE);
                    mEtDownTo.requestFocus();
                }
            }
        }
        return false;
    }


    /**
     * Validates the upper bound on each edit and pushes a valid one to the presenter. Price mode
     * needs a value strictly above lastPrice and at most 20 times it, stored with setPriceUp;
     * change mode reads a percent whose rate must be above 0 and at most 0.1, stored as target
     * price and rate with setChangeUp. Rejected input disables the create button and shows an
     * R1-colored hint; accepted input enables it and shows the derived change or target price.
     */
    void onUpToTextChanged(Editable editable) {
        if (editable == null || editable.length() == 0 || mViewSearch.getDataBean() == null
                || TextUtils.equals(".", editable.toString())) {
            mUpHintPopup.dismiss();
            // A bound of the shown mode that the user empties is dropped, so it is not submitted.
            if (mSwitchUpTo.isChecked() && mPresenter.upState() == (mRbPrice.isChecked() ? 1 : 2)) {
                mPresenter.setChangeUp(0f, 0f);
                mTvCreate.setEnabled(false);
            }
            return;
        }

        // length holds the index of the decimal point, or -1 without one. Only one character past
        // two decimals is removed: for "12.345" the point is at 2 and 6 - 2 = 4 > 3, so index 5 is
        // deleted, leaving "12.34". The delete runs this watcher again with the trimmed text; a
        // leading point at index 0 is not trimmed.
        int length = editable.toString().indexOf(".");
        final int count = 2;
        if (length > 0 && editable.toString().length() - length > count + 1) {
            editable.delete(length + count + 1, length + count + 2);
        }

        // With no last price nothing can be compared, so the method returns without changing the
        // presenter, the button or the hint flag.
        float lastPrice = (float) mViewSearch.getDataBean().getLastPrice();
        if (lastPrice == 0) {
            mUpHintPopup.dismiss();
            mTvUpToUnit.setVisibility(View.GONE);
            return;
        }

        // The popup is shown or dismissed before its text is set below, so a shown popup receives
        // the new hint on this same pass.
        if (mIsShowUpHint) {
            mUpHintPopup.showPopupWindow(mEtUpTo);
        } else {
            mUpHintPopup.dismiss();
        }

        SpannableStringBuilder builder;

        if (mRbPrice.isChecked()) {
            float value = Float.parseFloat(editable.toString());
            float rate;
            if (value <= lastPrice) {
                builder = getHintStringBuilder("必须高于现价", mColorR1);

                mUpHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mUpHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else if (value > 20 * lastPrice) {
                builder = getHintStringBuilder("不得高于现价的20倍", mColorR1);

                mUpHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mUpHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else {
                // Multiplying and dividing by 100 cancel, so rate is the fractional rise: last
                // price 10 and value 12 give 0.2.
                rate = (value - lastPrice) * 100 / lastPrice / 100;

                String hint = String.format("涨幅 %s", NumberFormatUtils.number2StringWithPercent(rate));
                builder = getHintStringBuilder(hint, mColorH8);

                mUpHintPopup.setBackground(R.drawable.robotmarket_stare_zf_bg);
                mUpHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(true);

                mPresenter.setPriceUp(value);
            }

        } else {
            float value = Float.parseFloat(editable.toString());
            // The field holds a percent: 5 gives rate 0.05, within the 0.1 limit, and with last
            // price 10 a target of 10 * 1.05 = 10.5 is stored together with the rate.
            float rate = value / 100;
            float price;
            if (rate <= 0) {
                builder = getHintStringBuilder("必须为正数", mColorR1);

                mUpHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mUpHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else if (rate > 0.1f) {
                builder = getHintStringBuilder("不得高于现价的10%", mColorR1);

                mUpHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mUpHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else {
                price = lastPrice * (1.0f + rate);
                String hint = String.format("目标价 %s 元", NumberFormatUtils.number2StringWithUnit(price));
                builder = getHintStringBuilder(hint, mColorH8);

                mUpHintPopup.setBackground(R.drawable.robotmarket_stare_zf_bg);
                mUpHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(true);
                mPresenter.setChangeUp(price, rate);
            }
        }
        // Set after every processed edit, so only the first edit following a programmatic fill
        // stays silent.
        mIsShowUpHint = true;

    }

    /**
     * Lower-bound counterpart of onUpToTextChanged. Price mode needs a value below lastPrice and
     * not negative, stored with setPriceDown; change mode reads a positive percent of at most 10
     * and stores lastPrice * (1 - rate) with setChangeDown. The early return, decimal trimming,
     * last-price check and hint-flag handling match the upper side.
     */
    void onDownToTextChanged(Editable editable) {
        if (editable == null || editable.length() == 0 || mViewSearch.getDataBean() == null
                || TextUtils.equals(".", editable.toString())) {
            mDownHintPopup.dismiss();
            // A bound of the shown mode that the user empties is dropped, so it is not submitted.
            if (mSwitchDownTo.isChecked() && mPresenter.downState() == (mRbPrice.isChecked() ? 1 : 2)) {
                mPresenter.setChangeDown(0f, 0f);
                mTvCreate.setEnabled(false);
            }
            return;
        }

        int length = editable.toString().indexOf(".");
        final int count = 2;
        if (length > 0 && editable.toString().length() - length > count + 1) {
            editable.delete(length + count + 1, length + count + 2);
        }

        float lastPrice = (float) mViewSearch.getDataBean().getLastPrice();
        if (lastPrice == 0) {
            mDownHintPopup.dismiss();
            mTvDownToUnit.setVisibility(View.GONE);
            return;
        }

        if (mIsShowDownHint) {
            mDownHintPopup.showPopupWindow(mEtDownTo);
        } else {
            mDownHintPopup.dismiss();
        }

        SpannableStringBuilder builder;

        if (mRbPrice.isChecked()) {
            float value = Float.parseFloat(editable.toString());
            float rate;
            // Checked before the negative test, so a value at or above lastPrice always reports
            // this message first.
            if (value >= lastPrice) {
                builder = getHintStringBuilder("必须低于现价", mColorR1);

                mDownHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mDownHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else if (value < 0) {
                builder = getHintStringBuilder("股价不得小于0", mColorR1);

                mDownHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mDownHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else {
                // Rate is negative here: last price 10 and value 8 give -0.2.
                rate = (value - lastPrice) * 100 / lastPrice / 100;

                String hint = String.format("跌幅 %s", NumberFormatUtils.number2StringWithPercent(rate));
                builder = getHintStringBuilder(hint, mColorH8);

                mDownHintPopup.setBackground(R.drawable.robotmarket_stare_zf_bg);
                mDownHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(true);
                mPresenter.setPriceDown(value);
            }

        } else {
            float value = Float.parseFloat(editable.toString());
            float rate = value / 100;
            float price;
            if (rate <= 0) {
                builder = getHintStringBuilder("必须为正数", mColorR1);

                mDownHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mDownHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else if (rate > 0.1f) {
                builder = getHintStringBuilder("不得低于现价的10%", mColorR1);

                mDownHintPopup.setBackground(R.drawable.robotmarket_ic_stare_bg);
                mDownHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(false);
            } else {
                // Value 5 with last price 10 gives rate 0.05 and a target of 9.5.
                price = lastPrice * (1.0f - rate);
                String hint = String.format("目标价 %s 元", NumberFormatUtils.number2StringWithUnit(price));
                builder = getHintStringBuilder(hint, mColorH8);

                mDownHintPopup.setBackground(R.drawable.robotmarket_stare_zf_bg);
                mDownHintPopup.getHintView().setText(builder, TextView.BufferType.SPANNABLE);
                mTvCreate.setEnabled(true);
                mPresenter.setChangeDown(price, rate);
            }
        }
        mIsShowDownHint = true;

    }


    /**
     * Wraps the whole hint in one foreground color span so the popup text takes that color.
     */
    private SpannableStringBuilder getHintStringBuilder(CharSequence hint, int color) {
        SpannableString spanString = new SpannableString(hint);
        spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spanString);
        return builder;
    }

    /**
     * A zero value yields null, so callers leave the field empty with the cursor at 0; for example
     * 12.5f gives "12.5".
     */
    private String getFormattedString(float param) {
        return param == 0f ? null : String.format("%s", param);
    }

    /**
     * 如果有已创建的条件，则更新，否则就是新建状态
     */
    @Override
    public void onRemindList(List<PriceRuleBean.DataBean> priceRuleBeans) {

        // Observable.just has no subscribeOn, so the search below runs on the calling thread and
        // the presenter's model is set before this method returns; only the UI update is delayed
        // 250 ms and then moved to the main thread.
        Observable.just(priceRuleBeans).map(new Function<List<PriceRuleBean.DataBean>, Boolean>() {
            @Override
            public Boolean apply(List<PriceRuleBean.DataBean> dataBeans) throws Exception {
                for (PriceRuleBean.DataBean item : dataBeans) {
                    // The first rule whose ticker and market equal the current pair is loaded into
                    // the presenter, its doubles cast to floats; with no match the no-argument
                    // setRemindModel is used and the form returns to creation state.
                    if (item.getE().getT().equals(mTicker) && item.getE().getE().equals(mMarket)) {
                        mPresenter.setRemindModel(item.getId(),
                                item.getE().getT(),
                                (float) item.getCp(),
                                (float) item.getCr(),
                                (float) item.getFp(),
                                (float) item.getFr());
                        return true;
                    }
                }
                mPresenter.setRemindModel();
                return false;
            }
        }).delay(250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                if (!result) {
                    initCreateStateView();
                } else {
                    // With a match, the stored ticker is compared again with mTicker, which
                    // setStockInfo or clearSettingParams can change during the delay; a different
                    // ticker resets the form instead of showing that rule.
                    if (!TextUtils.isEmpty(mPresenter.getTicker())
                            && !mTicker.equals(mPresenter.getTicker())) {
                        initCreateStateView();
                    } else {
                        // Detached while the radio buttons are set, so onCheckedChanged does not
                        // clear both fields or log a trigger click; it is reattached right after.
                        mSgGroup.setOnCheckedChangeListener(null);
                        if (mPresenter.isPrice()) {
                            mIsShowUpHint = false;
                            mIsShowDownHint = false;
                            mTvTitleUpTo.setText(R.string.price_remind_over);
                            mTvTitleDownTo.setText(R.string.price_remind_below);

                            mEtUpTo.setHint("请输入价格");
                            mEtDownTo.setHint("请输入价格");
                            mTvUpToUnit.setText("元");
                            mTvDownToUnit.setText("元");

                            mRbPrice.setChecked(true);
                            mRbChange.setChecked(false);
                        } else if (mPresenter.isChange()) {
                            mIsShowUpHint = false;
                            mIsShowDownHint = false;
                            mTvTitleUpTo.setText(R.string.change_remind_over);
                            mTvTitleDownTo.setText(R.string.change_remind_below);

                            mEtUpTo.setHint("请输入幅度");
                            mEtDownTo.setHint("请输入幅度");
                            mTvUpToUnit.setText("%");
                            mTvDownToUnit.setText("%");

                            mRbPrice.setChecked(false);
                            mRbChange.setChecked(true);
                        }
                        mSgGroup.setOnCheckedChangeListener(RemindCreationFragment.this);

                        // A switch already on is filled from the model when its stored state
                        // matches the mode, or else emptied and turned off; a switch that is off
                        // is turned on only when the state matches.
                        if (mSwitchUpTo.isChecked()) {
                            if (mPresenter.upState() == 1 && mRbPrice.isChecked()) {
                                String price = getFormattedString(mPresenter.getRemindModel().getCp());
                                mEtUpTo.setText(price);
                                mEtUpTo.requestFocus();
                                mEtUpTo.setSelection(price != null ? price.length() : 0);
                                mTvUpToUnit.setVisibility(View.VISIBLE);
                            } else if (mPresenter.upState() == 2 && mRbChange.isChecked()) {
                                String price = getFormattedString(mPresenter.getRemindModel().getCr() * 100f);
                                mEtUpTo.setText(price);
                                mEtUpTo.requestFocus();
                                mEtUpTo.setSelection(price != null ? price.length() : 0);
                                mTvUpToUnit.setVisibility(View.VISIBLE);
                            } else {
                                mEtUpTo.setText(null);
                                mEtUpTo.clearFocus();
                                mTvUpToUnit.setVisibility(View.GONE);
                                mSwitchUpTo.setChecked(false);
                            }
                        } else {
                            mSwitchUpTo.setChecked((mPresenter.upState() == 1 && mRbPrice.isChecked())
                                    || (mPresenter.upState() == 2 && mRbChange.isChecked()));
                        }

                        if (mSwitchDownTo.isChecked()) {
                            // The down side tests the presenter's isPrice and isChange instead of
                            // the radio buttons, which were set from the same two checks just
                            // above.
                            if (mPresenter.downState() == 1 && mPresenter.isPrice()) {
                                String price = getFormattedString(mPresenter.getRemindModel().getFp());
                                mEtDownTo.setText(price);
                                mEtDownTo.requestFocus();
                                mEtDownTo.setSelection(price != null ? price.length() : 0);
                                mTvDownToUnit.setVisibility(View.VISIBLE);
                            } else if (mPresenter.downState() == 2 && mPresenter.isChange()) {
                                String price = getFormattedString(mPresenter.getRemindModel().getFr() * 100f);
                                mEtDownTo.setText(price);
                                mEtDownTo.requestFocus();
                                mEtDownTo.setSelection(price != null ? price.length() : 0);
                                mTvDownToUnit.setVisibility(View.VISIBLE);
                            } else {
                                mEtDownTo.setText(null);
                                mEtDownTo.clearFocus();
                                mTvDownToUnit.setVisibility(View.GONE);
                                mSwitchDownTo.setChecked(false);
                            }
                        } else {
                            mSwitchDownTo.setChecked((mPresenter.downState() == 1 && mRbPrice.isChecked())
                                    || (mPresenter.downState() == 2 && mRbChange.isChecked()));
                        }

                        // Reaching this line means the form now edits an existing rule.
                        mTvCreate.setText("更新提醒");
                    }
                }
            }
        });
    }

    @Override
    public void onCreateSuccess() {
        // After either success the keyboard is hidden, the stock and form are cleared, and the
        // host is notified, in that order.
        ToastUtils.showShortToast(getContext(), "到价提醒创建成功！");
        hideSoftInputFromWindow();
        clearSettingParams();
        if (mListener != null) mListener.onFragmentInteraction();
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtils.showShortToast(getContext(), "到价提醒更新成功！");
        hideSoftInputFromWindow();
        clearSettingParams();
        if (mListener != null) mListener.onFragmentInteraction();

    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(getContext(), message);
    }

    public void clearSettingParams() {
        // Returns to an empty creation form with no stock; the search view is cleared last.
        mTicker = null;
        mMarket = null;
        initCreateStateView();
        mViewSearch.clearView();
    }

    public void setSettingParams(PriceRuleBean.DataBean dataBean) {
        // Only the ticker and market of dataBean are used; the rule's values are matched again
        // from the list handled by onRemindList.
        this.mTicker = dataBean.getE().getT();
        this.mMarket = dataBean.getE().getE();
        setStockInfo();
    }

    private void setStockInfo() {
        // The form is reset before the search view shows the stock, and the saved-rule lookup
        // comes last so onRemindList works on the new mTicker and mMarket.
        initCreateStateView();
        mViewSearch.setStockMarket(mTicker, mMarket);
        mPresenter.remindList();
    }

    /**
     * Needs a BaseActivity host and at least one message, since only msgs[0] is passed on.
     */
    @Override
    public void showLoading(String... msgs) {
        ((BaseActivity) getActivity()).showProgress(false, msgs[0]);
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) getActivity()).hideProgress();
    }


    /**
     * A non-Activity context leaves the keyboard as it is.
     */
    private void hideSoftInputFromWindow() {
        Context context = getContext();
        if (context instanceof Activity) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            View focus = ((Activity) context).getCurrentFocus();
            if (imm != null && focus != null) {
                // Only a focused view can hold the keyboard, so nothing is hidden without one.
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
