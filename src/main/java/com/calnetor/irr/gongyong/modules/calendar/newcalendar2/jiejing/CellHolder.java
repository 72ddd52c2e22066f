/*
 * Lays out one calendar cell: init hides the bottom content row and shows mTvContent8, then each
 * string set on mTvContent5 is also copied into mTvContent8 while that view stays visible.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.jiejing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

class CellHolder extends StringListHolder<StringBean, CalendarCellBean> {

    /**
     * Remind toggle icon; JieJingFragment sets its image and selected state from each row's bean
     * and attaches the click handler to it.
     */
    ImageView mIvRemindOn;

    CellHolder(Context context, View v) {
        super(context, v);
        mIvRemindOn = v.findViewById(R.id.iv_remindOn);
    }


    @Override
    protected void init() {
        super.init();
        if (getLayoutView() != null) {
            LinearLayout llBottomContent = getLayoutView().findViewById(R.id.ll_bottom_content);
            if (llBottomContent != null) {
                llBottomContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBottomContent, View.GONE);
            }
            if (mTvContent8 != null) {
                mTvContent8.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvContent8, View.VISIBLE);
            }
        }
    }

    @Override
    protected void setStringBean(TextView v, StringBean bean) {
        super.setStringBean(v, bean);
        if (v == null || bean == null) {
            return;
        }
        // Only mTvContent5's text is mirrored, and only while init's visibility change on
        // mTvContent8 holds; the null guard above runs after the superclass has already handled
        // the bean.
        if (v == mTvContent5 && mTvContent8.getVisibility() == View.VISIBLE) {
            mTvContent8.setText(bean.getContent());
        }
    }
}
