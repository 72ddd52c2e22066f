/*
 * Binds one VequSpoInfoBean to a row of text views inside a horizontal scroller. All views are
 * looked up once in the constructor. Each later setContent call writes every field, using the
 * no_data string for missing text, NaN numbers and empty dates. The row's
 * ListenerHorizontalScrollView is handed out to whoever owns the holder.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

public class VequSpoScrollViewHolder implements IBaseViewHold<VequSpoInfoBean>{
    private Context mContext;
    private View mRootView;
    TextView mTvUpdateTime;
    TextView mTvTickerName;
    TextView mTvEventProcedure;
    TextView mTvIssuePrice;
    TextView mTvChangePercent;
    TextView mTvSNIProceeds;
    TextView mTvIssueVol;
    TextView mTvAdvanceDate;
    TextView mTvSMDeciPublDate;
    TextView mTvSASACApprovalDate;
    TextView mTvCSRCApprovalDate;
    ListenerHorizontalScrollView mHorizontalScrollView;

    /**
     * If either argument is null the constructor returns at once and leaves every field null.
     */
    public VequSpoScrollViewHolder(Context context, View itemView){
        if (context == null || itemView == null) {
            return;
        }
        mContext = context;
        mRootView = itemView;
        mTvUpdateTime = (TextView) itemView.findViewById(R.id.tv_updateTime);
        mTvTickerName = (TextView) mRootView.findViewById(R.id.tv_tickerName);
        mTvEventProcedure = (TextView) mRootView.findViewById(R.id.tv_eventProcedure);
        mTvIssuePrice = (TextView) mRootView.findViewById(R.id.tv_issuePrice);
        mTvChangePercent = (TextView) mRootView.findViewById(R.id.tv_changePercent);
        mTvSNIProceeds = (TextView) mRootView.findViewById(R.id.tv_sNIProceeds);
        mTvIssueVol = (TextView) mRootView.findViewById(R.id.tv_issueVol);
        mTvAdvanceDate = (TextView) mRootView.findViewById(R.id.tv_advanceDate);
        mTvSMDeciPublDate = (TextView) mRootView.findViewById(R.id.tv_sMDeciPublDate);
        mTvSASACApprovalDate = (TextView) mRootView.findViewById(R.id.tv_sASACApprovalDate);
        mTvCSRCApprovalDate = (TextView) mRootView.findViewById(R.id.tv_cSRCApprovalDate);
        mHorizontalScrollView = (ListenerHorizontalScrollView) mRootView.findViewById(R.id.hsv_scrollView);
    }


    @Override
    public void setContent(int index, VequSpoInfoBean bean) {
        // A null bean leaves the row's current text untouched.
        if(bean == null){
            return;
        }
        // There are three cases. Non-empty text is shown as it is, null shows no_data, and an
        // empty string clears the cell. VequSpoSimpleInfoModel sets the empty string for a
        // repeated date, so only the first row with that date shows it.
        if(!TextUtils.isEmpty(bean.getUpdateTime())){
            mTvUpdateTime.setText(bean.getUpdateTime());
        } else if(bean.getUpdateTime() == null){
            mTvUpdateTime.setText(getString(R.string.no_data));
        } else if(TextUtils.equals("", bean.getUpdateTime())){
            mTvUpdateTime.setText("");
        }
        mTvTickerName.setText(TextUtils.isEmpty(bean.getStockName())? getString(R.string.no_data) : bean.getStockName());
        mTvEventProcedure.setText(TextUtils.isEmpty(bean.getEventProcedure())? getString(R.string.no_data) : bean.getEventProcedure());
        // NaN marks a missing number and shows no_data. VequSpoSimpleInfoModel sets NaN when the
        // response lacks the field. Other values go through number2Round.
        mTvIssuePrice.setText(!Double.isNaN(bean.getIssuePrice())? NumberFormatUtils.number2Round(bean.getIssuePrice()):getString(R.string.no_data));
        // The rounded value is placed into the percent_str_ofs format string.
        mTvChangePercent.setText(!Double.isNaN(bean.getChangePercent())? String.format(getString(R.string.percent_str_ofs), NumberFormatUtils.number2Round(bean.getChangePercent())):getString(R.string.no_data));
        // Proceeds are rounded in the same way as price and volume.
        mTvSNIProceeds.setText(!Double.isNaN(bean.getsNIProceeds())? NumberFormatUtils.number2Round(bean.getsNIProceeds()):getString(R.string.no_data));
        mTvIssueVol.setText(!Double.isNaN(bean.getIssueVol())? NumberFormatUtils.number2Round(bean.getIssueVol()):getString(R.string.no_data));
        // Dates show only their first 10 characters; a null or empty date shows no_data.
        mTvAdvanceDate.setText(TextUtils.isEmpty(bean.getAdvanceDate())? getString(R.string.no_data) : bean.getAdvanceDate().substring(0, 10));
        mTvSMDeciPublDate.setText(TextUtils.isEmpty(bean.getsMDeciPublDate())? getString(R.string.no_data) : bean.getsMDeciPublDate().substring(0, 10));
        mTvSASACApprovalDate.setText(TextUtils.isEmpty(bean.getsASACApprovalDate())? getString(R.string.no_data) : bean.getsASACApprovalDate().substring(0, 10));
        mTvCSRCApprovalDate.setText(TextUtils.isEmpty(bean.getcSRCApprovalDate())? getString(R.string.no_data) : bean.getcSRCApprovalDate().substring(0, 10));
    }

    /**
     * Does nothing with the requested visibility.
     */
    @Override
    public void setBottomLineVisible(int visible) {

    }

    public ListenerHorizontalScrollView getHorizontalScrollView(){
        return mHorizontalScrollView;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Resolves strings through the context given to the constructor.
     */
    private String getString(int resId){
        return mContext.getString(resId);
    }

}
