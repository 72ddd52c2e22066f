/*
 * Binds one RadioStringBean row: the title text always shows, while the check mark and the title's
 * enabled state follow the checked flag. The divider is made visible once, when the holder is
 * created.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RadioStringViewHolder extends BaseHolder<RadioStringBean> {
    RelativeLayout mItemContainer;
    TextView mTvTitle;
    ImageView mIvCheck;
    View mDivider;

    public RadioStringViewHolder(Context context, View convertView) {
        super(context, convertView);
        mItemContainer =  convertView.findViewById(R.id.rl_item_container);
        mTvTitle =  convertView.findViewById(R.id.tv_title);
        mIvCheck =  convertView.findViewById(R.id.iv_check);
        mDivider = convertView.findViewById(R.id.v_divider);
        mDivider.setVisibility(View.VISIBLE);
        // Reports the visibility change to VdsAgent alongside the setVisibility call above.
        VdsAgent.onSetViewVisibility(mDivider, View.VISIBLE);
    }

    @Override
    protected void setContent(Context context, RadioStringBean bean) {
        if (bean != null) {
            mTvTitle.setText(bean.getRadioText());
            if (bean.isChecked()) {
                mTvTitle.setEnabled(true);
                mIvCheck.setVisibility(View.VISIBLE);
            } else {
                mTvTitle.setEnabled(false);
                // GONE rather than INVISIBLE means the check mark takes no space in unchecked
                // rows, and setEnabled(false) lets the title look different from a checked row.
                mIvCheck.setVisibility(View.GONE);
            }
        }
    }
}
