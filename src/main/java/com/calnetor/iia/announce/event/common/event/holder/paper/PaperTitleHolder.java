/*
 * Shows a section title string and an optional right-hand link that opens
 * /announce/event/category/main with tab set to 2. The link's click stream is wired once in the
 * constructor. Each setContent call only updates the title text and the link text, and shows or
 * hides the link from the cell's hasMore flag.
 */
package com.calnetor.iia.announce.event.common.event.holder.paper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class PaperTitleHolder extends BaseHolder<CellBean> {

    TextView mTvTitle;

    TextView mTvRight;

    public PaperTitleHolder(Context context, View itemView, EThemeColor themeColor) {
        super(context, itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvRight = itemView.findViewById(R.id.tv_right);
        // Only the dark theme overrides the title colour; other themes keep the colour set in the
        // layout.
        if (themeColor == EThemeColor.DARK) {
            mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_W1));
        }

        // throttleFirst passes only the first click in each 500 ms window, so two taps 200 ms
        // apart navigate once.
        RxView.clicks(mTvRight)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(it -> ARouter.getInstance().build("/announce/event/category/main")
                        .withInt("tab", 2)
                        .navigation());
    }

    @Override
    protected void setContent(Context context, CellBean cellBean) {
        // The cell data must hold a String for this cast to succeed.
        String text = (String) cellBean.getData();
        mTvTitle.setText(text);

        mTvRight.setText("查看该事件回测");

        int visibility = cellBean.isHasMore() ? View.VISIBLE : View.GONE;
        mTvRight.setVisibility(visibility);
        // Reports the visibility change to the GrowingIO agent, matching what setVisibility just
        // applied.
        VdsAgent.onSetViewVisibility(mTvRight, visibility);
    }
}
