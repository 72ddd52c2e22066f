/*
 * Binds a CommonFourTextBean to a row that has four text views and an optional arrow image.
 * setContent styles each text view from its StringBean (color, text, right-side drawable, fake
 * bold) and shows or hides the arrow. An entry that is a StringClickBean also gets its own click
 * handler, while setOnCellClickListener separately wires a whole-row click that reports the bound
 * bean and its stored position.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CommonFourTextViewHolder extends BaseHolder<CommonFourTextBean> {

    /**
     * Looked up by id and may be null if the layout has no arrow, which is why setContent checks
     * it first.
     */
    ImageView mIvArrow;
    public FrameLayout mFlContent0;
    public TextView mTxtContent0;
    public TextView mTxtContent1;
    public TextView mTxtContent2;
    public TextView mTxtContent3;

    private OnItemClickListener<CommonFourTextBean> mOnItemClickListener;
    public CommonFourTextViewHolder(Context context, View convertView) {
        super(context, convertView);
        mTxtContent0 = convertView.findViewById(R.id.txt_content0);
        mFlContent0 = convertView.findViewById(R.id.fl_content0);
        mTxtContent1 = convertView.findViewById(R.id.txt_content1);
        mTxtContent2 = convertView.findViewById(R.id.txt_content2);
        mTxtContent3 = convertView.findViewById(R.id.txt_content3);
        mIvArrow = convertView.findViewById(R.id.iv_arrow);
    }

    /**
     * Each non-null listener registers a new row handler through RxJavaUtils.viewClick. Passing
     * null registers nothing, and an earlier handler then does nothing because it rechecks the
     * field.
     */
    public void setOnCellClickListener(final OnItemClickListener<CommonFourTextBean> listener) {
        mOnItemClickListener = listener;
        if(mOnItemClickListener != null) {
            RxJavaUtils.viewClick(getLayoutView(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mOnItemClickListener != null) {
                        // The bean is fetched when the click happens, so the callback sees
                        // whatever the holder holds at that moment.
                        mOnItemClickListener.onItemClicked(view, getBean(), getBean().getPosition());
                    }
                }
            });
        }
    }

    @Override
    protected void setContent(Context context, CommonFourTextBean bean) {
        if(bean == null)return;

        formatText(bean.getContent0(), mTxtContent0);
        formatText(bean.getContent1(), mTxtContent1);
        formatText(bean.getContent2(), mTxtContent2);
        formatText(bean.getContent3(), mTxtContent3);
        if(mIvArrow != null) {
            // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without the
            // arrow take the same width.
            mIvArrow.setVisibility(bean.isShowRightArrow() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void formatText(final StringBean bean, TextView textView) {
        if(textView == null || bean == null) return;

        // The color is applied without a check, so a StringBean color of 0 gives fully transparent
        // text.
        textView.setTextColor(bean.getColor());
        textView.setText(bean.getContent());
        if(bean instanceof StringClickBean) {
            RxJavaUtils.viewClick(textView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ((StringClickBean)bean).getClickListener().onItemClicked(view, bean, -1);
                }
            });
        }
        // A right resource of 0 clears any drawable left on the view from a previous bind.
        if(bean.getRightRes() != 0) {
            Drawable drawable= ContextCompat.getDrawable(mContext, bean.getRightRes());
            // setCompoundDrawables needs explicit bounds; the drawable's minimum width and height
            // serve as its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        textView.getPaint().setFakeBoldText(bean.isBold());
    }
}
