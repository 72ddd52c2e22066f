/*
 * Renders a performance forecast (业绩预告) event card and makes it clickable. addItemClickListener
 * attaches a handler that opens the stock detail route for the bean's stock. addContentView tints
 * the container from the report type when the bean requests it. It then appends five rows: type,
 * report period, forecast net profit, change range and prior-year figure.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 业绩预告
 */
public class PerformanceNoticeItem extends BaseItem {
    public PerformanceNoticeItem(Context context) {
        super(context);
    }

    /**
     * The lambda captures data, so getStockId is evaluated on this bean each time the card is
     * clicked. VdsAgent.lambdaOnClick receives the clicked view first; then ARouter builds the
     * route and passes the ticker as a string extra before navigating.
     */
    @Override
    protected void addItemClickListener(final com.calnetor.irr.rrp_api.announce.bean.event.ListBean data, LinearLayout llContent) {
        llContent.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/announce/event/category/stockdetail")
                    .withString("ticker", getStockId(data)).navigation();
        });
    }

    /**
     * The report type drives three things: the background drawable, the first row's text, and that
     * row's value colour from getColorByDesc, which is applied after the theme value colour.
     */
    @Override
    protected void addContentView(final com.calnetor.irr.rrp_api.announce.bean.event.ListBean data, final LinearLayout llContent) {
        if (data.isShouldRenderBackground()) {
            llContent.setBackground(ContextCompat.getDrawable(getContext(),
                    EventItemUtils.getBackgroundByDesc(data.getReportType(), mThemeColor)));
        }

        // Net profit and change range go through checkString with 万元 and % appended. The
        // prior-year figure instead goes through checkNumber with 10000.0 as its second argument
        // and gets the 元 suffix. The report period uses checkDate on getEndDate.
        llContent.addView(new EventItemView(getContext())
                .setItem("类型：", EventItemUtils.checkString(data.getReportType()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
                .setValueColor(ContextCompat.getColor(getContext(),
                        EventItemUtils.getColorByDesc(data.getReportType()))));

        // 报告日
        llContent.addView(new EventItemView(getContext())
                .setItem("报告期：", EventItemUtils.checkDate(data.getEndDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 预告归母净利润 万元
        llContent.addView(new EventItemView(getContext())
                .setItem("预告归母净利润：", EventItemUtils.checkString(data.getExpnIncome()) + "万元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 变化幅度
        llContent.addView(new EventItemView(getContext())
                .setItem("变化幅度：", EventItemUtils.checkString(data.getIncomeChgr()) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 上年同期 元
        llContent.addView(new EventItemView(getContext())
                .setItem("上年同期：", EventItemUtils.checkNumber(data.getLastIncome(), 10000.0) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

    }
}
