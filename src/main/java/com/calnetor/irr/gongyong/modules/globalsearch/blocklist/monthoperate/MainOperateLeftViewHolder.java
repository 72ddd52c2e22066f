/*
 * Wraps one left-column row of the main-business table, holding its title TextView and the
 * inflated row view that the fragment adds to the left container.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;

/**
 * <pre>
 *     desc   : 主营业务左侧主营业务名称
 * </pre>
 */

class MainOperateLeftViewHolder {
    TextView mTvLeftTitle;
    private View mContentView;

    MainOperateLeftViewHolder(View itemView) {
        mTvLeftTitle = (TextView) itemView.findViewById(R.id.tv_left_title);
        mContentView = itemView;
    }
    /**
     * 设置主营业务
     * @param mainService 主营业务
     */
    void setLeftValue(String mainService) {
        if (null != mTvLeftTitle) {
            // Null or empty names show the no_data string instead of a blank cell.
            if (TextUtils.isEmpty(mainService)) {
                mTvLeftTitle.setText(mTvLeftTitle.getContext().getString(R.string.no_data));
            } else {
                mTvLeftTitle.setText(mainService);
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
