/*
 * Chart marker that shows the highlighted point's details. In MARKER_MULTIPLE mode it shows a
 * title line plus one coloured row per item, rebuilt in the inherited content layout on every
 * highlight. In other modes it only updates the single value text. It reads MPMarkerInfo from the
 * base class and reports each visibility change to VdsAgent along with the view change.
 */
package com.calnetor.common_chart.marker;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTool;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

/**
 * 指示器
 */
public class MultipleMarkerView extends BaseMarkerView {

    private EMarkerType mType = EMarkerType.MARKER_MULTIPLE;

    public MultipleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public EMarkerType getType() {
        return mType;
    }

    public void setType(EMarkerType type) {
        mType = type;
    }

    @Override
    public void setContent(final Entry e, final Highlight highlight) {

        final MPMarkerInfo info = getMarkerInfo();
        // A null entry or missing marker info leaves the previous content on screen unchanged.
        if (e == null || info == null) {
            return;
        }

        if (mType == EMarkerType.MARKER_MULTIPLE) {
            // 标题
            String date = info.getTitle();
            // 详情
            ArrayList<MPMarkerInfo.MarkerInnerItemInfo> itemList = info.getItemList();

            mTvTime.setText(TextUtils.isEmpty(date) ? "--" : date);
            // Visibility checks for null, but the text checks for empty. So a null title hides the
            // line, while "" shows "--".
            int timeVisibility = date == null ? View.GONE : View.VISIBLE;
            mTvTime.setVisibility(timeVisibility);
            VdsAgent.onSetViewVisibility(mTvTime, timeVisibility);

            // Cleared on every highlight so rows from the previous point don't pile up.
            mContentLayout.removeAllViews();
            // An empty or null list falls back to the single value view showing "--", with the row
            // container hidden.
            if (itemList == null || itemList.isEmpty()) {
                mTvValue.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvValue, View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mContentLayout, View.GONE);
                mTvValue.setText("--");
                return;
            }

            mTvValue.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvValue, View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mContentLayout, View.VISIBLE);

            setMultipleData(itemList);
        } else if (mTvValue != null && !TextUtils.isEmpty(info.getValue())) {
            // 设置值
            mTvValue.setText(info.getValue());
        }
    }

    /**
     * 设置多条数据
     *
     * @param itemList 数据
     */
    protected void setMultipleData(ArrayList<MPMarkerInfo.MarkerInnerItemInfo> itemList) {
        // Each item becomes a white 8sp row reading "key value", or just the value when the key is
        // empty, with 1dp top and bottom margins.
        for (int i = 0; i < itemList.size(); i++) {
            final MPMarkerInfo.MarkerInnerItemInfo itemInfo = itemList.get(i);
            String itemName = itemInfo.getItemKey();
            String itemValue = itemInfo.getItemValue();

            TextView textText = new TextView(mContext);
            textText.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            textText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            textText.setText(TextUtils.isEmpty(itemName) ? itemValue : (itemName + " " + itemValue));

            // A colour of 0 means no dot, so a fully transparent colour also gets none. The 5dp
            // bounds are required because setCompoundDrawables draws the drawable at its own
            // bounds.
            if (itemInfo.getItemColor() != 0) {
                ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                oval.setBounds(0, 0, ChartTool.dp2px(5f), ChartTool.dp2px(5f));
                oval.getPaint().setColor(itemInfo.getItemColor());
                textText.setCompoundDrawables(oval, null, null, null);
                textText.setCompoundDrawablePadding(ChartTool.dp2px(3f));
            }

            LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llLp.setMargins(0, ChartTool.dp2px(1f), 0, ChartTool.dp2px(1f));
            mContentLayout.addView(textText, llLp);
        }
    }
}
