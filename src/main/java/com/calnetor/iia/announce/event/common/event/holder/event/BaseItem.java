/*
 * Builds the vertical card for one announcement event: a padded LinearLayout with a bold,
 * clickable stock ticker row on top, then rows each subclass adds, and a tap on the card that
 * opens the announcement detail. create() stores the theme and tracking IDs in fields first,
 * because the ticker colour, the subclass rows and both click handlers read them from there.
 * Subclasses reuse the stock and colour helpers and may replace the card click handling, as the
 * board notice item does.
 */
package com.calnetor.iia.announce.event.common.event.holder.event;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseItem implements ItemCreator {
    /**
     * Tracking IDs copied in create(). The click handlers read them only when tapped, so they
     * report the values from the most recent create() on this instance.
     */
    protected long mModuleId;
    protected long mPageId;
    private final Context mContext;
    protected EThemeColor mThemeColor;

    public BaseItem(Context context) {
        mContext = context;
    }

    @Override
    public LinearLayout create(ListBean item, EThemeColor themeColor, int moduleId, int pageId) {
        // Set before any view is built, because addTickerView and subclass rows pick colours
        // through mThemeColor rather than the parameter.
        mThemeColor = themeColor;
        mModuleId = moduleId;
        mPageId = pageId;

        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setPadding(ScreenUtils.dp2px(15f), ScreenUtils.dp2px(10f), ScreenUtils.dp2px(15f), ScreenUtils.dp2px(5f));
        rootView.setLayoutParams(Constants.PARAMS);
        rootView.setOrientation(LinearLayout.VERTICAL);

        // Only the dark theme gets a background here, chosen by report type. A subclass that sets
        // its own background in addContentView replaces it, because that runs afterwards.
        if (themeColor == EThemeColor.DARK) {
            rootView.setBackground(ContextCompat.getDrawable(getContext(), EventItemUtils.getBackgroundByDesc(item.getReportType(), themeColor)));
        }

        // The ticker row goes first so it sits at the top of the vertical layout. Content rows
        // follow, and the card click is wired last.
        addTickerView(item, rootView);
        addContentView(item, rootView);
        addItemClickListener(item, rootView);

        return rootView;
    }

    protected Context getContext() {
        return mContext;
    }

    protected void addItemClickListener(ListBean item, LinearLayout rootView) {
        rootView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // With a null announcement ID there is nothing to open, so a short toast is shown
            // instead and no click is tracked.
            if (item.getAnnouncementId() != null) {
                ARouter.getInstance()
                        .build("/information/detail")
                        .withInt("type", 1)
                        .withString("id", String.valueOf(item.getAnnouncementId()))
                        .navigation();
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(mModuleId)
                        .setPageId(mPageId)
                        .setName("公告事件Cell点击")
                        .setClickId(2)
                        .build()
                );
            } else {
                ToastUtils.showShortToastSafe(getContext(), "不好意思，我们后续会陆续实现此类公告的原文跳转...");
            }
        });
    }

    /**
     * The ticker text has its own click handler, which opens the stock detail with the resolved
     * stock ID. It records click id 4 when the page id is 2 and 3 otherwise.
     */
    protected void addTickerView(final ListBean item, LinearLayout rootView) {
        EventItemView tickerView = new EventItemView(mContext)
                .setKey(getFormattedStockInfo(item))
                .setKeyColor(getLinkedKeyColor(mThemeColor))
                .setKeyBold(true)
                .setOnKeyClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withSerializable("ticker", getStockId(item))
                            .navigation();
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(mModuleId)
                            .setPageId(mPageId)
                            .setClickId(mPageId == 2 ? 4 : 3)
                            .setName("公告事件股票点击")
                            .build()
                    );
                });
        rootView.addView(tickerView);
    }

    protected abstract void addContentView(ListBean item, LinearLayout rootView);

    /**
     * Formats as name(id), so name "X" with id "123" gives "X(123)". With both missing the text is
     * "()".
     */
    protected String getFormattedStockInfo(ListBean item) {
        String stockName = getStockName(item);
        String stockId = getStockId(item);

        return String.format("%s(%s)", stockName, stockId);
    }

    /**
     * Uses the stock ID first, then the ticker symbol, and returns "" when both are null or empty,
     * so it never returns null.
     */
    protected String getStockId(ListBean item) {
        if (!TextUtils.isEmpty(item.getStockId())) {
            return item.getStockId();
        } else if (!TextUtils.isEmpty(item.getTickerSymbol())) {
            return item.getTickerSymbol();
        } else {
            return "";
        }
    }

    /**
     * Same fallback order as getStockId: the stock name, then the short name, then "".
     */
    private String getStockName(ListBean item) {
        String stockName;
        if (!TextUtils.isEmpty(item.getStockName())) {
            stockName = item.getStockName();
        } else if (!TextUtils.isEmpty(item.getSecShortName())) {
            stockName = item.getSecShortName();
        } else {
            stockName = "";
        }
        return stockName;
    }

    /**
     * Colour of the clickable ticker key. Any theme other than dark gets the light colour.
     */
    protected int getLinkedKeyColor(EThemeColor themeColor) {
        int keyColor;
        if (themeColor == EThemeColor.DARK) {
            keyColor = ContextCompat.getColor(mContext, R.color.color_W1);
        } else {
            keyColor = ContextCompat.getColor(mContext, R.color.color_B13);
        }
        return keyColor;
    }

    protected int getKeyColor(EThemeColor themeColor) {
        int keyColor;
        if (themeColor == EThemeColor.DARK) {
            keyColor = ContextCompat.getColor(mContext, R.color.color_80W1);
        } else {
            keyColor = ContextCompat.getColor(mContext, R.color.color_H8);
        }
        return keyColor;
    }

    /**
     * Value colour of the content rows. In the dark theme it is the same colour as the ticker key.
     */
    protected int getValueColor(EThemeColor themeColor) {
        int valueColor;
        if (themeColor == EThemeColor.DARK) {
            valueColor = ContextCompat.getColor(mContext, R.color.color_W1);
        } else {
            valueColor = ContextCompat.getColor(mContext, R.color.color_H20);
        }
        return valueColor;
    }
}
