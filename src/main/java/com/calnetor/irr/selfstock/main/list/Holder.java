/*
 * Binds one stock row of a list: the name and code come from the StockBean, and the market figures
 * come from a snapshot that the socket service caches under the stock code. refreshMarket picks
 * one of four renderings: no snapshot, suspended, delisted, or a live quote. A live quote is
 * coloured by the sign of its change percentage, and the row's background flashes when the last
 * price moved against the previous snapshot of the same stock. Between binds the holder keeps that
 * previous snapshot and the running flash animator. A tap opens the stock detail route with the
 * current group's tickers, and a long press shows a quick menu.
 */
package com.calnetor.irr.selfstock.main.list;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;
import com.calnetor.irr.selfstock.main.list.quickmenu.QuickMenuPopupWindow;
import com.calnetor.irr.selfstock.main.list.service.IStockMarketSocketService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import kotlin.Triple;

/**
 * 自选股列表的cell, 展示实时行情、停牌、退市以及公告、研报标记
 */

class Holder extends BaseHolder<StockBean> {

    private final TextView mTvName;
    private final TextView mTvCode;
    private final TextView mTvCurPrice;
    private final TextView mTvChangePct;
    private final TextView mTvStockScore;
    private final TextView mTvChange;
    private final TextView mTvValue;
    private final TextView mTvTurnoverRate;
    private final TextView mTvIcAnnounce;
    private final TextView mTvIcYanBao;

    private final IStockMarketSocketService mMarketSocketService;
    private final ISelfStockService mSelfStockService;

    /**
     * Snapshot shown at the last refreshMarket call. The next call compares its last price against
     * this one to choose the flash direction.
     */
    private StockMarketSnapshotBean.SnapshotListBean mSnapShotBean;
    /**
     * The flash animation currently or last run on the row background. It is kept so a new refresh
     * or flash can cancel it first.
     */
    private ObjectAnimator mAnimator;

    Holder(Context context, View itemView) {
        super(context, itemView);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvCode = itemView.findViewById(R.id.tv_code);
        mTvCurPrice = itemView.findViewById(R.id.tv_cur_price);
        mTvChangePct = itemView.findViewById(R.id.tv_change_pct);
        mTvStockScore = itemView.findViewById(R.id.tv_stock_score);
        mTvChange = itemView.findViewById(R.id.tv_change);
        mTvValue = itemView.findViewById(R.id.tv_value);
        mTvTurnoverRate = itemView.findViewById(R.id.tv_turnover_rate);
        mTvIcAnnounce = itemView.findViewById(R.id.tv_ic_announce);
        mTvIcYanBao = itemView.findViewById(R.id.tv_ic_yanbao);
        mTvIcAnnounce.setBackground(ShapeUtils.createRectRadius(R.color.color_Y4, 1));
        mTvIcYanBao.setBackground(ShapeUtils.createRectRadius(R.color.color_B23, 1));
        // Price and change-percentage columns share the screen width left after subtracting
        // ScreenUtils.dp2px(160), split in half. For example, a 1080 px screen where that call
        // returns 480 gives each column 300 px.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(160)) / 2;
        mTvCurPrice.getLayoutParams().width = itemWidth;
        // The width is changed on the existing params object and then set back, so the view picks
        // up the new width.
        mTvCurPrice.setLayoutParams(mTvCurPrice.getLayoutParams());
        mTvChangePct.getLayoutParams().width = itemWidth;
        mTvChangePct.setLayoutParams(mTvChangePct.getLayoutParams());

        mMarketSocketService = ARouter.getInstance().navigation(IStockMarketSocketService.class);
        mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);

        initEvent(itemView);
    }

    private void initEvent(View itemView) {
        View.OnClickListener clickListener = v -> {
            VdsAgent.lambdaOnClick(v);
            // getListTickers dereferences mSelfStockService, so the route is only built when the
            // service resolved and a bean is bound.
            if (getBean() != null && mSelfStockService != null) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", getBean().getCode())
                        .withString("tickers", getListTickers())
                        .navigation();
            }
        };
        // Returns true even with no bean, consuming the long press so it does not also fire the
        // click listener.
        View.OnLongClickListener longClickListener = v -> {
            if (getBean() != null) {
                QuickMenuPopupWindow quickMenuPopupWindow = new QuickMenuPopupWindow(mContext);
                StockBean bean = getBean();
                View anchorView = getLayoutView().findViewById(R.id.cl_stock_cell_container);
                quickMenuPopupWindow.show(anchorView, bean);
            }
            return true;
        };
        // Both the whole item and the ll_content child get the same listeners, so a press on
        // either opens the detail or the menu.
        RxJavaUtils.viewClick(itemView, clickListener);
        RxJavaUtils.viewClick(itemView.findViewById(R.id.ll_content), clickListener);
        itemView.setOnLongClickListener(longClickListener);
        itemView.findViewById(R.id.ll_content).setOnLongClickListener(longClickListener);
    }

    /**
     * Joins the codes of the current group's stocks with commas, e.g. codes A, B, C give "A,B,C".
     * With no current group it asks for group -1, and a null list yields an empty string.
     */
    private String getListTickers() {
        SelfStockGroupBean group = mSelfStockService.getCurGroup();
        long groupId = group != null ? group.getGroupId() : -1L;
        StringBuilder tickers = new StringBuilder();
        List<StockBean> stocks = mSelfStockService.getSelfStockBeans(groupId);
        if (stocks != null) {
            int size = stocks.size();
            for (int i = 0; i < size; i++) {
                StockBean stockBean = stocks.get(i);
                if (stockBean != null) {
                    tickers.append(stockBean.getCode());
                    // The separator is decided by list index, not by how many codes were appended.
                    if (i != size - 1) {
                        tickers.append(",");
                    }
                }
            }
        }
        return tickers.toString();
    }

    @Override
    protected void setContent(Context context, StockBean data) {
        if (data != null) {
            mTvName.setText(data.getName());
            mTvCode.setText(data.getCode());
            // The snapshot is looked up by stock code. A null result falls through to the no-data
            // rendering in refreshMarket.
            StockMarketSnapshotBean.SnapshotListBean snapshotListBean = mMarketSocketService.getCache(data.getCode());
            refreshMarket(snapshotListBean);
        }

        // The font setting is used as a 1-based index into FontEnum, so it must lie between 1 and
        // the number of enum values. The triple gives the figure size first, then the name size,
        // then the code size.
        Triple<Float, Float, Float> triple = FontSizeChangeView.FontEnum.values()[X5WebViewManager.INSTANCE.getFontSize() - 1].getFontSize();
        mTvName.setTextSize(triple.component2());
        mTvCode.setTextSize(triple.component3());
        // These calls run after refreshMarket and use TextView's default sp unit, so they replace
        // the fixed 19 sp and 17 sp sizes set there.
        mTvCurPrice.setTextSize(triple.component1());
        mTvChangePct.setTextSize(triple.component1());
        mTvStockScore.setTextSize(triple.component1());
        mTvChange.setTextSize(triple.component1());
        mTvValue.setTextSize(triple.component1());
        mTvTurnoverRate.setTextSize(triple.component1());
    }

    private void refreshMarket(StockMarketSnapshotBean.SnapshotListBean bean) {
        // A recycled or refreshed row could still be mid-flash. Cancelling it and clearing the
        // background keeps an old flash from showing on the new data.
        if (mAnimator != null) {
            mAnimator.cancel();
            getLayoutView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        if (bean != null) {
            List<Integer> typeList = bean.getTags();
            // Both markers are hidden first and only re-shown by matching tags, so markers from a
            // previous bind do not linger. Tag 1 shows mTvIcAnnounce, tag 3 shows mTvIcYanBao, and
            // other values are ignored.
            mTvIcAnnounce.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvIcAnnounce, View.GONE);
            mTvIcYanBao.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvIcYanBao, View.GONE);
            if (typeList != null && !typeList.isEmpty()) {
                for (Integer integer : typeList) {
                    if (integer == 1) {
                        mTvIcAnnounce.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvIcAnnounce, View.VISIBLE);
                    } else if (integer == 3) {
                        mTvIcYanBao.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvIcYanBao, View.VISIBLE);
                    }
                }
            }
            // Suspension is checked before delisting, so a snapshot marked both renders as
            // suspended.
            if (bean.getSuspension() == 1) {
                // 停牌
                refreshSuspensionCell(bean);
            } else if (bean.getListStatus() != null && "DE".equalsIgnoreCase(bean.getListStatus())) {
                // 退市
                refreshStatusDeCell(bean);
            } else {
                // An exception anywhere in the live-quote branch is printed and the rest of the
                // branch skipped. Fields not yet updated keep their previous text and colour.
                try {
                    int defaultColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default");
                    // The sign of changePct picks the skin key: positive uses tc_market_zhang,
                    // negative uses tc_market_die, and zero or null stay on tc_market_default. For
                    // example, 1.2 selects tc_market_zhang.
                    if (bean.getChangePct() != null) {
                        int color = SkinColorUtils.getSkinColor(Utils.getContext(),
                                bean.getChangePct() > 0 ? "tc_market_zhang"
                                        : (bean.getChangePct() < 0 ? "tc_market_die" : "tc_market_default"));
                        defaultColor = color;
                    }
                    mTvCurPrice.setTextColor(defaultColor);
                    mTvChangePct.setTextColor(defaultColor);
                    mTvChange.setTextColor(defaultColor);

                    // A null string leaves whatever the view already shows.
                    refreshTvStr(mTvCurPrice, bean.getLastPriceStr());
                    refreshTvStr(mTvChangePct, bean.getChangePctStr());
                    refreshTvStr(mTvStockScore, bean.getScoreStr());
                    refreshTvStr(mTvChange, bean.getChangeStr());
                    refreshTvStr(mTvTurnoverRate, bean.getTurnoverRateStr());
                    refreshTvStr(mTvValue, bean.getValueStr());
                    // A flash only happens when the previous snapshot belongs to the same stock id
                    // and both last prices are present. For example, 10.00 followed by 10.05 runs
                    // the up flash, and an equal price runs none.
                    if (mSnapShotBean != null && mSnapShotBean.getStockId().equals(bean.getStockId()) && bean.getLastPrice() != null && mSnapShotBean.getLastPrice() != null) {
                        // 闪烁动画
                        if (bean.getLastPrice() > mSnapShotBean.getLastPrice()) {
                            doUpAnimator(getLayoutView());
                        } else if (bean.getLastPrice() < mSnapShotBean.getLastPrice()) {
                            doDownAnimator(getLayoutView());
                        }

                    }
                    mTvCurPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    mTvChangePct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    mTvChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    mTvTurnoverRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stored after the comparison above, so the next refresh compares against this
            // snapshot. It is stored for suspended and delisted rows too.
            mSnapShotBean = bean;
        } else {
            setEmptyData();
        }
    }

    // 无行情时全部字段显示为空
    private void setEmptyData() {
        mTvIcAnnounce.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvIcAnnounce, View.GONE);
        mTvIcYanBao.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvIcYanBao, View.GONE);
        // All six figure fields show the no_data string, and the three price-related ones use the
        // default market colour.
        String empty = String.valueOf(Utils.getContext().getString(R.string.no_data));
        int defaultColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default");
        mTvCurPrice.setText(empty);
        mTvChangePct.setText(empty);
        mTvStockScore.setText(empty);
        mTvChange.setText(empty);
        mTvValue.setText(empty);
        mTvTurnoverRate.setText(empty);
        mTvCurPrice.setTextColor(defaultColor);
        mTvChangePct.setTextColor(defaultColor);
        mTvChange.setTextColor(defaultColor);
        mTvChangePct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTurnoverRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    // 退市
    private void refreshStatusDeCell(StockMarketSnapshotBean.SnapshotListBean bean) {
        // Delisted rows still show a last price when one exists, rounded by
        // NumberFormatUtils.number2Round. The change-percentage column shows the status word, and
        // the rest show no_data.
        String empty = String.valueOf(Utils.getContext().getString(R.string.no_data));
        int defaultColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default");
        if (bean.getLastPrice() != null) {
            mTvCurPrice.setText(NumberFormatUtils.number2Round(bean.getLastPrice()));
        } else {
            mTvCurPrice.setText(empty);
        }
        mTvChangePct.setText("退市");
        mTvStockScore.setText(empty);
        mTvChange.setText(empty);
        mTvValue.setText(empty);
        mTvTurnoverRate.setText(empty);
        mTvCurPrice.setTextColor(defaultColor);
        mTvChangePct.setTextColor(defaultColor);
        mTvChange.setTextColor(defaultColor);
        mTvChangePct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTurnoverRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    // 停牌
    private void refreshSuspensionCell(StockMarketSnapshotBean.SnapshotListBean bean) {
        // Same layout as the delisted rendering, with the suspension word in the change-percentage
        // column.
        String empty = String.valueOf(Utils.getContext().getString(R.string.no_data));
        int defaultColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default");
        if (bean.getLastPrice() != null) {
            mTvCurPrice.setText(NumberFormatUtils.number2Round(bean.getLastPrice()));
        } else {
            mTvCurPrice.setText(empty);
        }
        mTvChangePct.setText("停牌");
        mTvStockScore.setText(empty);
        mTvChange.setText(empty);
        mTvValue.setText(empty);
        mTvTurnoverRate.setText(empty);
        mTvCurPrice.setTextColor(defaultColor);
        mTvChangePct.setTextColor(defaultColor);
        mTvChange.setTextColor(defaultColor);
        mTvChangePct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTurnoverRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    private void refreshTvStr(TextView textView, String newStr) {
        // Skips setText when the new string is null or matches the current text by content.
        if (textView != null && newStr != null && !newStr.contentEquals(textView.getText())) {
            textView.setText(newStr);
        }
    }

    private void doUpAnimator(View target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // ObjectAnimator drives setBackgroundColor through the "backgroundColor" property, fading
        // from the given colour to transparent over 700 ms. ArgbEvaluator interpolates each colour
        // channel separately instead of the packed int as one number. Any earlier animator is
        // cancelled first so two animations do not write the background at once.
        mAnimator = ObjectAnimator.ofInt(target, "backgroundColor", Color.parseColor("#14e6190d"), ContextCompat.getColor(target.getContext(), R.color.transparent));
        mAnimator.setDuration(700);
        mAnimator.setEvaluator(new ArgbEvaluator());
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.start();
    }

    private void doDownAnimator(View target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Same fade as doUpAnimator, but starting from the colour used for a falling price.
        mAnimator = ObjectAnimator.ofInt(target, "backgroundColor", Color.parseColor("#0d17b449"), ContextCompat.getColor(target.getContext(), R.color.transparent));
        mAnimator.setDuration(700);
        mAnimator.setEvaluator(new ArgbEvaluator());
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.start();
    }
}
