/*
 * Binds one IconStringTagsBean row to an item view that holds an icon and six text cells.
 * setContent hands the icon to setImgIcon and each cell to formatText. formatText sets the text,
 * an optional right-side drawable and the bold state, plus a click listener that forwards to the
 * cell bean's own listener.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;

public class IconStringTagsViewHolder extends BaseHolder<IconStringTagsBean> {
    ImageView mImgIcon;
    TextView mTxtContent0;
    TextView mTxtContent1;
    TextView mTxtContent2;
    TextView mTxtContent3;
    TextView mTxtContent4;
    TextView mTxtContent5;

    public IconStringTagsViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Views missing from a row layout come back null and the helpers skip them, so one holder
        // serves layouts with fewer cells.
        mImgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        mTxtContent0 = (TextView) itemView.findViewById(R.id.txt_content0);
        mTxtContent1 = (TextView) itemView.findViewById(R.id.txt_content1);
        mTxtContent2 = (TextView) itemView.findViewById(R.id.txt_content2);
        mTxtContent3 = (TextView) itemView.findViewById(R.id.txt_content3);
        mTxtContent4 = (TextView) itemView.findViewById(R.id.txt_content4);
        mTxtContent5 = (TextView) itemView.findViewById(R.id.txt_content5);
    }

    @Override
    protected void setContent(Context context, IconStringTagsBean iconStringTagsBean) {
        if (iconStringTagsBean == null) {
            return;
        }
        setImgIcon(iconStringTagsBean.getDrawable(), mImgIcon);
        formatText(iconStringTagsBean.getContent0(), mTxtContent0);
        formatText(iconStringTagsBean.getContent1(), mTxtContent1);
        formatText(iconStringTagsBean.getContent2(), mTxtContent2);
        formatText(iconStringTagsBean.getContent3(), mTxtContent3);
        formatText(iconStringTagsBean.getContent4(), mTxtContent4);
        formatText(iconStringTagsBean.getContent5(), mTxtContent5);
    }

    private void setImgIcon(Drawable drawable, ImageView imgIcon) {
        if (imgIcon == null) {
            return;
        }
        // Hidden first, so a recycled holder does not keep the previous row's icon when this row
        // has none.
        imgIcon.setVisibility(View.GONE);
        if (drawable != null) {
            imgIcon.setImageDrawable(drawable);
            imgIcon.setVisibility(View.VISIBLE);
        }
    }

    private void formatText(final StringTagsBean bean, TextView textView) {
        // A null cell returns before anything is reset, so the TextView keeps whatever an earlier
        // bind left. The text is likewise kept when the content is null.
        if (textView == null || bean == null) {
            return;
        }
        if (bean.getContent() != null) {
            textView.setText(bean.getContent().toString());
        }
        if (bean.getRightRes() != 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, bean.getRightRes());
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clearing the drawable when no resource is given keeps a recycled view from showing
            // the previous cell's drawable.
            textView.setCompoundDrawables(null, null, null, null);
        }
        textView.getPaint().setFakeBoldText(bean.isBold());
        // A listener is installed on every cell at each bind, but it acts only when the bean
        // carries one, so plain cells do nothing on tap.
        RxJavaUtils.viewClick(textView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getOnClickListener() != null) {
                    bean.getOnClickListener().onClick(v);
                }
            }
        });
    }
}
