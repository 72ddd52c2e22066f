/*
 * Shows a card with short-term and long-term style labels and a four-column table of strong
 * factors, all loaded by one network request. visible() and refresh() decide when startRequest()
 * runs, and mBean serves as the cache flag: null means the data must be fetched again.
 * startRequest() stores an accepted response in mBean and hands it to refreshUi(), which fills the
 * labels and cells. refreshUi() then compares the data's date with the server time to choose the
 * subtitle and the cell colour. The views must be bound in onViewCreated before any response
 * arrives, because refreshUi writes to them directly.
 */
package com.calnetor.iia.forecast.main.summary.stylemonitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.StrongFactorBean;
import com.calnetor.iia.forecast.factor.MarketFactorPerformanceActivity;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.TimeZone;

/**
 * Describe: 风格监控
 */
public class StyleMonitorView extends BaseStatusCardView {

    /**
     * Each card has its own Request, and only startRequest uses it.
     */
    private Request mRequest = new Request();
    /**
     * Holds the last accepted response data. It is null until a response with a non-negative code
     * arrives, and null again after refresh(); that null is what makes visible() fetch.
     */
    private StrongFactorBean mBean;

    TextView mDate;
    TextView mTvLong;
    TextView mTvShort;
    TextView mHistoryTag;
    RelativeLayout mStareTitle;
    TextView mSubTitle;
    TextView mTvColumn1;
    TextView mTvColumn2;
    TextView mTvColumn3;
    TextView mTvColumn4;
    TextView mTvMore;
    Drawable mExplainDrawable;

    public StyleMonitorView(Context context) {
        super(context);
    }

    public StyleMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyleMonitorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StyleMonitorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onViewCreated(View rootView) {
        mDate = rootView.findViewById(R.id.date);
        mTvShort = rootView.findViewById(R.id.tv_short);
        mTvLong = rootView.findViewById(R.id.tv_long);
        mHistoryTag = rootView.findViewById(R.id.history_tag);
        mSubTitle = rootView.findViewById(R.id.sub_title);
        mStareTitle = rootView.findViewById(R.id.stare_title);
        mTvColumn1 = rootView.findViewById(R.id.tv_column_1);
        mTvColumn2 = rootView.findViewById(R.id.tv_column_2);
        mTvColumn3 = rootView.findViewById(R.id.tv_column_3);
        mTvColumn4 = rootView.findViewById(R.id.tv_column_4);
        mTvMore = rootView.findViewById(R.id.tv_more);


        // setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are
        // set here; without them the icon beside the title would have zero size.
        mExplainDrawable = ContextCompat.getDrawable(getContext(), R.drawable.forecast_explain);
        mExplainDrawable.setBounds(0, 0, mExplainDrawable.getMinimumWidth(), mExplainDrawable.getMinimumHeight());
        mDate.setText("市场走强风格监控");
        mDate.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
        mDate.setCompoundDrawables(null, null, mExplainDrawable, null);
        // The subtitle starts as the no-data string and keeps it if refreshUi returns early.
        mHistoryTag.setVisibility(GONE);
        mSubTitle.setText(getContext().getString(R.string.no_data));
        mSubTitle.setPadding(ScreenUtils.dp2px(15), 0, ScreenUtils.dp2px(15), 0);

        // Opens the factor performance screen and records a click event with fixed module, page
        // and click ids.
        RxJavaUtils.viewClick(mTvMore, v -> {
            Intent intent = new Intent(getContext(), MarketFactorPerformanceActivity.class);
            getContext().startActivity(intent);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(7L)
                    .setPageId(4L)
                    .setClickId(3L)
                    .setName("市场风格因子表现")
                    .build());
        });

        // Tapping the title, which carries the explain icon, shows a bubble anchored to the title
        // with the explanation text.
        RxJavaUtils.viewClick(mDate, v -> {
            SimpleTextBubbleView.Builder builder = new SimpleTextBubbleView.Builder(getContext(), mDate);
            builder.setContent(getContext().getString(R.string.forecast_market_factor_explain)).show();
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.forecast_merge_summary_style_monitor;
    }

    @Override
    public void destroy() {

    }

    /**
     * Fetches only when nothing is cached, so showing the card again after a successful load
     * reuses mBean without a new request.
     */
    @Override
    public void visible() {
        super.visible();
        if (mBean == null) {
            startRequest();
        }
    }

    @Override
    public void refresh() {
        // The cache is cleared first, so if the card is hidden now, the next visible() call
        // performs the fetch instead.
        mBean = null;
        if (isVisible()) {
            startRequest();
        }
    }

    /**
     * 网络请求
     */
    private void startRequest() {
        // The request runs off the main thread and its results arrive on the main thread.
        // bindToLifecycle ties the subscription to the card's lifecycle, so it is dropped along
        // with the card.
        mRequest.fetchstrongFactor()
                .compose(RxJavaUtils.<BaseRoboBean<StrongFactorBean>>observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<BaseRoboBean<StrongFactorBean>>() {
                    @Override
                    public void onNext(BaseRoboBean<StrongFactorBean> bean) {
                        // Any code of zero or above counts as success. A negative code leaves
                        // mBean as it was, so a null mBean stays null and the next visible() tries
                        // again.
                        if (bean.getCode() >= 0) {
                            mBean = bean.getData();
                            refreshUi();
                        }
                    }

                    // A failed request changes nothing: the views keep their current text and
                    // mBean is unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新界面
     */
    private void refreshUi() {
        // Without a factor map or a positive date, nothing is drawn and the views keep their
        // earlier content. mBean is already set at this point, so visible() will not fetch again.
        if (mBean == null || mBean.getStrongFactorMap() == null || mBean.getDate() <= 0) {
            return;
        }
        // A missing short or long label shows "--" rather than leaving stale text in place.
        if (mBean.getShortTerm() != null) {
            mTvShort.setText(mBean.getShortTerm());
        } else {
            mTvShort.setText("--");
        }
        if (mBean.getLongTerm() != null) {
            mTvLong.setText(mBean.getLongTerm());
        } else {
            mTvLong.setText("--");
        }
        // The columns map in order to the day, week, month and quarter lists.
        refreshTableCell(mTvColumn1, mBean.getStrongFactorMap().getDay());
        refreshTableCell(mTvColumn2, mBean.getStrongFactorMap().getWeek());
        refreshTableCell(mTvColumn3, mBean.getStrongFactorMap().getMonth());
        refreshTableCell(mTvColumn4, mBean.getStrongFactorMap().getQuarter());

        // Both times are shifted by the device's time zone offset and then divided into whole days
        // of 86,400,000 ms, so they are compared as local calendar days.
        long serverTime = IiaTimeManager.INSTANCE.getServerTimeStamp();
        // Example at UTC+8, where the offset is 28,800,000 ms: a data time of 00:10 and a server
        // time of 23:30 on the same local day shift into the same day index. A server time of
        // 00:10 on the next day gives an index one higher, so isCurrentData is false.
        long dataTime = mBean.getDate();
        TimeZone timeZone = TimeZone.getDefault();
        boolean isCurrentData = (serverTime + timeZone.getOffset(serverTime)) / (60 * 60 * 24 * 1000L) == (dataTime + timeZone.getOffset(dataTime)) / (60 * 60 * 24 * 1000L);

        // Same-day data shows its own date in the subtitle pattern; older data shows the hint
        // string instead.
        if (isCurrentData) {
            mSubTitle.setText(TimeUtils.formatMillionSecond(mBean.getDate(), "yyyy.MM.dd 数据已更新"));
        } else {
            mSubTitle.setText(getContext().getString(R.string.forecast_market_factor_hint));
        }

        // The cell colour follows the same choice: color_H20 for current data and color_H8
        // otherwise.
        mTvColumn1.setTextColor(ContextCompat.getColor(getContext(), isCurrentData ? R.color.color_H20 : R.color.color_H8));
        mTvColumn2.setTextColor(ContextCompat.getColor(getContext(), isCurrentData ? R.color.color_H20 : R.color.color_H8));
        mTvColumn3.setTextColor(ContextCompat.getColor(getContext(), isCurrentData ? R.color.color_H20 : R.color.color_H8));
        mTvColumn4.setTextColor(ContextCompat.getColor(getContext(), isCurrentData ? R.color.color_H20 : R.color.color_H8));

    }

    /**
     * Joins the list with "&" between items and no trailing separator, so ["a","b","c"] becomes
     * "a&b&c". The counter i marks the last element so that no separator follows it.
     */
    private void refreshTableCell(TextView textView, List<String> list) {
        // When CollectionUtils reports the list empty, the cell keeps whatever text it already
        // had.
        if (!CollectionUtils.isEmpty(list)) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            for (String s : list) {
                stringBuilder.append(s);
                if (i != list.size() - 1) {
                    stringBuilder.append("&");
                }
                i++;
            }
            textView.setText(stringBuilder.toString());
        }
    }

}
