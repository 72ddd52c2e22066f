/*
 * Fills a chart marker popup from the marker info returned by getMarkerInfo(). The title goes to
 * mTvTime, and the items go either to a single "--" in mTvValue or to one generated row each
 * inside mContentLayout. setContent decides which of the two views is visible and reports each
 * visibility change to VdsAgent. It then hands the list to setMultipleData, which builds rows in
 * the style chosen by setMarkerType. Rows are rebuilt on every setContent call, so a new marker
 * type takes effect at the next highlight.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

public class MultipleMarkerView extends BaseMarkerView {
    private EMarkerType mType;
    /**
     * Starts as COMMON_MARKER, so rows show plain value text until setMarkerType picks another
     * style.
     */
    private EChartMarkerType mMarkerType = EChartMarkerType.COMMON_MARKER;

    public MultipleMarkerView(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    public void setType(EMarkerType type) {
        mType = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setContent(Entry entry, Highlight highlight) {
        MPMarkerInfo mMarkerInfo = getMarkerInfo();
        // With no entry or no marker info the method returns before touching any view, so the
        // popup keeps what it showed for the previous highlight.
        if (entry == null || mMarkerInfo == null ) return;
        String mTitle = mMarkerInfo.mTitle;
        ArrayList<MPMarkerInfo.MarkerInnerItemInfo> mList =  mMarkerInfo.mItemList;

        mTvTime.setText(TextUtils.isEmpty(mTitle) ? "--" : mTitle);
        // Rows are appended on every call, so the container must be emptied first; otherwise rows
        // from earlier highlights would pile up.
        mContentLayout.removeAllViews();
        // A null or empty item list shows a single "--" placeholder and hides the row container,
        // so only one of the two views is ever visible.
        if (mList == null || mList.isEmpty()) {
            mTvValue.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvValue, View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mContentLayout, View.GONE);
            mTvValue.setText("--");
        } else {
            mTvValue.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvValue, View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mContentLayout, View.VISIBLE);
            setMultipleData(mList);
        }
    }

    /**
     * Adds one row per item to mContentLayout in list order, using the row style chosen by
     * mMarkerType. A type with no case here adds no rows, which leaves the container empty but
     * visible.
     */
    private void setMultipleData(ArrayList<MPMarkerInfo.MarkerInnerItemInfo> mList) {
        switch (mMarkerType) {
            case COMMON_MARKER:
                for (int i = 0; i < mList.size(); i ++) {
                    MPMarkerInfo.MarkerInnerItemInfo info = mList.get(i);
                    String value = info.mItemValue;
                    // Common style: a white 8sp TextView that shows only the item value, not the
                    // item key.
                    TextView text = new TextView(mContext);
                    text.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    text.setText(value);
                    // A colour of 0 means no dot, so a fully transparent colour value also gets no
                    // dot.
                    if (info.mItemColor != 0) {
                        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                        // setCompoundDrawables draws the drawable at its own bounds, so the bounds
                        // must be set first; at density 2.0, dip2px(5) gives a 10 by 10 pixel dot.
                        drawable.setBounds(0, 0, dip2px(5), dip2px(5));
                        drawable.getPaint().setColor(info.mItemColor);
                        text.setCompoundDrawables(drawable, null, null, null);
                        text.setCompoundDrawablePadding(dip2px(3.f));
                    }
                    // Each row spans the container width with 1dp above and below it.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, dip2px(1.f), 0, dip2px(1.f));
                    mContentLayout.addView(text, lp);
                }
                break;
            case SLOT_MULTI_AXIS_MARKER:
                for (int i = 0; i < mList.size(); i ++) {
                    // Slot multi-axis style: inflates one item layout per entry, with the item key
                    // as the title, the value beside it, and the optional colour dot on the title.
                    View views = View.inflate(getContext() , R.layout.item_slot_flot_view, null);
                    TextView titleView = views.findViewById(R.id.tv_itemTitle);
                    TextView valueView = views.findViewById(R.id.tv_itemValue);
                    MPMarkerInfo.MarkerInnerItemInfo info = mList.get(i);
                    String value = info.mItemValue;

                    titleView.setText(info.mItemKey);
                    valueView.setText(value);
                    if (info.mItemColor != 0) {
                        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                        drawable.setBounds(0, 0, dip2px(5), dip2px(5));
                        drawable.getPaint().setColor(info.mItemColor);
                        titleView.setCompoundDrawables(drawable, null, null, null);
                        titleView.setCompoundDrawablePadding(dip2px(3.f));
                    }
                    mContentLayout.addView(views);
                }
                break;
            case FINANCE_MARKER:
                for (int i = 0; i < mList.size(); i ++) {
                    // Finance style: the title comes from a fixed string chosen by the item's
                    // position, not from the item key.
                    View view = View.inflate(getContext() , R.layout.item_finance_layout, null);
                    TextView titleView = view.findViewById(R.id.tv_itemTitle);
                    TextView valueView = view.findViewById(R.id.tv_itemValue);

                    MPMarkerInfo.MarkerInnerItemInfo info = mList.get(i);
                    String value = info.mItemValue;
                    String named= "";
                    // Positions 0 to 6 map to fixed labels; for example, the item at index 2 is
                    // titled with unit_of_repay, and items at index 7 or later get an empty title.
                    switch (i) {
                        case 0:
                            named = getContext().getString(R.string.rzrq_balance);
                            break;
                        case 1:
                            named = getContext().getString(R.string.unit_of_buying);
                            break;
                        case 2:
                            named = getContext().getString(R.string.unit_of_repay);
                            break;
                        case 3:
                            named = getContext().getString(R.string.unit_of_balance);
                            break;
                        case 4:
                            named = getContext().getString(R.string.unit_of_sell);
                            break;
                        case 5:
                            named = getContext().getString(R.string.unit_of_repay2);
                            break;
                        case 6:
                            named = getContext().getString(R.string.price_of_stock_with_dot);
                            break;
                        default:
                            break;
                    }
                    titleView.setText(named);
                    valueView.setText(value);
                    mContentLayout.addView(view);
                }
                break;
        }
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest value by adding 0.5 before truncating:
     * 3dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Read only by setMultipleData, so the change shows at the next setContent.
     */
    public void setMarkerType(EChartMarkerType type) {
        mMarkerType = type;
    }
}
