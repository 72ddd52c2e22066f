/*
 * A clickable row that shows an index's short name, change percent and PE from an
 * IndexBriefMktStatistics bean. setData stores the bean and fills the three text views; the click
 * listener registered in init reads that stored bean, so clicks before setData do nothing. A tap
 * opens the index detail route with the bean's secId and records a click tracking event, except
 * for three secIds rejected by canClick, whose names are also shown without an underline.
 * getUpDownStopColor maps the sign of a value to a rise, fall or flat color and is static so other
 * code can reuse it.
 */
package com.calnetor.iia.forecast.main.summary.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.IndexBriefMktStatistics;
import com.calnetor.iia.module_common.utils.RxJavaUtils;

public class IndexDataCellView extends LinearLayout {
    private IndexBriefMktStatistics mBean;
    private TextView mTvName;
    private TextView mTvChgPct;
    private TextView mTvPe;

    public IndexDataCellView(Context context) {
        super(context);
        init(context);
    }

    public IndexDataCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.forecast_view_summary_index_data_cell, this);

        mTvName = findViewById(R.id.tv_index);
        mTvChgPct = findViewById(R.id.tv_range);
        mTvPe = findViewById(R.id.tv_pe);

        // RxJavaUtils.viewClick wraps the listener; navigation and tracking fire only when a bean
        // with a non-empty secId is set and canClick allows it.
        RxJavaUtils.viewClick(this, v -> {
            if (mBean != null && !TextUtils.isEmpty(mBean.getSecId()) && canClick(mBean)) {
                ARouter.getInstance().build("/stock/index/detail")
                        .withString("secId", mBean.getSecId())
                        .navigation();
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(7L)
                        .setPageId(4L)
                        .setName("行情复盘-指数")
                        .setClickId(7L)
                        .build());
            }
        });
    }

    /**
     * Returns false when the bean is null or the stored bean's secId matches one of the three
     * listed values, true otherwise.
     */
    private boolean canClick(IndexBriefMktStatistics mBean) {
        return mBean != null && !("DY0001.ZICN".equals(this.mBean.getSecId())
                || "399005.ZICN".equals(this.mBean.getSecId())
                || "000905.ZICN".equals(this.mBean.getSecId()));
    }

    public void setData(IndexBriefMktStatistics bean) {
        // A null bean is ignored, keeping the previous bean and text on screen.
        if (bean == null) {
            return;
        }

        mBean = bean;
        if (canClick(mBean)) {
            // The underline marks names that respond to taps; the span covers the whole name.
            SpannableString text = new SpannableString(bean.getShortNM());
            text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
            mTvName.setText(text);
        } else {
            mTvName.setText(bean.getShortNM());
        }
        // A missing change shows the no_data string instead of a formatted value.
        if (bean.getChgPct() == null) {
            mTvChgPct.setText(R.string.no_data);
        } else {
            mTvChgPct.setText(bean.getChgPctStr());
        }
        // A negative PE is treated as not yet available and shows a placeholder; zero counts as a
        // valid value.
        if (bean.getPe() >= 0) {
            mTvPe.setText(bean.getPeStr());
        } else {
            mTvPe.setText("更新中..");
        }
        // a missing change is shown in the flat color
        double chgPct = bean.getChgPct() == null ? 0 : bean.getChgPct();
        int upDownStopColor = getUpDownStopColor(getContext(), chgPct);
        mTvChgPct.setTextColor(upDownStopColor);
        // The name's background uses the same sign-based color as the change text.
        int bgColor = getUpDownStopColor(getContext(), chgPct);
        mTvName.setBackgroundColor(bgColor);
    }

    /**
     * Positive values give color_R5, negative color_G5 and exactly zero color_H5; for example 1.2
     * gives R5 and -0.3 gives G5.
     */
    public static int getUpDownStopColor(Context context, double value) {
        final int colorId;
        if (value > 0) {
            colorId = R.color.color_R5;
        } else if (value < 0) {
            colorId = R.color.color_G5;
        } else {
            colorId = R.color.color_H5;
        }

        return ContextCompat.getColor(context, colorId);
    }
}
