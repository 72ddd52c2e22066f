/*
 * Shows today's and yesterday's counts of up-limit and down-limit stocks, plus a ratio for each,
 * all fetched through one request. init() inflates the layout and prepares the arrow drawables.
 * start() and refresh() take a lifecycle transformer from the host and decide whether to fetch,
 * with mBean serving as the cache flag. An accepted response is stored and passed to
 * setCloseSummary, which writes the counts and styles each ratio by its sign.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary01;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.resource.ColorUtil;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.bean.UpDownLimitBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

/**
 * 涨停、跌停
 */
public class ClosedView extends FrameLayout {

    /**
     * These arrow icons are shared by both ratio rows, and their bounds are fixed once in init.
     */
    Drawable upDrawable;
    Drawable downDrawable;
    TextView upPercentTv;
    TextView downPercentTv;
    TextView todayUpCountTv;
    TextView yesterdayUpCountTv;
    TextView todayDownCountTv;
    TextView yesterdayDownCountTv;

    private Request mRequest = new Request();
    /**
     * Null means there is no data yet or a refresh has cleared it; start() fetches only in that
     * case.
     */
    private UpDownLimitBean mBean;

    public ClosedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClosedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout directly to the FrameLayout. The
        // returned v is therefore this view, and the lookups search its new children.
        View v = View.inflate(getContext(), R.layout.forecast_merge_up_down_board, this);
        todayUpCountTv = v.findViewById(R.id.up_today_count);
        yesterdayUpCountTv = v.findViewById(R.id.up_yesterday_count);
        upPercentTv = v.findViewById(R.id.up_percent);
        todayDownCountTv = v.findViewById(R.id.down_today_count);
        yesterdayDownCountTv = v.findViewById(R.id.down_yesterday_count);
        downPercentTv = v.findViewById(R.id.down_percent);

        upDrawable = ContextCompat.getDrawable(getContext(), R.drawable.forecast_rise);
        downDrawable = ContextCompat.getDrawable(getContext(), R.drawable.forecast_ic_fall);
        // setCompoundDrawables uses the bounds a drawable already has, so each drawable is given
        // its minimum size here before setCloseSummary attaches it.
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
    }

    /**
     * The host supplies the transformer, which binds the request to the host's lifecycle.
     */
    public void start(LifecycleTransformer<BaseRoboBean<UpDownLimitBean>> transformer) {
        if (mBean == null) {
            startRequest(transformer);
        }
    }

    public void stop() {
    }

    /**
     * The cache is cleared whatever hasVisible is, so a later start() fetches again if no request
     * is made now.
     */
    public void refresh(LifecycleTransformer<BaseRoboBean<UpDownLimitBean>> transformer, boolean hasVisible) {
        mBean = null;
        if (hasVisible) {
            startRequest(transformer);
        }
    }

    private void startRequest(LifecycleTransformer<BaseRoboBean<UpDownLimitBean>> transformer) {
        // The fetch gets io-to-main scheduling and then the host's transformer, so the result is
        // handled on the main thread unless that lifecycle ends first.
        mRequest.fetchUpDownLimit()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(transformer)
                .subscribe(new DisposableObserver<BaseRoboBean<UpDownLimitBean>>() {

                    @Override
                    public void onNext(BaseRoboBean<UpDownLimitBean> bean) {
                        // Only code 1 is accepted. Any other code, and any error, leaves mBean and
                        // the views unchanged.
                        if (bean.getCode() == 1) {
                            mBean = bean.getData();
                            setCloseSummary(mBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * This method is public, so callers can also push data in directly. limitBean must be
     * non-null, because its fields are read at once.
     */
    public void setCloseSummary(UpDownLimitBean limitBean) {

        double upPercent = limitBean.getUpLimitRatio();
        double downPercent = limitBean.getDownLimitRatio();

        todayUpCountTv.setText(String.valueOf(limitBean.getUpLimitToday()));
        yesterdayUpCountTv.setText(String.valueOf(limitBean.getUpLimitYesterday()));

        // The ratio is shown as an unsigned percentage with two decimals: 0.0345 becomes "3.45%",
        // and so does -0.0345. The sign is carried only by the colour and the arrow.
        upPercentTv.setText(String.format("%.2f", Math.abs(upPercent) * 100) + "%");
        // A positive ratio gets color_R3 and the up arrow, a negative one gets color_G3 and the
        // down arrow, and exactly zero gets color_H5 with no arrow.
        if (upPercent > 0) {
            upPercentTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
            upPercentTv.setCompoundDrawablePadding(ScreenUtils.dp2px(1));
            upPercentTv.setCompoundDrawables(null, null, upDrawable, null);
        } else if (upPercent < 0) {
            upPercentTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
            upPercentTv.setCompoundDrawablePadding(ScreenUtils.dp2px(1));
            upPercentTv.setCompoundDrawables(null, null, downDrawable, null);
        } else {
            upPercentTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
            // The drawable is cleared because the view may still hold an arrow from an earlier
            // response.
            upPercentTv.setCompoundDrawables(null, null, null, null);
        }

        todayDownCountTv.setText(String.valueOf(limitBean.getDownLimitToday()));
        yesterdayDownCountTv.setText(String.valueOf(limitBean.getDownLimitYesterday()));

        // The down-limit ratio follows the same formatting and sign rules as the up-limit ratio
        // above.
        downPercentTv.setText(String.format("%.2f", Math.abs(downPercent)*100)+"%");
        if (downPercent > 0) {
            downPercentTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
            downPercentTv.setCompoundDrawablePadding(ScreenUtils.dp2px(1));
            downPercentTv.setCompoundDrawables(null, null, upDrawable, null);
        } else if (downPercent < 0) {
            downPercentTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
            downPercentTv.setCompoundDrawablePadding(ScreenUtils.dp2px(1));
            downPercentTv.setCompoundDrawables(null, null, downDrawable, null);
        } else {
            downPercentTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
            downPercentTv.setCompoundDrawables(null, null, null, null);
        }
    }

}
