/*
 * Builds and fills a row for a VequSpoInfoBean that shows the advance date, the event procedure
 * and one summary line. Either constructor binds the views through initView, one after inflating
 * item_vequ_spo_layout and the other on a view passed in. setContent builds the summary from four
 * labelled values, using formatOrNoData so that NaN values read as no_data.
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

public class VequSpoViewHolder implements IBaseViewHold<VequSpoInfoBean> {
    TextView mTvAdvanceDate;
    TextView mTvEventProcedure;
    TextView mTvExtra;
    View mViewLineBottom;

    private Context mContext;
    private View mRootView;

    public VequSpoViewHolder(Context context) {
        mContext = context;
        if (null != mContext) {
            mRootView = View.inflate(mContext, R.layout.item_vequ_spo_layout, null);
            initView();
        }

    }

    /**
     * Reuses a supplied view instead of inflating one; the view must contain the same ids that
     * initView looks up.
     */
    public VequSpoViewHolder(Context context, View view) {
        mContext = context;
        if (null != mContext) {
            mRootView = view;
            initView();
        }

    }

    private void initView() {
        mTvAdvanceDate = (TextView) mRootView.findViewById(R.id.tv_advanceDate);
        mTvEventProcedure = (TextView) mRootView.findViewById(R.id.tv_eventProcedure);
        mTvExtra = (TextView) mRootView.findViewById(R.id.tv_extra);
        mViewLineBottom = mRootView.findViewById(R.id.view_line_bottom);
    }


    @Override
    public void setContent(int position, VequSpoInfoBean info) {
        if (info != null) {
            // Only the first 10 characters of a non-empty advance date are shown.
            if (!TextUtils.isEmpty(info.getAdvanceDate()))
                mTvAdvanceDate.setText(info.getAdvanceDate().substring(0, 10));
            else
                mTvAdvanceDate.setText(getString(R.string.no_data));
            if (!TextUtils.isEmpty(info.getEventProcedure()))
                mTvEventProcedure.setText(info.getEventProcedure());
            else mTvEventProcedure.setText(getString(R.string.no_data));
            // The summary reads label, space, value and a semicolon with a space for each of issue
            // price, issue volume and change percent, then label, space, value and a bare
            // semicolon for the proceeds, all on one line.
            String str = "";
            str = str.concat(getString(R.string.add_price)).concat(" ")
                    .concat(formatOrNoData(R.string.yuan_, info.getIssuePrice()))
                    .concat("; ");
            str = str.concat(getString(R.string.deliver_number)).concat(" ").concat(formatOrNoData(R.string
                            .unit_of_wan_stock,
                    info.getIssueVol())).concat("; ");
            // The change percent is the only value not passed through formatOrNoData: its rounded
            // text gets a literal % instead of a format resource.
            str = str.concat(getString(R.string.out_price))
                    .concat(" ").concat(Double.isNaN(info.getChangePercent()) ? getString(R.string.no_data)
                            : NumberFormatUtils.number2Round(info.getChangePercent()).concat("%")).concat("; ");
            str = str.concat(getString(R.string.sum_price)).concat(" ").concat(formatOrNoData(R.string
                    .million_yuan, info.getsNIProceeds()))
                    .concat(";");
            mTvExtra.setText(str);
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

    private String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * Returns no_data for NaN; otherwise puts the rounded value into the given format resource,
     * such as yuan_ for the issue price.
     */
    private String formatOrNoData(int formatResId, double value) {
        if (Double.isNaN(value))
            return getString(R.string.no_data);
        return String.format(getString(formatResId), NumberFormatUtils.number2Round(value));
    }

}
