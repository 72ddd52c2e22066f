/*
 * Binds a section title row with an optional more link. setContent shows the String data as the
 * title and shows tv_right only when hasMore is set. Clicks on tv_right are throttled, logged as a
 * click event and, when the context implements IHost, turned into a tab change. That tab change
 * covers a single day chosen by mSegmentPosition, which callers set through setSegmentPosition.
 */
package com.calnetor.iia.announce.event.common.event.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.IHost;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TitleHolder extends BaseHolder<CellBean> {

    TextView mTvTitle;
    TextView mTvRight;

    private int mSegmentPosition = 0;

    public TitleHolder(Context context, View itemView) {
        super(context, itemView);
        mTvTitle = (TextView)itemView.findViewById(R.id.tv_title);
        mTvRight = (TextView)itemView.findViewById(R.id.tv_right);
        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a quick
        // double tap produces one tracking event and one tab change.
        RxView.clicks(mTvRight).throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(13).setPageId(2).setName("公告集锦更多").setClickId(3).build()))
                .subscribe(o -> {
                    // Without an IHost context the click is still tracked but does nothing else.
                    // The tab change reads the bound cell's EType, so that type must be non-null
                    // or the call throws.
                    if (mContext instanceof IHost) {
                        long nowTs = IiaTimeManager.INSTANCE.getNowTs();
                        Date now = new Date(nowTs);
                        long lastTradeDayTs = IiaTimeManager.INSTANCE.getLastTradeDayTs();
                        // A zero last-trade-day timestamp falls back to exactly 24 hours before
                        // now; for example, now = 1,000,000,000 ms gives 913,600,000 ms.
                        if (lastTradeDayTs == 0) {
                            lastTradeDayTs = now.getTime() - (24 * 60 * 60 * 1000L);
                        }
                        Date lastTradeDate = new Date(lastTradeDayTs);
                        String startDate;
                        String endDate;
                        // Position 0 queries the last trade day and any other position queries
                        // today; start and end are the same yyyyMMdd date, so each range covers
                        // one day.
                        if (mSegmentPosition == 0) {
                            startDate = TimeUtils.formatMillionSecond(lastTradeDate.getTime(), "yyyyMMdd");
                            endDate = TimeUtils.formatMillionSecond(lastTradeDate.getTime(), "yyyyMMdd");
                        } else {
                            startDate = TimeUtils.formatMillionSecond(now.getTime(), "yyyyMMdd");
                            endDate = TimeUtils.formatMillionSecond(now.getTime(), "yyyyMMdd");
                        }
                        ((IHost) mContext).onTabChanged(1, getBean().getType().getType(), startDate, endDate);
                    }
                });
    }

    @Override
    protected void setContent(Context context, CellBean cellBean) {
        String title = (String) cellBean.getData();
        mTvTitle.setText(title);
        // GONE rather than INVISIBLE, so the hidden link takes no space; VdsAgent is told the same
        // value.
        int visibility = cellBean.isHasMore() ? View.VISIBLE : View.GONE;
        mTvRight.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvRight, visibility);
    }

    public void setSegmentPosition(int position) {
        // The position is read only when the more link is clicked, so a change applies on the next
        // tap without rebinding.
        mSegmentPosition = position;
    }
}
