package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

//中药 投标书 子模块,内部实现
public class ChineseMedicalBidViewHolder  implements IBaseViewHold<ChineseMedicalBidBean> {
    private Context mContext;
    private View mRootView;
    TextView mTvDate;
    TextView mTvPrice;
    TextView mTvName;
    View mViewDivider;

    public ChineseMedicalBidViewHolder(Context context){
        // With a null context nothing is inflated, and getRootView returns null.
        if (context==null ){
            return;
        }
        mContext=context;
        mRootView= View.inflate(mContext, R.layout.item_medicinal_info, null);
        mTvDate=mRootView.findViewById(R.id.tv_date);
        mTvPrice=mRootView.findViewById(R.id.tv_price);
        mTvName=mRootView.findViewById(R.id.tv_name);
        mViewDivider=mRootView.findViewById(R.id.view_divider);
    }

    @Override
    public void setContent(int pos, ChineseMedicalBidBean itemBean) {
        // A null bean leaves the previous text in place.
        if (itemBean==null){
            return;
        }
        mTvName.setText(itemBean.getBidComp());
        mTvDate.setText(itemBean.getPublishDate());
        mTvPrice.setText(itemBean.getBidPrice());
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        // The value is passed straight to setVisibility, so callers give View.VISIBLE, INVISIBLE
        // or GONE.
        mViewDivider.setVisibility(visible);
        // Reports the same visibility change to the GrowingIO agent right after it is applied.
        VdsAgent.onSetViewVisibility(mViewDivider, visible);
    }

}
