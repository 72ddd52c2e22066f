/*
 * Row view holder for calendar cells. It hides the bottom content row and shows the eighth text
 * view. Whenever text is bound to the fifth text view, it copies that text into the eighth.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.yeji;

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
    ImageView mIvRemindOn;
    TextView mTextView;

    CellHolder(Context context, View view) {
        super(context, view);
        mIvRemindOn=view.findViewById(R.id.iv_remindOn);
        // mTextView is a second handle on mTvContent1. YeJiFragment changes its left margin to
        // make room for the remind icon.
        mTextView=mTvContent1;
    }

    @Override
    protected void init() {
        super.init();
        if(getLayoutView()!=null){
            // The lookup runs inside getLayoutView, so a missing ll_bottom_content is skipped
            // instead of failing.
            LinearLayout linearLayout=getLayoutView().findViewById(R.id.ll_bottom_content);
            if(linearLayout!=null){
                linearLayout.setVisibility(View.GONE);
                // Each visibility change is also passed to VdsAgent along with the same value,
                // right after the platform call.
                VdsAgent.onSetViewVisibility(linearLayout,View.GONE);
            }
            if(mTvContent8!=null){
                mTvContent8.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvContent8,View.VISIBLE);
            }
        }
    }

    @Override
    protected void setStringBean(TextView view, StringBean bean) {
        super.setStringBean(view, bean);
        if(view!=null&&bean!=null){
            if(view==mTvContent5){
                // Text is copied only when mTvContent8 is visible, as init makes it, and only
                // after super.setStringBean has run for the same view and bean.
                if(mTvContent8.getVisibility()==View.VISIBLE){
                    mTvContent8.setText(bean.getContent());
                }
            }

        }
    }

}
