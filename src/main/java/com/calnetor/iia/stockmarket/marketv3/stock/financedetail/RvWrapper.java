/*
 * Shows a table of financial report rows, each with a label and a horizontally scrollable strip of
 * value cells, and keeps the strips of all rows at one shared horizontal offset. Each row's holder
 * registers the wrapper as its scroll listener, so a scroll in any row lands in onScrollChanged.
 * That method re-aligns the other attached rows and passes the new offset to an outside
 * IScrollListener. Rows bound later, including recycled ones, take the stored offset in
 * setContent. Values are shown as percentages or as numbers with units, depending on the row's
 * menu text and api key.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.financedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.DetailBean;

public class RvWrapper extends BaseRecyclerWrapper implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {

    /**
     * Callback that receives the new horizontal offset whenever any row's value strip scrolls.
     */
    interface IScrollListener {
        void onCellScrollXChanged(int x);
    }

    private IScrollListener mIScrollListener;
    /**
     * Shared offset in pixels for every row's strip; it stays 0 until setCellScrollX is called,
     * and setContent reads it to line up freshly bound rows.
     */
    private int mCellScrollX = 0;

    public RvWrapper(Context context, View rootView, EThemeColor themeColor) {
        super(context, rootView, themeColor);
    }

    void setIScrollListener(IScrollListener listener) {
        mIScrollListener = listener;
    }

    /**
     * Stores x, then scrolls the value strip of every child the RecyclerView has attached right
     * now. Rows bound later pick up the value in setContent, not here. Passing null for currSv
     * moves every attached row.
     */
    void setCellScrollX(int x, HorizontalScrollView currSv) {
        mCellScrollX = x;
        RecyclerView recyclerView = getRecyclerView();

        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null) {
                ListenerHorizontalScrollView listenerHorizontalScrollView =
                        child.findViewById(R.id.sv_container);
                // Skips the strip that started the scroll, so that strip is not scrolled again and
                // does not report its own move a second time.
                if (listenerHorizontalScrollView != null && listenerHorizontalScrollView != currSv){
                    listenerHorizontalScrollView.scrollTo(mCellScrollX, 0);
                }
            }
        }
    }

    /**
     * Any row's strip calls this while it scrolls. It first re-aligns the other attached rows to
     * the stored offset, then forwards the new scrollX to the listener, if one is set.
     */
    @Override
    public void onScrollChanged(HorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        setCellScrollX(mCellScrollX, view);
        if (mIScrollListener != null) {
            mIScrollListener.onCellScrollXChanged(scrollX);
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stockmarket_item_stockdetail_main_finance_detail, parent, false);
    }

    @Override
    protected BaseHolder createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        return new Holder(getRecyclerView().getContext(), itemView);
    }

    /**
     * One table row: a label, plus a container of value cells inside a horizontal scroll view that
     * shares its offset with the other rows.
     */
    class Holder extends BaseHolder {
        TextView mTvContent;
        LinearLayout mLlContainer;
        ListenerHorizontalScrollView mScrollView;

        Holder(Context context, View itemView) {
            super(context, itemView);

            mTvContent = itemView.findViewById(R.id.tv_content);
            mLlContainer = itemView.findViewById(R.id.ll_container);
            mScrollView = itemView.findViewById(R.id.sv_container);
            // This registration links every row to the shared scroll sync; without it, scrolling
            // one row would not move the others.
            mScrollView.setOnScrollViewChangedListener(RvWrapper.this);
        }

        @Override
        protected void setContent(Context context, Object bean) {
            // Resets the label and removes old cells before anything else, so a recycled row never
            // shows stale values, even when the bean is null or of a type not handled below.
            mTvContent.setText(getContext().getString(R.string.no_data));
            mLlContainer.removeAllViews();
            // Posted so the scroll runs after the new cells are added and laid out; a direct
            // scrollTo on the still empty content would be clamped. The current Y offset is kept.
            mScrollView.post(() -> mScrollView.scrollTo(mCellScrollX, mScrollView.getScrollY()));
            if (bean == null) {
                return;
            }
            // Only a menu bean with a non-null data list is drawn as a value row; a plain String
            // bean is shown as a bold header with no cells.
            if (bean instanceof DetailBean.FdmtReportBean.DataBean.ChildMenusBean
                    && ((DetailBean.FdmtReportBean.DataBean.ChildMenusBean) bean).getData() != null) {
                boolean isPercent = false;
                DetailBean.FdmtReportBean.DataBean.ChildMenusBean menusBean =
                        (DetailBean.FdmtReportBean.DataBean.ChildMenusBean) bean;
                mLlContainer.setVisibility(View.VISIBLE);
                // Sets the typeface back to normal, because a recycled view may still carry the
                // bold typeface set for a String header.
                mTvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Percent formatting is chosen when the menu text contains 同比, or when the api key
                // ends with "/100" or "/revenue". For example, key "x/revenue" gives percent
                // cells, and key "x/assets" gives unit-formatted cells.
                if ((!TextUtils.isEmpty(menusBean.getMenu()) && menusBean.getMenu().contains("同比"))
                        || (!TextUtils.isEmpty(menusBean.getApiKey())
                                && (menusBean.getApiKey().endsWith("/100")
                                        || menusBean.getApiKey().endsWith("/revenue")))) {
                    isPercent = true;
                }
                // Strips "&nbsp;" entities from the label before showing it; rows flagged
                // important are drawn with fake bold.
                String menu = menusBean.getMenu().replace("&nbsp;", "");
                mTvContent.setText(menu);
                mTvContent.getPaint().setFakeBoldText(menusBean.isImportant());

                if (menusBean.getData().size() > 0) {
                    mLlContainer.removeAllViews();
                    for (int i = 0; i < menusBean.getData().size(); i++) {
                        TextView textView = new TextView(context);
                        textView.setTextColor(SkinColorUtils.getSkinColor(context, "tc_tab_block_unselect"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                        textView.setGravity(Gravity.CENTER);
                        setTextView(textView, menusBean.getData().get(i), isPercent);
                        // Each value cell is 100dp wide, fills the row height and has weight 1.
                        // For example, five values make a strip at least 500dp wide inside the
                        // horizontal scroll view.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                        ScreenUtils.dp2px(100),
                                                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        textView.setLayoutParams(params);
                        mLlContainer.addView(textView);
                    }
                }
            } else if (bean instanceof String) {
                mTvContent.setText((String) bean);
                mTvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        /**
         * Fills one value cell. NaN and -Double.MAX_VALUE are both treated as missing and show the
         * no-data string; any other value goes through the percent or unit formatter. A null
         * TextView is ignored.
         */
        private void setTextView(TextView textView, double text, boolean isPercent) {
            if (textView != null) {
                if (Double.isNaN(text) || text == -Double.MAX_VALUE) {
                    textView.setText(mContext.getString(R.string.no_data));
                } else {
                    if (isPercent) {
                        textView.setText(NumberFormatUtils.anyNumber2StringWithPercent(text));
                    } else {
                        textView.setText(NumberFormatUtils.anyNumber2StringWithUnit(text));
                    }
                }
            }
        }
    }
}
