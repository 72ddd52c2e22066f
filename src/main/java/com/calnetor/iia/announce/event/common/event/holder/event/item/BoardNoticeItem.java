/*
 * Renders a board meeting notice as a proposal type row and a meeting date row. It replaces the
 * base card click so that the card opens by the numeric id from getAnnoId instead of
 * getAnnouncementId.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class BoardNoticeItem extends BaseItem {

    public BoardNoticeItem(Context context) {
        super(context);
    }

    /**
     * Uses the same route, tracking name and click id as the base handler. Only the id source and
     * its empty test differ.
     */
    @Override
    protected void addItemClickListener(ListBean item, LinearLayout rootView) {
        rootView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Zero means no announcement, so a zero id shows the toast. Any other value opens the
            // detail page, so 42 opens it with id "42".
            if (item.getAnnoId() != 0) {
                ARouter.getInstance()
                        .build("/information/detail")
                        .withInt("type", 1)
                        .withString("id", String.valueOf(item.getAnnoId()))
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
     * The proposal type goes through checkString and the meeting date through checkDate, both from
     * EventItemUtils.
     */
    @Override
    protected void addContentView(ListBean item, LinearLayout rootView) {
        // 议案类型
        EventItemView subjectView = new EventItemView(getContext())
                .setItem("议案类型：", EventItemUtils.checkString(item.getPropType()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(subjectView);

        // 会议时间
        EventItemView changeNumView = new EventItemView(getContext())
                .setItem("会议时间：", EventItemUtils.checkDate(item.getMeetDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // These two rows sit below the ticker row that the base class added.
        rootView.addView(changeNumView);
    }
}
