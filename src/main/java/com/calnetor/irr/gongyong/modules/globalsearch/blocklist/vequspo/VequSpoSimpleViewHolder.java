/*
 * Builds and fills one compact row for a VequSpoInfoBean: the constructor inflates
 * item_vequ_spo_simple_layout and looks up its five text views and bottom line, and setContent
 * writes the bean's update time, stock name, event procedure, issue price and change percent.
 * Missing text and NaN numbers are shown as the no_data string.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class VequSpoSimpleViewHolder implements IBaseViewHold<VequSpoInfoBean> {
    TextView mTvUpdateTime;
    TextView mTvTickerName;
    TextView mTvEventProcedure;
    TextView mTvIssuePrice;
    TextView mTvChangePercent;
    View mViewLineBottom;
    private View mRootView;

    private Context mContext;

    /**
     * With a null context nothing is inflated, and every view field stays null.
     */
    public VequSpoSimpleViewHolder(Context context) {
        if (null != context) {
            mContext = context;
            mRootView = View.inflate(context, R.layout.item_vequ_spo_simple_layout, null);
            mTvUpdateTime = ((TextView) mRootView.findViewById(R.id.tv_updateTime));
            mTvTickerName = ((TextView) mRootView.findViewById(R.id.tv_tickerName));
            mTvEventProcedure = ((TextView) mRootView.findViewById(R.id.tv_eventProcedure));
            mTvIssuePrice = ((TextView) mRootView.findViewById(R.id.tv_issuePrice));
            mTvChangePercent = ((TextView) mRootView.findViewById(R.id.tv_changePercent));
            mViewLineBottom = mRootView.findViewById(R.id.view_line_bottom);
        }

    }

    @Override
    public void setContent(int position, VequSpoInfoBean info) {
        // A null bean leaves the row's previous text in place.
        if (info != null) {
            // Three cases follow the list activity's convention: non-empty text is shown, null
            // means the time is missing and shows no_data, and an empty string marks a repeated
            // date and leaves the cell blank.
            if (!TextUtils.isEmpty(info.getUpdateTime())) {
                mTvUpdateTime.setText(info.getUpdateTime());
            }else if(info.getUpdateTime()==null){
                mTvUpdateTime.setText(getString(R.string.no_data));
            }else if(TextUtils.equals("",info.getUpdateTime())){
                mTvUpdateTime.setText("");
            }
            mTvTickerName.setText(TextUtils.isEmpty(info.getStockName()) ? getString(R.string.no_data) :
                    info.getStockName());
            mTvEventProcedure.setText(TextUtils.isEmpty(info.getEventProcedure()) ? getString(R.string.no_data) :
                    info.getEventProcedure());

            // Absent numbers arrive as NaN and show no_data; otherwise the value is rounded by
            // NumberFormatUtils.number2Round and, for the change percent, placed into the
            // percent_str_ofs format.
            mTvIssuePrice.setText(!Double.isNaN(info.getIssuePrice()) ? NumberFormatUtils.number2Round(info
                    .getIssuePrice()) : getString(R.string.no_data));
            mTvChangePercent.setText(!Double.isNaN(info.getChangePercent()) ? String.format(getString(R.string
                            .percent_str_ofs),
                    NumberFormatUtils.number2Round(info.getChangePercent())) : getString(R.string.no_data));
        }

    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visibility) {
        mViewLineBottom.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mViewLineBottom, visibility);
    }

    /**
     * Resolves strings through the context given to the constructor.
     */
    private String getString(int resId) {
        return mContext.getString(resId);
    }

}
