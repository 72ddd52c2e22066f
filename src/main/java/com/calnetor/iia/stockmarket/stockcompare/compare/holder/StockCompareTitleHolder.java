/*
 * Builds the header row of the comparison list from a list of HeaderBean entries. With sorting
 * disabled each header is a plain TextView. With sorting enabled each header is a fixed-width
 * LinearLayout holding a clickable TextView with a sort icon. A tap resets every other header to
 * NONE, moves the tapped header through its sort states, and reports the key and the new sort type
 * to the ISortChangeListener.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.HeaderBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * Stock comparing list title
 */
public class StockCompareTitleHolder extends BaseStockCompareHolder<List<HeaderBean>> {

    /**
     * Decides, for the holder's whole life, whether setContent builds sortable headers or plain
     * text headers.
     */
    private boolean mSortEnable;
    private ISortChangeListener mListener;

    public StockCompareTitleHolder(Context context, View view, boolean sortEnable, int maxCol) {
        super(context, view, maxCol);
        mSortEnable = sortEnable;
        mLlContainer = view.findViewById(R.id.ll_title_container);
        mScrollView = view.findViewById(R.id.sv_title_details_container);

    }

    public void setListener(ISortChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void setContent(Context context, List<HeaderBean> bean) {
        // Every call clears and rebuilds all header views, so each sort arrow is redrawn in its
        // NONE state. A null list leaves the row empty. The same mMaxCol rule as the data rows
        // applies, where a negative value means no limit.
        mLlContainer.removeAllViews();
        if (bean != null) {
            for (int i = 0; i < bean.size() && (i < mMaxCol || mMaxCol < 0); i++) {
                if (mSortEnable) {
                    LinearLayout ll = getLinearLayout(bean.get(i));
                    mLlContainer.addView(ll);
                } else {
                    int color = SkinColorUtils.getSkinColor(mContext, "tc_list_head");
                    TextView tv = getTextView(bean.get(i).getValue(), false, color);
                    mLlContainer.addView(tv);
                }
            }
        }
    }

    private LinearLayout getLinearLayout(final HeaderBean bean) {
        // Splits the screen width left over after 120dp into three equal columns. For example, on
        // a 1080px-wide screen at density 3, 120dp is 360px, so each column is (1080 - 360) / 3 =
        // 240px wide.
        int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(120)) / 3;

        LinearLayout ll = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(lp);

        TextView tv = new TextView(mContext);
        int color = SkinColorUtils.getSkinColor(mContext, "tc_list_head");
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        tv.setText(bean.getValue());
        tv.setCompoundDrawablePadding(ScreenUtils.dp2px(3));
        // Every header starts with the NONE arrow, whatever sort type its bean already holds.
        tv.setCompoundDrawables(null, null, formatSkinDraw(HeaderBean.ESortType.NONE), null);
        // The tag keeps the HeaderBean with its TextView so that sortListByType can reach and
        // reset the beans of the headers that were not clicked.
        tv.setTag(bean);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                sortListByType(bean, v);
            }
        });
        LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(tvlp);

        ll.addView(tv);
        return ll;
    }

    /**
     * Assumes every child of mLlContainer is a LinearLayout whose first child is the title
     * TextView. This holds because click listeners exist only in sort mode, where setContent adds
     * only such layouts.
     */
    private void sortListByType(HeaderBean bean, View chosedView) {
        TextView tv = (TextView) chosedView;

        int count = mLlContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout titleLinearLayout = (LinearLayout) mLlContainer.getChildAt(i);
            TextView title = (TextView) titleLinearLayout.getChildAt(0);
            if (!title.equals(tv)) {
                title.setCompoundDrawables(null, null, formatSkinDraw(HeaderBean.ESortType.NONE), null);
                HeaderBean headerBean = (HeaderBean) title.getTag();
                headerBean.setSortType(HeaderBean.ESortType.NONE);
            }
        }

        // From NONE the first tap gives DESC; after that, taps alternate between DESC and ASC, so
        // a header never returns to NONE by its own taps.
        if (bean.getSortType() == HeaderBean.ESortType.NONE) {
            tv.setCompoundDrawables(null, null, formatSkinDraw(HeaderBean.ESortType.DESC), null);
            bean.setSortType(HeaderBean.ESortType.DESC);
        } else {
            if (bean.getSortType() == HeaderBean.ESortType.DESC) {
                tv.setCompoundDrawables(null, null, formatSkinDraw(HeaderBean.ESortType.ASC), null);
                bean.setSortType(HeaderBean.ESortType.ASC);
            } else if (bean.getSortType() == HeaderBean.ESortType.ASC) {
                tv.setCompoundDrawables(null, null, formatSkinDraw(HeaderBean.ESortType.DESC), null);
                bean.setSortType(HeaderBean.ESortType.DESC);
            }
        }
        // The listener is told about every tap, even when no listener was set before the headers
        // were built.
        if (mListener != null) {
            mListener.onSortChanged(bean.getKey(), bean.getSortType());
        }
    }

    /**
     * Maps a sort type to its skin drawable. Bounds must be set because setCompoundDrawables draws
     * using the drawable's existing bounds, and a drawable with empty bounds would not appear.
     */
    private Drawable formatSkinDraw(HeaderBean.ESortType sortType) {
        Drawable drawable;
        switch (sortType) {
            case ASC:
                drawable = SkinColorUtils.getSkinDrawable(Utils.getContext(), "common_ic_sort_up");
                break;
            case DESC:
                drawable = SkinColorUtils.getSkinDrawable(Utils.getContext(), "common_ic_sort_down");
                break;
            case NONE:
                drawable = SkinColorUtils.getSkinDrawable(Utils.getContext(), "common_ic_sort_normal");
                break;
            default:
                drawable = null;
                break;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    /**
     * Receives the header key and its new sort type after each tap on a sortable header.
     */
    public interface ISortChangeListener {
        /**
         * OnChanged.
         *
         * @param key      key
         * @param sortType sort type
         */
        void onSortChanged(String key, HeaderBean.ESortType sortType);
    }

}
