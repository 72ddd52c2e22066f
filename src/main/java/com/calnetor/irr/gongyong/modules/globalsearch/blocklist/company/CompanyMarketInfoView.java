/*
 * Shows one stock's quote card in global search: name, ticker, price, change, open and previous
 * close, high and low, a K-line chart, an add/delete self-stock button with the user's group
 * names, and up to four correlated securities. setBoxBean fills the quote from a
 * CompanyMarketInfoBean. It colours the quote red for a rise, green for a fall, and neutral for no
 * change or a suspension. updateView sets the button label and group text, then fetches
 * correlation coefficients asynchronously. The three services are injected by ARouter at the end
 * of the constructor, so no method that uses them may run before it. Every Rx subscription goes
 * into one CompositeDisposable, which destroy clears while also stopping the chart's quote timer.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.AutoFontSizeTextView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseView;
import com.calnetor.irr.gongyong.modules.stock.view.charts.kline.GlobalSearchKlineView;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.IStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.CoefficientBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class CompanyMarketInfoView extends BaseView implements ICompanyMarketInfoContract {

    TextView mTvStockName;
    TextView mTvStockTicker;
    TextView mTvStockPrice;
    TextView mTvStopPlate;

    ImageView mTvPriceArrow;
    TextView mTvStockChange;

    ImageView mTvRiseArrow;
    TextView mTvStockChangePac;
    AutoFontSizeTextView mTvAddText;

    TextView mTvTodayOpenPrice;
    TextView mTvYesterdayClosePrice;

    TextView mTvHighestPrice;
    TextView mTvLowestPrice;

    AutoFontSizeTextView mTvGroupName;

    GlobalSearchKlineView mKlineView;

    LinearLayout mColorContainer;

    LinearLayout mCoefficientContainer;
    AppCompatTextView mTvCoefficientName1;
    AppCompatTextView mTvCoefficient1;
    AppCompatTextView mTvCoefficientName2;
    AppCompatTextView mTvCoefficient2;
    AppCompatTextView mTvCoefficientName3;
    AppCompatTextView mTvCoefficient3;
    AppCompatTextView mTvCoefficientName4;
    AppCompatTextView mTvCoefficient4;

    /**
     * Stays null until the first non-null setBoxBean; both click branches check it before use.
     */
    private CompanyMarketInfoBean mStockBean;

    /**
     * destroy calls clear rather than dispose, so pending requests are cancelled but later calls
     * can still add new subscriptions.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The injected fields are package-private so that the injector in the same package can assign
     * them directly.
     */
    @Autowired
    IStockTableService mTableService;

    @Autowired
    ISelfStockService mSelfStockService;

    @Autowired
    IStockService mStockService;

    /**
     * Resolved once in initView. Red is used for a positive change, green for a negative one, and
     * neutral for zero or a suspension. Each background colour pairs with the text colour of the
     * same tone.
     */
    int mRedColor;
    int mGreenColor;
    int mNormalColor;

    int mRedBackgroundColor;
    int mGreenBackgroundColor;
    int mNormalBackgroundColor;

    /**
     * Arrow images that setBoxBean swaps into both arrow views by the sign of the change.
     */
    Drawable mDownPic;
    Drawable mUpPic;

    public CompanyMarketInfoView(Context context) {
        super(context);
        setContentView(R.layout.layout_search_special_type_of_stock);
        // Widgets are bound only when a layout view exists; the later setters assume that binding
        // happened.
        if (getLayoutView() != null) {
            initView(getLayoutView());
        }
        // Injection runs after the widgets are bound. Before this line all three services are
        // null, so the constructor must not call updateView or onViewClick.
        ARouter.getInstance().inject(this);
    }

    /**
     * Binds every widget once and caches colours and drawables from the view's context, so
     * setBoxBean does not resolve resources on each update.
     */
    private void initView(View view) {
        mTvStockName = view.findViewById(R.id.tv_stock_name);
        mTvStockTicker = view.findViewById(R.id.tv_stock_ticker);
        mTvStockPrice = view.findViewById(R.id.tv_stock_price);
        mTvStopPlate = view.findViewById(R.id.tv_stop_plate);
        mTvPriceArrow = view.findViewById(R.id.tv_price_arrow);
        mTvStockChange = view.findViewById(R.id.tv_stock_change);
        mTvRiseArrow = view.findViewById(R.id.tv_rise_arrow);
        mTvStockChangePac = view.findViewById(R.id.tv_stock_change_pac);
        mTvAddText = view.findViewById(R.id.tv_add_text);
        mTvTodayOpenPrice = view.findViewById(R.id.tv_today_open_price);
        mTvYesterdayClosePrice = view.findViewById(R.id.tv_yesterday_close_price);
        mTvHighestPrice = view.findViewById(R.id.tv_stock_highest_price);
        mTvLowestPrice = view.findViewById(R.id.tv_stock_lowest_price);
        mTvGroupName = view.findViewById(R.id.tv_already_exist_text);

        mKlineView = view.findViewById(R.id.kline_view);

        mColorContainer = view.findViewById(R.id.ll_color_container);
        mCoefficientContainer = view.findViewById(R.id.ll_coefficient);
        mTvCoefficientName1 = view.findViewById(R.id.tv_coefficient_name_1);
        mTvCoefficient1 = view.findViewById(R.id.tv_coefficient_1);
        mTvCoefficientName2 = view.findViewById(R.id.tv_coefficient_name_2);
        mTvCoefficient2 = view.findViewById(R.id.tv_coefficient_2);
        mTvCoefficientName3 = view.findViewById(R.id.tv_coefficient_name_3);
        mTvCoefficient3 = view.findViewById(R.id.tv_coefficient_3);
        mTvCoefficientName4 = view.findViewById(R.id.tv_coefficient_name_4);
        mTvCoefficient4 = view.findViewById(R.id.tv_coefficient_4);

        // 点击事件
        mTvAddText.setOnClickListener(this::onViewClick);
        // The whole market area opens the detail page. Both listeners route to onViewClick, which
        // dispatches on the clicked view's id.
        view.findViewById(R.id.ll_marketView).setOnClickListener(this::onViewClick);

        mRedColor = ContextCompat.getColor(view.getContext(), R.color.color_R1);
        mGreenColor = ContextCompat.getColor(view.getContext(), R.color.color_G2);
        mNormalColor = ContextCompat.getColor(view.getContext(), R.color.color_H10);
        mRedBackgroundColor = ContextCompat.getColor(view.getContext(), R.color.color_R1_5alpha);
        mGreenBackgroundColor = ContextCompat.getColor(view.getContext(), R.color.color_G2_5alpha);
        mNormalBackgroundColor = ContextCompat.getColor(view.getContext(), R.color.color_H10_5alpha);

        mDownPic = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_down_white);
        mUpPic = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_up_white);
    }

    /**
     * A null bean returns early and leaves the previous display untouched. Only positive changes
     * get an explicit "+" prefix; zero and negative values are shown as formatted. For example, a
     * change of 1.5 shows "+" before the formatted 1.5, in red, with up arrows.
     */
    @Override
    public void setBoxBean(CompanyMarketInfoBean infoBean) {

        if (infoBean == null) {
            return;
        }

        mStockBean = infoBean;
        //自适应文字大小
        mTvGroupName.setAutoFitTextSize(true);
        // Runs first, so each new bean refreshes the add/delete label and starts a new coefficient
        // request for its ticker.
        updateView(mStockBean.getStockTicker());

        mTvStockName.setText(mStockBean.getStockName());
        mTvStockTicker.setText(mStockBean.getStockTicker());
        mTvStockPrice.setText(NumberFormatUtils.number2Round(mStockBean.getStockPrice()));

        mTvTodayOpenPrice.setText(NumberFormatUtils.number2Round(mStockBean.getTodayOpen()));
        mTvYesterdayClosePrice.setText(NumberFormatUtils.number2Round(mStockBean.getPreClose()));


        // A suspension value of 1 keeps the price but overwrites change, percentage, open,
        // previous close, high and low with the no_data text, replacing the values set just above.
        // INVISIBLE hides the arrows while keeping their layout space.
        if (mStockBean.getSuspension() == 1) {
            mColorContainer.setBackgroundColor(mNormalBackgroundColor);
            mTvStockPrice.setTextColor(mNormalColor);
            mTvStockChange.setTextColor(mNormalColor);
            mTvStockChangePac.setTextColor(mNormalColor);

            mTvPriceArrow.setVisibility(View.INVISIBLE);
            mTvRiseArrow.setVisibility(View.INVISIBLE);

            mTvStopPlate.setVisibility(View.VISIBLE);

            String tempString = getString(R.string.no_data);

            mTvStockPrice.setText(NumberFormatUtils.number2Round(mStockBean.getStockPrice()));
            mTvStockChange.setText(tempString);
            mTvStockChangePac.setText(tempString);

            mTvTodayOpenPrice.setText(tempString);
            mTvYesterdayClosePrice.setText(tempString);

            mTvHighestPrice.setText(tempString);
            mTvLowestPrice.setText(tempString);
        } else {
            // These visibilities are restored explicitly because the same view may have shown a
            // suspended stock before.
            mTvStopPlate.setVisibility(View.GONE);
            mTvPriceArrow.setVisibility(View.VISIBLE);
            mTvRiseArrow.setVisibility(View.VISIBLE);
            mTvHighestPrice.setText(NumberFormatUtils.number2Round(mStockBean.getHighestPrice()));
            mTvLowestPrice.setText(NumberFormatUtils.number2Round(mStockBean.getLowestPrice()));

            // The sign of the change selects the colour scheme. Arrow images are set only in the
            // nonzero branches; the zero branch hides the arrows instead.
            if (mStockBean.getChange() > 0) {
                mTvStockChange.setText("+" + NumberFormatUtils.number2Round(mStockBean.getChange()));
                mTvStockChangePac.setText("+" + NumberFormatUtils.number2StringWithPercent(mStockBean.getChangePac()));
                mColorContainer.setBackgroundColor(mRedBackgroundColor);
                mTvStockPrice.setTextColor(mRedColor);
                mTvStockChange.setTextColor(mRedColor);
                mTvStockChangePac.setTextColor(mRedColor);

                mTvPriceArrow.setImageDrawable(mUpPic);
                mTvRiseArrow.setImageDrawable(mUpPic);
            } else if (mStockBean.getChange() == 0) {
                mTvPriceArrow.setVisibility(View.INVISIBLE);
                mTvRiseArrow.setVisibility(View.INVISIBLE);
                mTvStockChange.setText(NumberFormatUtils.number2Round(mStockBean.getChange()));
                mTvStockChangePac.setText(NumberFormatUtils.number2StringWithPercent(mStockBean.getChangePac()));
                mColorContainer.setBackgroundColor(mNormalBackgroundColor);
                mTvStockPrice.setTextColor(mNormalColor);
                mTvStockChange.setTextColor(mNormalColor);
                mTvStockChangePac.setTextColor(mNormalColor);
            } else {
                mTvStockChange.setText(NumberFormatUtils.number2Round(mStockBean.getChange()));
                mTvStockChangePac.setText(NumberFormatUtils.number2StringWithPercent(mStockBean.getChangePac()));
                mColorContainer.setBackgroundColor(mGreenBackgroundColor);
                mTvStockPrice.setTextColor(mGreenColor);
                mTvStockChange.setTextColor(mGreenColor);
                mTvStockChangePac.setTextColor(mGreenColor);

                mTvPriceArrow.setImageDrawable(mDownPic);
                mTvRiseArrow.setImageDrawable(mDownPic);
            }
        }
    }

    public void onViewClick(View view) {
        // tv_add_text toggles self-stock membership, and ll_marketView navigates to the stock
        // detail route with the ticker.
        int id = view.getId();
        if (id == R.id.tv_add_text) {
            // An empty ticker is ignored. If queryStock finds nothing it returns null, and
            // handleAddStock returns without doing anything.
            if (mStockBean != null && !TextUtils.isEmpty(mStockBean.getStockTicker())) {
                String ticker = mStockBean.getStockTicker();
                StockBean stock = mTableService.queryStock(ticker, null);
                handleAddStock(stock);
            }
        } else if (id == R.id.ll_marketView) {
            if (mStockBean != null) {
                // Opens the "/stock/detail" route with the current ticker as the "ticker" string
                // extra.
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", mStockBean.getStockTicker()).navigation();
            }
        }
    }

    /**
     * Toggles membership by secid: if the stock is already a self stock it is removed, otherwise
     * it is added. Only an onNext of true refreshes the view and shows a toast. A false result or
     * an error changes nothing visible, so the button keeps its old label.
     */
    private void handleAddStock(final StockBean stockBean) {
        if (stockBean == null) {
            return;
        }

        if (mSelfStockService.isContainsSelfStock(stockBean.getSecid())) {
            mDisposables.add(mSelfStockService.removeSelfStock(mContext, stockBean.getSecid())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean success) {
                            if (success) {
                                // Refreshes the view with the stock's code rather than the bean's
                                // ticker; this also starts a new coefficient request.
                                updateView(stockBean.getCode());
                                ToastUtils.showShortToastSafe(mContext, R.string.delete_succeed);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } else {
            // Mirrors the removal branch, showing the add_succeed toast instead of delete_succeed.
            mDisposables.add(mSelfStockService.addSelfStockStock(mContext, stockBean.getSecid())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean success) {
                            if (success) {
                                updateView(stockBean.getCode());
                                ToastUtils.showShortToastSafe(mContext, R.string.add_succeed);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    }

    /**
     * Membership here is checked with the ticker passed in, not a secid. Coefficient slots that
     * the response does not fill show placeholders.
     */
    public void updateView(String ticker) {
        // When the ticker is contained, the button reads delete and the group text lists its
        // groups; otherwise the button reads add_ and the group text is cleared.
        if (mSelfStockService.isContainsSelfStock(ticker)) {
            mTvAddText.setText(R.string.delete);
            String result = getGroupNamesByTicker(ticker);

            if (!TextUtils.isEmpty(result)) {
                // The joined names fill the already_add_group format. When only super groups
                // match, the result is empty and the text is cleared.
                mTvGroupName.setText(String.format(getString(R.string.already_add_group), result));
            } else {
                mTvGroupName.setText("");
            }
        } else {
            mTvAddText.setText(R.string.add_);
            mTvGroupName.setText("");
        }

        // Each call adds another subscription. Overlapping calls are not cancelled, so whichever
        // response arrives last sets the coefficient slots.
        mDisposables.add(mStockService.getCoefficient(ticker)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<CoefficientBean>() {
                    @Override
                    public void onNext(CoefficientBean coefficientBean) {
                        // Code 1 with a non-null data list is treated as success; an empty list
                        // still shows the container with placeholder slots.
                        if (coefficientBean.getCode() == 1 && coefficientBean.getData() != null
                                && coefficientBean.getData().getDataList() != null) {
                            // All four slots are reset before filling, so values from a previous
                            // ticker never remain. For example, a two-element list fills slots 1
                            // and 2, while slots 3 and 4 keep no_data and "--".
                            mCoefficientContainer.setVisibility(View.VISIBLE);
                            mTvCoefficientName1.setText(R.string.no_data);
                            mTvCoefficient1.setText("相关系数：--");
                            mTvCoefficientName2.setText(R.string.no_data);
                            mTvCoefficient2.setText("相关系数：--");
                            mTvCoefficientName3.setText(R.string.no_data);
                            mTvCoefficient3.setText("相关系数：--");
                            mTvCoefficientName4.setText(R.string.no_data);
                            mTvCoefficient4.setText("相关系数：--");
                            List<CoefficientBean.DataBean.DataListBean> beanList = coefficientBean.getData().getDataList();

                            // Each slot checks both the list size and a null element; a null entry
                            // keeps its placeholder.
                            if (beanList.size() > 0 && beanList.get(0) != null) {
                                mTvCoefficientName1.setText(beanList.get(0).getSecShortName());
                                mTvCoefficient1.setText("相关系数：" + getCoefficient(beanList.get(0).getCoefficient()));
                            }

                            if (beanList.size() > 1 && beanList.get(1) != null) {
                                mTvCoefficientName2.setText(beanList.get(1).getSecShortName());
                                mTvCoefficient2.setText("相关系数：" + getCoefficient(beanList.get(1).getCoefficient()));
                            }

                            if (beanList.size() > 2 && beanList.get(2) != null) {
                                mTvCoefficientName3.setText(beanList.get(2).getSecShortName());
                                mTvCoefficient3.setText("相关系数：" + getCoefficient(beanList.get(2).getCoefficient()));
                            }

                            if (beanList.size() > 3 && beanList.get(3) != null) {
                                mTvCoefficientName4.setText(beanList.get(3).getSecShortName());
                                mTvCoefficient4.setText("相关系数：" + getCoefficient(beanList.get(3).getCoefficient()));
                            }

                        } else {
                            // A code other than 1, or null data or a null list, hides the
                            // container and resets the slots.
                            mCoefficientContainer.setVisibility(View.GONE);
                            mTvCoefficientName1.setText(R.string.no_data);
                            mTvCoefficient1.setText("相关系数：--");
                            mTvCoefficientName2.setText(R.string.no_data);
                            mTvCoefficient2.setText("相关系数：--");
                            mTvCoefficientName3.setText(R.string.no_data);
                            mTvCoefficient3.setText("相关系数：--");
                            mTvCoefficientName4.setText(R.string.no_data);
                            mTvCoefficient4.setText("相关系数：--");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are handled like a failure response. Because onError is
                        // implemented, a failed request does not reach RxJava's global error
                        // handler.
                        mCoefficientContainer.setVisibility(View.GONE);
                        mTvCoefficientName1.setText(R.string.no_data);
                        mTvCoefficient1.setText("相关系数：--");
                        mTvCoefficientName2.setText(R.string.no_data);
                        mTvCoefficient2.setText("相关系数：--");
                        mTvCoefficientName3.setText(R.string.no_data);
                        mTvCoefficient3.setText("相关系数：--");
                        mTvCoefficientName4.setText(R.string.no_data);
                        mTvCoefficient4.setText("相关系数：--");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Any value of zero or below is shown as "--". For example, 0.87 is passed to number2Round,
     * while -0.3 becomes "--".
     */
    private String getCoefficient(double coefficient) {
        if (coefficient <= 0) {
            return "--";
        }
        return NumberFormatUtils.number2Round(coefficient);
    }

    /**
     * Joins non-super group names as quoted text separated by "、". The separator is only placed
     * between appended names.
     */
    private String getGroupNamesByTicker(String ticker) {
        // Looked up with the ticker passed in. Super groups are skipped. For example, groups
        // [super, Tech, Bank] give "Tech"、"Bank", with each name in quotes.
        List<SelfStockGroupBean> groupList = mSelfStockService.getGroupsBySecId(ticker);
        if (!groupList.isEmpty()) {
            StringBuilder result = new StringBuilder();
            int i = 0;
            for (SelfStockGroupBean bean : groupList) {
                if (!bean.isSuper()) {
                    // The separator goes before every name except the first appended one, so a
                    // skipped super group never leaves a stray separator.
                    if (result.length() > 0) {
                        result.append("、");
                    }
                    result.append("\"");
                    result.append(bean.getGroupName());
                    result.append("\"");
                }
                i++;
            }
            return result.toString();
        }
        // An empty group list gives the empty string, and updateView clears the group text in that
        // case.
        return "";
    }

    /**
     * With a null context this returns the empty string, so placeholders and format strings become
     * empty.
     */
    private String getString(int resId) {
        if (mContext != null) {
            return mContext.getString(resId);
        }
        return "";
    }

    @Override
    public void setKlineView(String ticker) {
        // Casts mContext to FragmentActivity, so this view must be hosted in one or the cast
        // throws.
        mKlineView.init(ticker, ((FragmentActivity) mContext).getSupportFragmentManager(), false);
    }

    @Override
    public void start() {
        // Starts the chart's quote timer; destroy stops it, so calls should be paired.
        mKlineView.startHQTime();
    }

    @Override
    public void destroy() {
        mKlineView.stopHQTime();
        // Stopping the timer and clearing subscriptions keeps pending add, remove and coefficient
        // callbacks from touching widgets after destroy.
        mDisposables.clear();
    }
}
