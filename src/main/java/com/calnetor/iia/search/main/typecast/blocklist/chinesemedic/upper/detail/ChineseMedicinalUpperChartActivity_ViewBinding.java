/*
 * Binds the activity's views. It looks up each view by id in a source view, casts it and stores it
 * in the matching activity field. It also routes debounced clicks on the choose button to the
 * activity's onClick. unbind reverses all of this once: it clears every field and the click
 * listener. A second call throws.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.chinesemedical.ChineseMedicalChartWrapper;

public class ChineseMedicinalUpperChartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private ChineseMedicinalUpperChartActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View mLlChooseBtnView;

    public ChineseMedicinalUpperChartActivity_ViewBinding(ChineseMedicinalUpperChartActivity target) {
        // Without an explicit source, views are searched in the whole window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChineseMedicinalUpperChartActivity_ViewBinding(final ChineseMedicinalUpperChartActivity target,
                                                          View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type. The quoted field name is used in that error message.
        target.mTvPrevPrice = Utils.findRequiredViewAsType(source, R.id.tv_prev_price, "field 'mTvPrevPrice'",
                ExpandableTextView.class);
        target.mTvPrevDate = Utils.findRequiredViewAsType(source, R.id.tv_prev_date, "field 'mTvPrevDate'",
                ExpandableTextView.class);
        target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'",
                ExpandableTextView.class);
        target.mTvLastDate = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'mTvLastDate'",
                ExpandableTextView.class);
        target.mTvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'mTvShaixuan'",
                TextView.class);
        target.mImgShaixuan = Utils.findRequiredViewAsType(source, R.id.img_shaixuan, "field 'mImgShaixuan'",
                ImageView.class);
        // One lookup serves both the field and the click handler, so the description names both.
        View view = Utils.findRequiredView(source, R.id.ll_choose_btn, "field 'mLlChooseBtn' and method 'onClick'");
        target.mLlChooseBtn = Utils.castView(view, R.id.ll_choose_btn, "field 'mLlChooseBtn'", LinearLayout.class);
        mLlChooseBtnView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before a
        // pending one has been handled, so quick double taps call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.chart_wrapper, "field 'mChartWrapper'",
                ChineseMedicalChartWrapper.class);
    }

    @Override
    public void unbind() {
        ChineseMedicinalUpperChartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind hits the exception above.
        this.target = null;

        target.mTvPrevPrice = null;
        target.mTvPrevDate = null;
        target.mTvLastPrice = null;
        target.mTvLastDate = null;
        target.mTvShaixuan = null;
        target.mImgShaixuan = null;
        target.mLlChooseBtn = null;
        target.mChartWrapper = null;

        // Detaching the listener drops its reference to the activity held by the view.
        mLlChooseBtnView.setOnClickListener(null);
        mLlChooseBtnView = null;
    }
}
