/*
 * Binds one row of the economic calendar list: the base holder fills the text views, and this
 * subclass adds a flag icon and a localized name to the region text. It also looks up the remind
 * toggle image, which DataFragment then fills in and wires up for each row.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;

class CellHolder extends StringListHolder<StringBean, CalendarCellBean> {

    /**
     * Remind toggle image for the row; DataFragment sets its icon, its selected state and its
     * click listener each time the row is bound.
     */
    ImageView mIvRemindOn;

    CellHolder(Context context, View rootView) {
        super(context, rootView);

        mIvRemindOn = rootView.findViewById(R.id.iv_remindOn);
    }

    @Override
    protected void setStringBean(TextView textView, StringBean item) {
        super.setStringBean(textView, item);
        // The base binding has already run, so the other text views keep the text it set; only the
        // region view is rewritten below.
        if (textView == null || item == null) {
            return;
        }


        if (textView == mTvContent2) {// 地区， 加图标
            CharSequence content = item.getContent();
            int drawableId = R.drawable.ic_china;
            // Any code other than the four checked, including an empty one, keeps the China flag
            // and shows the no-data text.
            String text = mContext.getString(R.string.no_data);
            if ("USA".equals(content)) {
                drawableId = R.drawable.ic_america;
                text = mContext.getString(R.string.usa);
            } else if ("JPN".equals(content)) {
                drawableId = R.drawable.ic_japan;
                text = mContext.getString(R.string.jpn);
            } else if ("CHN".equals(content)) {
                drawableId = R.drawable.ic_china;
                text = mContext.getString(R.string.chn);
            } else if ("EUM".equals(content)) {
                drawableId = R.drawable.ic_european_union;
                text = mContext.getString(R.string.eur);
            }
            Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), drawableId);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size before it is put on the left of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(text);
        }
    }
}
