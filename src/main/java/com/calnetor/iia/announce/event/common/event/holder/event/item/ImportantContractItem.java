/*
 * Renders a major contract event as progress, project name, contract amount, and contract amount
 * relative to the prior year's revenue. When the item asks for it, the card gets a background
 * chosen by change type.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

public class ImportantContractItem extends BaseItem {

    public ImportantContractItem(Context context) {
        super(context);
    }

    @Override
    protected void addContentView(ListBean item, LinearLayout rootView) {
        // This runs after create() has applied any dark-theme background, so it replaces that one
        // when the item requests a background.
        if (item.isShouldRenderBackground()) {
            rootView.setBackground(ContextCompat.getDrawable(getContext(), EventItemUtils.getBackgroundByDesc(item.getChangeType(), mThemeColor)));
        }

        // 项目进度
        EventItemView reportProgressView = new EventItemView(getContext())
                .setItem("项目进度：", EventItemUtils.checkString(item.getReportProgress()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // Text fields go through checkString and numeric fields through checkNumber from
        // EventItemUtils.
        rootView.addView(reportProgressView);

        // 项目名称
        EventItemView projectNameView = new EventItemView(getContext())
                .setItem("项目名称：", EventItemUtils.checkString(item.getProjectName()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(projectNameView);

        // 合同金额
        EventItemView contractGrandView = new EventItemView(getContext())
                .setItem("合同金额：", EventItemUtils.checkNumber(item.getContractGrand()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // The contract amount uses the one-argument checkNumber and gets no unit suffix, unlike
        // the ratio row below.
        rootView.addView(contractGrandView);

        // 合同金额/上年度营业收入
        EventItemView biddingAmountView = new EventItemView(getContext())
                .setItem("合同金额/上年度营业收入：", EventItemUtils.checkNumber(item.getBiddingAmount(), 100d) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // The ratio row passes 100 as checkNumber's second argument and appends a percent sign to
        // its result.
        rootView.addView(biddingAmountView);
    }
}
