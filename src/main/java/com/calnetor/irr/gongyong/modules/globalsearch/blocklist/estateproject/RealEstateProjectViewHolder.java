/*
 * Inflates or wraps one project row and fills it from a RealEstateProjectBean. The row shows a
 * title that joins city area and name, the opening date, and the project and area average prices.
 * Both constructors end in initView, which looks up every child view. If the needed context or
 * root is null, nothing is looked up and all view fields stay null.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RealEstateProjectViewHolder implements IBaseViewHold<RealEstateProjectBean> {
    protected Context mContext;
    private View mRootView;

    ExpandableTextView mTitle;
    ExpandableTextView mContent00;
    ExpandableTextView mContent01;
    ExpandableTextView mContent10;
    ExpandableTextView mContent11;
    View mBottomLine;
    ImageView mIvArrow;

    /**
     * Inflates the row with no parent. With a null context the holder stays empty and getRootView
     * returns null.
     */
    public RealEstateProjectViewHolder(Context context) {
        mContext = context;
        if (mContext != null) {
            mRootView = View.inflate(mContext, R.layout.item_global_search_real_estate_1, null);
            initView();
        }
    }

    /**
     * Wraps a row that is already inflated. If either argument is null it returns before assigning
     * anything, so mContext also stays null.
     */
    public RealEstateProjectViewHolder(View rootView, Context context) {
        if (rootView == null || context == null) {
            return;
        }
        mRootView = rootView;
        mContext = context;
        initView();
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
    public void setContent(int position, RealEstateProjectBean info) {
        if (info != null) {
            // The arrow is only switched on here; otherwise it keeps whatever visibility the
            // layout gave it.
            if (info.clickEnable()) {
                mIvArrow.setVisibility(View.VISIBLE);
            }
            mTitle.setKeyBold(true);
            // The title reads key, separator, value, for example city area, then "  |  ", then
            // project name.
            mTitle.setCustomChar("  |  ");
            mTitle.setKey(info.getCityArea());
            mTitle.setValue(info.getName());

            mContent00.setKey("开盘时间");
            mContent00.setValue(info.getNewOpenDate());

            // INVISIBLE rather than GONE keeps the top-right slot's space, so the grid does not
            // shift. The VdsAgent call reports the change to the analytics SDK.
            mContent01.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mContent01, View.INVISIBLE);

            mContent10.setKey("楼盘均价");
            // The long price is joined to the unit string, so a price of 12000 with unit U shows
            // as "12000U".
            if (info.getAvgPrice() != -1) {
                mContent10.setValue(info.getAvgPrice() + info.getAvgPriceUnit());
            }
            mContent11.setKey("区域均价");
            if (info.getAvgPriceArea() != -1) {
                // The area average reuses getAvgPriceUnit; the bean has no separate unit for it.
                mContent11.setValue(info.getAvgPriceArea() + info.getAvgPriceUnit());
            }
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visibility) {
        // mBottomLine is null when a constructor skipped initView, so it is guarded here.
        if (mBottomLine != null) {
            mBottomLine.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mBottomLine, visibility);
        }
    }
}
