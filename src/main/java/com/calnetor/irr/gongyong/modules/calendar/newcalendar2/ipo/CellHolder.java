/*
 * Binds one calendar cell for the IPO list by extending the shared string-list holder with a
 * reminder icon, three label views and a bottom container. The constructor looks up the icon and
 * labels, and init looks up the bottom container from the layout view. setContent lets the base
 * class fill the text first, then uses the event type to show either the bottom container or the
 * eighth content line. setStringBean copies the fifth content line into the eighth whenever the
 * eighth line is visible.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.ipo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * IPOCellHolder
 */
class CellHolder extends StringListHolder<StringBean,CalendarCellBean> {

    /**
     * Package-private so IPOFragment can set the reminder icon and the label texts directly when
     * it binds a row.
     */
    ImageView mIvRemindOn;
    TextView mTvLabel1, mTvLabel2, mTvLabel3;

    private LinearLayout mBottomContainer;

    CellHolder(Context context, View parentView) {
        super(context, parentView);

        mIvRemindOn = parentView.findViewById(R.id.iv_remindOn);
        mTvLabel1 = parentView.findViewById(R.id.tv_label1);
        mTvLabel2 = parentView.findViewById(R.id.tv_label2);
        mTvLabel3 = parentView.findViewById(R.id.tv_label3);

    }

    @Override
    protected void init() {
        super.init();

        if(getLayoutView() != null){
            mBottomContainer = (LinearLayout)getLayoutView().findViewById(R.id.ll_bottom_content);
        }

    }

    @Override
    public void setContent(CalendarCellBean content) {
        super.setContent(content);

        // Each branch sets both views, so a recycled holder never keeps the visibility it had for
        // its previous event.
        if(content != null){
            // IPO events show the bottom container instead of the eighth content line
            if(content.getEventType().getType() == CalendarEventProto.EventType.EQUIPO){
                mBottomContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mBottomContainer, View.VISIBLE);
                mTvContent8.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvContent8, View.GONE);
            }else{
                mBottomContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mBottomContainer, View.GONE);
                mTvContent8.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvContent8, View.VISIBLE);
            }
        }

    }

    @Override
    protected void setStringBean(TextView v, StringBean bean) {
        super.setStringBean(v, bean);

        if(v != null && bean != null){
            // Only non-IPO cells show the eighth line, so only they get a copy of the fifth line's
            // content; in IPO cells the eighth line stays hidden and unchanged.
            if(v == mTvContent5 && mTvContent8.getVisibility() == View.VISIBLE){
                mTvContent8.setText(bean.getContent());
            }
        }

    }

}
