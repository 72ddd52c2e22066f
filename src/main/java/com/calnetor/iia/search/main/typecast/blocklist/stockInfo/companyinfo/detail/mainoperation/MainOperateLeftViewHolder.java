/*
 * Wraps one inflated row of the left column in the main-operation table and sets its service
 * title.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.mainoperation;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

class MainOperateLeftViewHolder {
    @BindView(R2.id.tv_title)
    TextView mTvLeftTitle;
    private View mContentView;

    MainOperateLeftViewHolder(View contentView) {
        ButterKnife.bind(this, contentView);
        mContentView = contentView;
    }

    /**
     * A missing title view makes this a no-op. A null or empty title shows the no_data string
     * instead of leaving the row blank.
     */
    void setLeftValue(String leftTitle) {
        if (mTvLeftTitle != null) {
            if (TextUtils.isEmpty(leftTitle)) {
                mTvLeftTitle.setText(mTvLeftTitle.getContext().getString(R.string.no_data));
            } else {
                mTvLeftTitle.setText(leftTitle);
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
