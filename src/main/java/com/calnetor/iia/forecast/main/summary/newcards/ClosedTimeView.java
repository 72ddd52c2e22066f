/*
 * A status card header that describes the market session in its date and subtitle text.
 * onViewCreated binds the views from the given root, and each call to visible recomputes the text
 * from the current time status, so the header follows session changes between visits. Three cases
 * are handled: holiday, closed for the day, and every other status, which refers to the last
 * trading day.
 */
package com.calnetor.iia.forecast.main.summary.newcards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.common_utils.resource.ColorUtil;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;

import java.text.MessageFormat;
import java.util.Locale;

public class ClosedTimeView extends BaseStatusCardView {

    TextView dateTv;
    TextView historyTag;
    TextView subtitleTv;
    ImageView mIvHistoryTag;
    TextView mTvTradeDate;

    public ClosedTimeView(Context context) {
        super(context);
    }

    public ClosedTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClosedTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        dateTv = view.findViewById(R.id.date);
        historyTag = view.findViewById(R.id.history_tag);
        mIvHistoryTag = view.findViewById(R.id.iv_history_tag);
        subtitleTv = view.findViewById(R.id.sub_title);
        mTvTradeDate = view.findViewById(R.id.tv_trade_date);
    }

    @Override
    protected int getLayout() {
        // Layout whose root is passed to onViewCreated for binding.
        return R.layout.forecast_merge_summary_title;
    }

    @Override
    public void visible() {
        super.visible();
        // Recomputed on every visible call, not only the first, so the text matches the current
        // time.
        refreshTime();
    }

    private void refreshTime() {
        int timeStatus = ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay());
        // The trade-date label is hidden first, so only the holiday branch, which shows it again,
        // displays it.
        mTvTradeDate.setVisibility(GONE);
        // 0: holiday, 6: market closed for the day
        if (timeStatus == 0) {
            dateTv.setText("节假日休市");
            dateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H9));
            subtitleTv.setText("小A 放假了");
            mIvHistoryTag.setVisibility(VISIBLE);
            mTvTradeDate.setVisibility(VISIBLE);
            // The last trading day's timestamp is formatted as yyyy-MM-dd with the China locale.
            String format = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", IiaTimeManager.INSTANCE.getLastTradeDayTs());
            mTvTradeDate.setText(format);
        } else if (timeStatus == 6) {
            // MessageFormat fills {0} with the formatted current time.
            dateTv.setText(MessageFormat.format("已收盘 {0}", ForecastTimeUtils.getFormatTime()));
            dateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H9));
            subtitleTv.setText("小A的收盘小结");
            // Only this branch hides the history tag icon.
            mIvHistoryTag.setVisibility(GONE);
        } else {
            dateTv.setText(MessageFormat.format("上一交易日，{0}", ForecastTimeUtils.getLastTradeFormatTime(IiaTimeManager.INSTANCE.getLastTradeDayTs())));
            dateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H9));
            subtitleTv.setText("小A上一交易日收盘小结");
            mIvHistoryTag.setVisibility(VISIBLE);
        }
    }

    /**
     * Nothing is held that needs releasing.
     */
    @Override
    public void destroy() {
    }
}
