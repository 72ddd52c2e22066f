/*
 * A card that fetches a technical summary with request argument 3 and shows its comment, plus a
 * 20-day change percentage coloured by sign. When a comment is present, a "more" link opens
 * IndexSimilarKLineActivity. mSummaryBean caches the last loaded data: visible() fetches only
 * while it is null, and refresh() clears it and fetches again only if the card is visible. The
 * title's open/close events collapse or expand the content container.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary02;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.main.summary.common.SummaryTitleView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.similarkline.IndexSimilarKLineActivity;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * @describe 技术总结View
 */

public class TechSummaryView extends BaseStatusCardView {
    /**
     * Kept from the constructor and used for colours, drawables and starting the activity.
     */
    private Context               mContext;
    private Request               mRequest = new Request();
    private LinearLayout          mContainer;
    private TextView              mTvSummary;
    private TextView              mTvMore;
    private TextView              mTvValue;
    private SummaryTitleView      mTitle;
    /**
     * Last successful response data; null means nothing has loaded, which is what visible() checks
     * before fetching.
     */
    private SummaryBean          mSummaryBean;

    public TechSummaryView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TechSummaryView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onViewCreated(View view) {
        mContainer = view.findViewById(R.id.ll_container);
        mTvSummary = view.findViewById(R.id.tv_desc);
        mTvMore = view.findViewById(R.id.tv_more);
        mTvValue = view.findViewById(R.id.tv_value);
        mTitle = view.findViewById(R.id.stv_title);

        // The container starts expanded; the title then emits true to show it or false to hide it,
        // and GONE frees its space.
        mContainer.setVisibility(VISIBLE);
        mTitle.onOpenClick().subscribe(o -> {
            mContainer.setVisibility(o ? VISIBLE : GONE);
        });

        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap starts the activity once.
        RxView.clicks(mTvMore)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                Intent intent = new Intent(mContext, IndexSimilarKLineActivity.class);
                mContext.startActivity(intent);
            });
    }

    @Override
    protected int getLayout() {
        return R.layout.forecast_view_summary_tech;
    }

    @Override
    public void visible() {
        super.visible();
        // Once data has loaded, repeated visible() calls send no new request.
        if (mSummaryBean == null) {
            startRequest();
        }
    }

    @Override
    public void refresh() {
        // Clearing first means that if the card is hidden now, the next visible() call will still
        // fetch.
        mSummaryBean = null;

        if (isVisible()) {
            startRequest();
        }
    }

    @Override
    public void destroy() {

    }

    private void startRequest() {
        mRequest.intelligentWatchSummary(3)
            .compose(RxJavaUtils.observableIoToMain())
            .compose(this.bindToLifecycle())
            .subscribe(new BaseNetObserver<BaseRoboBean<SummaryBean>>() {
                @Override
                public void doNext(BaseRoboBean<SummaryBean> response) {
                    // A negative code leaves the previous views untouched; only non-negative codes
                    // carrying data update the card.
                    if (response.getCode() >= 0 && response.getData() != null) {
                        // Stored only for responses with a non-negative code and non-null data, so
                        // a failed or empty response keeps the card showing the old data.
                        mSummaryBean = response.getData();
                        String comment = mSummaryBean.getComment();
                        // A usable comment turns the link on with colour B14 and a right arrow;
                        // otherwise the link is disabled, loses the arrow and colour H6 is used.
                        if (comment != null && !TextUtils.isEmpty(comment)) {
                            mTvMore.setEnabled(true);
                            mTvMore.setTextColor(ContextCompat.getColor(mContext,R.color.color_B14));
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.home_ic_arrow_blue_right);
                            if (drawable != null) {
                                // setCompoundDrawables draws nothing unless bounds are set, so the
                                // bounds are set to the drawable's own minimum size.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            }
                            mTvMore.setCompoundDrawables(null, null, drawable, null);
                            mTvSummary.setText(comment);
                        } else {
                            mTvMore.setEnabled(false);
                            mTvMore.setTextColor(ContextCompat.getColor(mContext,R.color.color_H6));
                            mTvMore.setCompoundDrawables(null, null, null, null);
                            mTvSummary.setText("暂无内容");
                        }
                        // Sign picks prefix and colour. For example, 0.05 gets an explicit "+" and
                        // colour R7, -0.05 gets colour G3 with no added prefix, and 0 gets neutral
                        // H5.
                        Double future20DayChgPct = mSummaryBean.getFuture20DayChgPct();
                        if (future20DayChgPct != null) {
                            if (future20DayChgPct > 0) {
                                mTvValue.setText("+" + NumberFormatUtils.anyNumber2StringWithPercent(future20DayChgPct));
                                mTvValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_R7));
                            } else if (future20DayChgPct < 0) {
                                mTvValue.setText(NumberFormatUtils.anyNumber2StringWithPercent(future20DayChgPct));
                                mTvValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_G3));
                            } else {
                                mTvValue.setText(NumberFormatUtils.anyNumber2StringWithPercent(future20DayChgPct));
                                mTvValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_H5));
                            }
                        } else {
                            // A missing value shows "--" in the same neutral colour as zero.
                            mTvValue.setText("--");
                            mTvValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_H5));
                        }
                    }
                }

                @Override
                public void doComplete() {

                }

                @Override
                public void doError(Throwable ex) {
                    // Only the summary text is replaced; the value and link keep whatever state
                    // they had.
                    mTvSummary.setText("暂无内容");
                }
            });
    }

}
