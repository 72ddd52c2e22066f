/*
 * Binds one RealEstateLandBean into a row with a title and a two-by-two grid of key/value
 * ExpandableTextViews, either inflating item_global_search_real_estate_1 itself or wrapping a
 * given root view. setContent writes fixed Chinese labels and the bean's values. It skips the area
 * and cost values when the model's NaN and -1 markers show they are absent.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RealEstateLandViewHolder implements IBaseViewHold<RealEstateLandBean> {

    private View mRootView;


    protected Context mContext;

    ExpandableTextView mTitle;
    ExpandableTextView mContent00;
    ExpandableTextView mContent01;
    ExpandableTextView mContent10;
    ExpandableTextView mContent11;

    View mBottomLine;

    ImageView mIvArrow;

    /**
     * With a null context nothing is inflated, so getRootView returns null and the view fields
     * stay null.
     */
    public RealEstateLandViewHolder(Context context) {
        mContext = context;
        if (context != null) {
            mRootView = View.inflate(context, R.layout.item_global_search_real_estate_1, null);
            initView();
        }
    }


    /**
     * With a null root view, neither mRootView nor mContext is assigned.
     */
    public RealEstateLandViewHolder(View rootView, Context context) {
        if (rootView != null) {
            mRootView = rootView;
            mContext = context;
            initView();
        }
    }

    private void initView() {
        mTitle = mRootView.findViewById(R.id.tv_title);
        mContent00 = mRootView.findViewById(R.id.tv_content_0_0);
        mContent01 = mRootView.findViewById(R.id.tv_content_0_1);
        mContent10 = mRootView.findViewById(R.id.tv_content_1_0);
        mContent11 = mRootView.findViewById(R.id.tv_content_1_1);
        mBottomLine = mRootView.findViewById(R.id.v_bottom_line);
        mIvArrow = mRootView.findViewById(R.id.iv_arrow_right);
    }

    @Override
    public void setContent(int index, RealEstateLandBean landBean) {
        if (landBean != null) {
            // The arrow is only ever made visible here; this method never hides it.
            if (landBean.clickEnable()){
                mIvArrow.setVisibility(View.VISIBLE);
            }
            mTitle.setKey(landBean.getCity());
            mTitle.setValue(landBean.getName());
            mContent00.setKey("公示时间");
            mContent00.setValue(landBean.getPublishDate());
            mContent01.setKey("出让年限");
            // An empty period also falls back to the no_data text, in addition to the model's
            // fallback for an absent one.
            mContent01.setValue(TextUtils.isEmpty(landBean.getOwnershipPeriod()) ? mContext.getString(R.string.no_data) : landBean.getOwnershipPeriod());
            mContent10.setKey("土地面积");
            if (!Double.isNaN(landBean.getLandArea())) {
                // The area goes through number2Round with 4, and the unit text is appended
                // directly.
                mContent10.setValue(NumberFormatUtils.number2Round(landBean.getLandArea(), 4) + landBean.getLandAreaUnit());
            }
            mContent11.setKey("成交价");
            if (landBean.getPurchaseCost() != -1) {
                // Cost and unit are joined with no space, so a cost of 500 and a unit text U give
                // "500U".
                mContent11.setValue(landBean.getPurchaseCost() + landBean.getPurchaseCostUnit());
            }
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        // The null check covers holders built without a root view; the change is also reported to
        // the GrowingIO agent.
        if (mBottomLine != null) {
            mBottomLine.setVisibility(visible);
            VdsAgent.onSetViewVisibility(mBottomLine, visible);
        }
    }
}
