/*
 * Drives a hot-stock recommendation panel inside a bottom sheet. When expanded, it shows
 * recommended stocks in a three-column grid, each with an add-to-watchlist button; when collapsed,
 * it shows one randomly picked stock with its change percent and signal. start() restores the
 * expand state once and then polls the server every five seconds. Each accepted response replaces
 * the shared list and calls refreshUi(), which fills whichever view the current state needs. The
 * constructor registers on the event bus, and onDestroy() undoes that; onInvisible() stops polling
 * and start() resumes it.
 */
package com.calnetor.irr.selfstock.main.recommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockChangedEvent;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.SelfStock;
import com.calnetor.irr.selfstock.common.bean.HotStockBean;
import com.calnetor.irr.selfstock.common.net.Request;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import skin.support.widget.SkinCompatSupportable;

public class StockRecommendWrapper implements SkinCompatSupportable {

    /**
     * Preference key for the last state passed to setExpand; the stored value is isExpand, so true
     * means expanded.
     */
    private static final String SP_LATEST_COLLAPSED_STATE = "hotStockCollapsedStateLatest";

    private final Context mContext;

    private final Request mRequest;
    /**
     * Current polling subscription. requestHotList() disposes it before replacing it, so only one
     * poll runs at a time, and onInvisible() disposes it.
     */
    private DisposableObserver<List<HotStockBean>> mRequestInterval;

    private final TextView mTvContent;
    private final TextView mTvStockName;
    private final BottomSheetBehavior<View> mBottomSheetBehavior;
    private final RvWrapper mWrapper;
    /**
     * Written by the poll observer and read by refreshUi(). refreshUi() hands the grid a copy, so
     * a later clear() here does not empty the adapter's list.
     */
    private final List<HotStockBean> mHotStockList = Collections.synchronizedList(new ArrayList<>(3));
    /**
     * Guards the one-time restore of the expand state in start(); later calls to start() only
     * restart polling.
     */
    private boolean hasInit = false;
    /**
     * Mirrors the last state given to setExpand; refreshUi() uses it to choose between filling the
     * grid and filling the single-stock line.
     */
    private boolean mIsExpand = true;

    /**
     * May be null; every use below checks it first.
     */
    private final ISelfStockService mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);

    /**
     * Wires the panel's taps. The content area expands the sheet; the arrow, stock name and title
     * collapse it; "more" opens the market page. Only cl_content is null-checked, so the other
     * views must exist in the layout.
     */
    public StockRecommendWrapper(View rootView) {
        BusManager.getBus().register(this);
        mContext = rootView.getContext();
        mRequest = new Request();
        View clContent = rootView.findViewById(R.id.cl_content);
        mTvContent = rootView.findViewById(R.id.tvContent);
        mTvStockName = rootView.findViewById(R.id.tvStockName);

        View bottomSheet = rootView.findViewById(R.id.bottom_sheet_view);
        ImageView ivArrow = bottomSheet.findViewById(R.id.ivArrow);
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        TextView tvMore = bottomSheet.findViewById(R.id.tvMore);
        View tvTitle = bottomSheet.findViewById(R.id.tvTitle);

        // Built before the click listeners, because they call setExpand(..., true), which reaches
        // refreshUi() and mWrapper.
        mWrapper = new RvWrapper(mContext, bottomSheet);

        if (clContent != null) {
            clContent.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                setExpand(true, true);
            });
        }
        ivArrow.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            setExpand(false, true);
        });
        mTvStockName.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            setExpand(false, true);
        });
        tvTitle.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            setExpand(false, true);
        });
        tvMore.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/robotmarket/main").navigation();
        });
    }

    public void start() {
        if (mSelfStockService != null && !hasInit) {
            List<StockBean> selfStockBeans = mSelfStockService.getSelfStockBeans();
            if (selfStockBeans == null || selfStockBeans.isEmpty()) {
                setExpand(true, false);
            } else {
                // With a non-empty watchlist and no login, neither the sheet state nor mIsExpand
                // is changed. When nothing is stored, the default false collapses the sheet. The
                // cast expects a Boolean value under this key.
                if (User.INSTANCE.isLogin()) {
                    Object object = SPUtils.getInstance().get(mContext, SP_LATEST_COLLAPSED_STATE, false, SelfStock.INSTANCE);
                    setExpand((Boolean) object, false);
                }
            }
            hasInit = true;
        }
        // Runs on every start, even after the state was restored, so returning to the screen
        // triggers an immediate reload.
        requestHotList();
    }

    /**
     * Delivered on the main thread. It redraws the grid so each button's "已添加" / "+自选" label
     * follows watchlist changes made anywhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onSelfStockChanged(SelfStockChangedEvent event) {
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Moves the sheet, records the state for refreshUi(), and saves it only for logged-in users.
     * start() passes refresh=false because the list is still empty then; the first poll response
     * calls refreshUi() anyway.
     */
    private void setExpand(boolean isExpand, boolean refresh) {
        mIsExpand = isExpand;
        if (isExpand) {
            if (mBottomSheetBehavior != null) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else {
            if (mBottomSheetBehavior != null) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        if (User.INSTANCE.isLogin()) {
            SPUtils.getInstance().put(mContext, SP_LATEST_COLLAPSED_STATE, isExpand, SelfStock.INSTANCE);
        }

        if (refresh) {
            refreshUi();
        }
    }

    /**
     * Example of the collapsed pick: with three stocks, Math.random()*3 lies in [0,3), and the int
     * cast gives an index from 0 to 2, so each refresh may show a different stock. Any exception
     * is caught and printed, so a drawing failure never reaches the poll observer.
     */
    private void refreshUi() {
        try {
            if (mIsExpand) {
                mWrapper.setList(new ArrayList<>(mHotStockList));
            } else {
                if (!mHotStockList.isEmpty()) {
                    int index = (int) (Math.random() * mHotStockList.size());
                    HotStockBean bean = mHotStockList.get(index);
                    mTvStockName.setText(bean.getStockName());
                    String pct;
                    // Only a positive change gets an explicit "+" prefix; negative and zero values
                    // use the formatter's output unchanged. The three skin color keys cover up,
                    // down and flat.
                    if (bean.getChangePct() > 0) {
                        pct = "+" + NumberFormatUtils.number2StringWithPercent(bean.getChangePct());
                        mTvContent.setTextColor(SkinColorUtils.getSkinColor(mContext, "tc_market_zhang"));
                    } else if (bean.getChangePct() < 0) {
                        pct = NumberFormatUtils.number2StringWithPercent(bean.getChangePct());
                        mTvContent.setTextColor(SkinColorUtils.getSkinColor(mContext, "tc_market_die"));
                    } else {
                        pct = NumberFormatUtils.number2StringWithPercent(bean.getChangePct());
                        mTvContent.setTextColor(SkinColorUtils.getSkinColor(mContext, "tc_market_default"));
                    }
                    // A null or empty signal becomes "", so the line is the percent followed by a
                    // single space.
                    String desc = (!TextUtils.isEmpty(bean.getSignal())) ? bean.getSignal() : "";
                    String hot = MessageFormat.format("{0} {1}", pct, desc);
                    mTvContent.setText(hot);
                } else {
                    // Shown while no data has arrived or after a code -1 response emptied the
                    // list.
                    mTvStockName.setText("--");
                    mTvContent.setText("-- --");
                    mTvContent.setTextColor(SkinColorUtils.getSkinColor(mContext, "tc_market_default"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * interval(0, 5000) emits tick 0 at once and then one tick every five seconds. Each kept tick
     * runs a request, only codes 1 and -1 pass, and each response becomes a list. The list is
     * delivered on the main thread.
     */
    private void requestHotList() {
        if (mRequestInterval != null && !mRequestInterval.isDisposed()) {
            mRequestInterval.dispose();
        }
        mRequestInterval = Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                // the first tick always loads; later polls only run on trade days
                .filter(aLong -> aLong == 0 || IiaTimeManager.INSTANCE.isTradeDay())
                .flatMap(aLong -> mRequest.getHotStocks())
                // only codes 1 and -1 reach the UI; other responses are skipped and polling goes on
                .filter(bean -> bean.getCode() == 1 || bean.getCode() == -1)
                .map(requestHotListBeanBaseRrpBean -> {
                    // Code -1 maps to an empty list, which makes onNext clear the panel; code 1
                    // copies the data when there is any.
                    List<HotStockBean> list = new ArrayList<>(3);
                    switch (requestHotListBeanBaseRrpBean.getCode()) {
                        case -1:
                            break;
                        case 1:
                            if (!CollectionUtils.isEmpty(requestHotListBeanBaseRrpBean.getData())) {
                                list.addAll(requestHotListBeanBaseRrpBean.getData());
                            }
                            break;
                        default:
                            return null;
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new NextObserver<List<HotStockBean>>() {
                    @Override
                    public void onNext(List<HotStockBean> hotStockList) {
                        // Clears before adding, so each response fully replaces the previous one.
                        // setLast(true) flags only the final element of the new list.
                        mHotStockList.clear();
                        if (!hotStockList.isEmpty()) {
                            mHotStockList.addAll(hotStockList);
                            mHotStockList.get(mHotStockList.size() - 1).setLast(true);
                        }
                        refreshUi();
                    }
                });
    }

    /**
     * Stops polling only. start() resumes it, and its first tick loads even on a non-trade day.
     */
    public void onInvisible() {
        if (mRequestInterval != null && !mRequestInterval.isDisposed()) {
            mRequestInterval.dispose();
        }
    }

    /**
     * Removes the bus subscription taken in the constructor. Polling is stopped separately through
     * onInvisible().
     */
    public void onDestroy() {
        BusManager.getBus().unregister(this);
    }

    /**
     * Three-column grid using the dark theme. It is an inner class so that its holders can reach
     * mSelfStockService and mContext.
     */
    public class RvWrapper extends BaseRecyclerWrapper<HotStockBean> {

        RvWrapper(Context context, View view) {
            super(context, view, new GridLayoutManager(context, 3), EThemeColor.DARK);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.selfstock_item_recommend_stock, parent, false);
        }

        @Override
        protected BaseHolder<HotStockBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            return new ViewHolder(context, itemView);
        }

        /**
         * One grid cell showing name, change percent, signal and the add button.
         */
        class ViewHolder extends BaseHolder<HotStockBean> {
            private final MaterialCardView mCardView;
            private final TextView mTvName;
            private final TextView mTvPrice;
            private final TextView mTvDesc;
            private final TextView mBtnAdd;

            ViewHolder(Context context, View itemView) {
                super(context, itemView);
                mCardView = itemView.findViewById(R.id.cardView);
                mTvName = itemView.findViewById(R.id.tv_name);
                mTvPrice = itemView.findViewById(R.id.tv_price);
                mTvDesc = itemView.findViewById(R.id.tv_desc);
                mBtnAdd = itemView.findViewById(R.id.btnAdd);

                // The card colors are set here and again in setContent, so a redraw after a skin
                // change picks up the new colors.
                mCardView.setStrokeColor(SkinColorUtils.getSkinColor(context, "bg_line_1px"));
                mCardView.setCardBackgroundColor(SkinColorUtils.getSkinColor(context, "bg_theme_pop_window"));

                // Tapping a cell opens the stock detail page, passing the stock id as "ticker"; it
                // does nothing while the holder has no bean.
                itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    HotStockBean bean = getBean();
                    if (bean != null) {
                        ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", bean.getStockId())
                                .navigation();
                    }
                });
                // Adds the stock only when the service, the bean and a current group all exist and
                // the stock is not yet in that group; otherwise the tap does nothing. A true
                // result redraws the grid so the button flips to "已添加". A false result or an error
                // shows a failure toast.
                mBtnAdd.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (mSelfStockService != null && getBean() != null) {
                        if (mSelfStockService.getCurGroup() != null) {
                            String tickerCode = getBean().getStockId();
                            long groupId = mSelfStockService.getCurGroup().getGroupId();
                            if (!mSelfStockService.isContainsSelfStock(tickerCode, groupId)) {
                                mSelfStockService
                                        .addSelfStockStock(RvWrapper.this.getContext(), tickerCode)
                                        .compose(RxJavaUtils.observableIoToMain())
                                        .subscribe(new BaseNetObserver<Boolean>() {
                                            @Override
                                            public void doNext(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtils.showShortToastSafe(mContext, "加入失败，请重新添加自选");
                                                }
                                            }

                                            @Override
                                            public void doError(Throwable e) {
                                                ToastUtils.showShortToastSafe(mContext, "加入失败，请重新添加自选");
                                            }

                                            @Override
                                            public void doComplete() {

                                            }
                                        });
                            }
                        }
                    }
                });
            }

            @Override
            protected void setContent(Context context, HotStockBean bean) {
                int bgLineColor = SkinColorUtils.getSkinColor(context, "bg_line_1px");
                mCardView.setStrokeColor(bgLineColor);
                int cardBgColor = SkinColorUtils.getSkinColor(context, "bg_theme_pop_window");
                mCardView.setCardBackgroundColor(cardBgColor);
                if (bean != null) {
                    mTvName.setText(bean.getStockName());
                    String pctStr;
                    // Same sign rule as the collapsed line: only positive values get "+" before
                    // the formatted percent.
                    if (bean.getChangePct() < 0) {
                        mTvPrice.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_die"));
                        pctStr = "{0}";
                    } else if (bean.getChangePct() > 0) {
                        mTvPrice.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_zhang"));
                        pctStr = "+{0}";
                    } else {
                        mTvPrice.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_default"));
                        pctStr = "{0}";
                    }
                    mTvPrice.setText(MessageFormat.format(pctStr, NumberFormatUtils.number2StringWithPercent(bean.getChangePct())));
                    mTvDesc.setText(bean.getSignal());
                    // Membership here uses the one-argument isContainsSelfStock, while the click
                    // handler checks the current group by id.
                    if (mSelfStockService != null && getBean() != null && mSelfStockService.isContainsSelfStock(getBean().getStockId())) {
                        GradientDrawable drawable = ShapeUtils.createRectRadius(R.color.color_10w1_80e5e5e5, 1);
                        mBtnAdd.setBackground(drawable);
                        int color = SkinColorUtils.getSkinColor(context, "tc_50w1_a5a5a5");
                        mBtnAdd.setTextColor(color);
                        mBtnAdd.setText("已添加");
                    } else {
                        GradientDrawable drawable = ShapeUtils.createRectRadius(R.color.color_B13, 1);
                        mBtnAdd.setBackground(drawable);
                        mBtnAdd.setTextColor(Color.WHITE);
                        mBtnAdd.setText("+自选");
                    }
                }
            }
        }
    }

    /**
     * Redraws the grid with the new skin; the collapsed line's text color changes only on the next
     * refreshUi().
     */
    @Override
    public void applySkin() {
        mWrapper.notifyDataSetChanged();
    }
}
