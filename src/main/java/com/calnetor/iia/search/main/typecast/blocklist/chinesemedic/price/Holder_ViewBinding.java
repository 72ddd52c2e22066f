/*
 * Connects Holder's annotated fields and click handler to its inflated layout and releases them
 * again. The constructor finds each required view by ID and assigns it to the matching Holder
 * field. ll_choose_btn and iv_jump_land both forward clicks to Holder.onClick through debouncing
 * listeners. Those two views are kept so that unbind can detach their listeners, and unbind clears
 * every field.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.price;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.chinesemedical.ChineseMedicalChartWrapper;

public class Holder_ViewBinding implements Unbinder {
    private Holder target;

    /**
     * Held only so unbind can remove this view's click listener; viewe68 plays the same role for
     * iv_jump_land.
     */
    private View viewe9b;
    private View viewe68;

    public Holder_ViewBinding(final Holder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'mTvShaixuan'", TextView.class);
        target.mImgShaixuan = Utils.findRequiredViewAsType(source, R.id.img_shaixuan, "field 'mImgShaixuan'", ImageView.class);
        View view;
        // A single lookup serves both the mLlChooseBtn field and the onClick binding.
        view = Utils.findRequiredView(source, R.id.ll_choose_btn, "field 'mLlChooseBtn' and method 'onClick'");
        target.mLlChooseBtn = Utils.castView(view, R.id.ll_choose_btn, "field 'mLlChooseBtn'", LinearLayout.class);
        viewe9b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });
        target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.chart_wrapper, "field 'mChartWrapper'", ChineseMedicalChartWrapper.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        // iv_jump_land is bound only for clicks and has no field in Holder.
        view = Utils.findRequiredView(source, R.id.iv_jump_land, "method 'onClick'");
        viewe68 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });
    }

    @Override
    public void unbind() {
        Holder target = this.target;
        // unbind can succeed only once; a second call throws because target is already null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.mTvName = null;
        target.mTvShaixuan = null;
        target.mImgShaixuan = null;
        target.mLlChooseBtn = null;
        target.mChartWrapper = null;
        target.mViewDivider = null;
        viewe9b.setOnClickListener(null);
        viewe9b = null;
        viewe68.setOnClickListener(null);
        viewe68 = null;
    }
}
