/*
 * Shows each announcement event type as a cell in a two-column grid, with a colored dot, the
 * type's title and its count, and for clickable cells a bold style and an arrow. The wrapper
 * inflates one row layout per cell, and InnerViewHolder binds one InnerEventModelInfo bean to it.
 * Each click that passes a 500 ms throttle is tracked. When the bean is clickable and the context
 * is an IHost, the click also asks the host to switch tab, passing the event type and a date range
 * from seven days ago to today.
 */
package com.calnetor.iia.announce.event.main.daily.distribute;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.AnnounceEventUtils;
import com.calnetor.iia.announce.event.common.event.IHost;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.event.EType;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * <p>公告事件当日新增页的内容</p>
 */
public class InnerRvWrapper extends BaseRecyclerWrapper<InnerRvWrapper.InnerEventModelInfo> {

    InnerRvWrapper(Context context, View parent) {
        // The grid manager puts two cells in each row, and the light theme is passed to the base
        // wrapper.
        super(context, parent, new GridLayoutManager(context, 2), EThemeColor.LIGHT);
    }

    @Override
    protected BaseHolder<InnerEventModelInfo> createItemHolder(Context context, View contentView, int viewType, RecyclerView.ViewHolder viewHolderFromPool) {
        return new InnerViewHolder(context, contentView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(R.layout.announce_item_event_layout, parent, false);
    }

    /**
     * Views are looked up once and the click stream is built once per holder, so the handler reads
     * the current bean through getBean() at click time instead of capturing one.
     */
    static class InnerViewHolder extends BaseHolder<InnerEventModelInfo> {

        TextView mTvEventName;
        TextView mTvEventCount;
        ImageView mIvMore;
        View mBottomLine;

        InnerViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvEventName = itemView.findViewById(R.id.tv_event_name);
            mTvEventCount = itemView.findViewById(R.id.tv_event_count);
            mIvMore = itemView.findViewById(R.id.iv_more);
            mBottomLine = itemView.findViewById(R.id.view_bottom_divider);

            // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
            // double tap gives one tracking event and one navigation. Tracking runs in doOnNext,
            // ahead of the navigation check, so non-clickable cells are tracked as well.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(o ->
                            Tracking.INSTANCE.getHelper().clickTrack(
                                    new ClickTrackInfo.Builder()
                                            .setModuleId(13)
                                            .setPageId(2)
                                            .setClickId(7)
                                            .setName("全A股市场点击公告事件类型跳转")
                                            .setInfo(getEventName())
                                            .build()
                            ))
                    .subscribe(o -> {
                        InnerEventModelInfo modelInfo = getBean();
                        // A click only navigates when the hosting context is an IHost and a
                        // clickable bean is bound; otherwise the click is only tracked.
                        if (mContext instanceof IHost && modelInfo != null && modelInfo.isClick()) {
                            // 当日
                            Calendar now = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
                            // The end date is read before the calendar is shifted, because add
                            // changes this same instance. MONTH is zero-based, which is why 1 is
                            // added.
                            int nowYear = now.get(Calendar.YEAR);
                            int nowMonth = now.get(Calendar.MONTH) + 1;
                            int nowDay = now.get(Calendar.DAY_OF_MONTH);

                            // 七天前
                            now.add(Calendar.DAY_OF_MONTH, -7);
                            // add rolls across month and year boundaries, so from January 3 the
                            // start becomes December 27 of the previous year.
                            int beforeYear = now.get(Calendar.YEAR);
                            int beforeMonth = now.get(Calendar.MONTH) + 1;
                            int beforeDay = now.get(Calendar.DAY_OF_MONTH);

                            // Each date is the year, month and day joined with no separator, with
                            // month and day passed through TimeUtils.dateAddZero.
                            String startTime = String.format("%1$s%2$s%3$s", beforeYear, TimeUtils.dateAddZero(beforeMonth), TimeUtils.dateAddZero(beforeDay));
                            String endTime = String.format("%1$s%2$s%3$s", nowYear, TimeUtils.dateAddZero(nowMonth), TimeUtils.dateAddZero(nowDay));
                            ((IHost) mContext).onTabChanged(1, modelInfo.getEventType().getType(), startTime, endTime);
                        }
                    });
        }

        /**
         * Returns an empty string when no bean is bound, so the tracking call still has a name
         * value before the first bind.
         */
        private String getEventName() {
            return getBean() != null ? getBean().getEventType().getTitle() : "";
        }

        @Override
        protected void setContent(Context context, InnerEventModelInfo bean) {
            // A bean without an event type leaves the cell as it is instead of showing partial
            // data.
            if (bean == null || bean.getEventType() == null) {
                return;
            }
            EType info = bean.getEventType();
            String title = info.getTitle();
            int typeId = info.getType();
            mTvEventName.setText(title);
            // The dot is a 6 dp oval, converted to pixels and colored by the event type id.
            int w = UIUtil.dip2px(context, 6);
            Drawable leftDrawable = ShapeUtils.createOvalShape(
                    AnnounceEventUtils.getEventColor(typeId),
                    w, w);
            mTvEventName.setCompoundDrawables(leftDrawable, null, null, null);
            // Any negative count, including the default -1, shows "--". Otherwise a count of 12,
            // for example, becomes "12条".
            mTvEventCount.setText(bean.getCount() < 0 ? "--" : String.format("%s条", bean.getCount()));
            // The last cell hides its bottom divider.
            mBottomLine.setVisibility(bean.isLast() ? View.GONE : View.VISIBLE);
            // Both branches set every style property because holders are recycled. A cell first
            // bound to a clickable bean must be reset to regular weight, 14 sp and the H4 color
            // when it is rebound to a non-clickable one.
            if (bean.isClick()) {
                // 需要处理点击
                mIvMore.setVisibility(View.VISIBLE);
                mIvMore.setImageResource(R.drawable.common_arrow_blue_right_bold);
                mTvEventName.getPaint().setFakeBoldText(true);
                mTvEventName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                mTvEventCount.getPaint().setFakeBoldText(true);
                mTvEventCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_B13));
                mTvEventCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            } else {
                // 不需要处理点击
                mIvMore.setVisibility(View.GONE);
                mTvEventName.getPaint().setFakeBoldText(false);
                mTvEventName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                mTvEventCount.getPaint().setFakeBoldText(false);
                mTvEventCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_H4));
                mTvEventCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            }
        }
    }

    /**
     * count starts at -1, so a cell whose count was never set shows "--". The click flag decides
     * both the styling and whether a tap navigates.
     */
    static class InnerEventModelInfo {
        private EType mEventType;

        private boolean isLast;
        private int count = -1;
        private boolean mIsClick;

        public EType getEventType() {
            return mEventType;
        }

        public void setEventType(EType eventType) {
            mEventType = eventType;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isClick() {
            return mIsClick;
        }

        public void setClick(boolean click) {
            mIsClick = click;
        }
    }
}
