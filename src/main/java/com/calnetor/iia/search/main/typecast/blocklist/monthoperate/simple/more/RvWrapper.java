/*
 * Binds month operation rows into a RecyclerView where each row is one horizontal scroll view of a
 * label and five value columns. Position 0 is a bold header filled from the column names, and each
 * later row shows a menu label indented by depth plus up to five numbers. The wrapper registers
 * itself as the scroll listener of each row's scroll view. It forwards those events to the
 * listener set through setScrollListener, which the activity uses to keep all rows aligned.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.more;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.MonthOperateItemBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class RvWrapper extends BaseRecyclerWrapper<MonthOperateItemBean> implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {
    /**
     * Receiver of forwarded row scroll events; while it is null, events are dropped.
     */
    private ListenerHorizontalScrollView.HorizontalScrollViewChangedListener mScrollListener;

    public RvWrapper(Context context, View rootView, EThemeColor themeColor) {
        super(context, rootView, themeColor);
    }

    @Override
    protected BaseHolder<MonthOperateItemBean> createItemHolder(@NonNull Context context, @NonNull View itemView, int viewType, RecyclerView.ViewHolder child) {
        Holder holder = new Holder(context, itemView, viewType);
        // Each holder reports to this wrapper rather than to the activity, so the activity needs
        // only one registration through setScrollListener.
        holder.mScrollView.setOnScrollViewChangedListener(this);
        return holder;
    }

    @Override
    protected View createItemView(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.global_search_item_month_operate_scroll_layout, parent, false);
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(scrollView, x, y, oldX, oldY);
        }
    }

    public void setScrollListener(ListenerHorizontalScrollView.HorizontalScrollViewChangedListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected int getItemViewType(int pos, MonthOperateItemBean data) {
        // The view type picks the holder mode: 0 for the header at position 0 and 1 for all data
        // rows, so RecyclerView never reuses a header holder for a data row or the reverse.
        return pos == 0 ? 0 : 1;
    }

    static class Holder extends BaseHolder<MonthOperateItemBean> {
        /**
         * 0 for the header row, any other value for a data row; fixed at construction from the
         * view type.
         */
        private int mHolderType;

        @BindView(R2.id.tv_label_01) TextView mTvLabel01;
        @BindView(R2.id.tv_value_01) TextView mTvValue01;
        @BindView(R2.id.tv_value_02) TextView mTvValue02;
        @BindView(R2.id.tv_value_03) TextView mTvValue03;
        @BindView(R2.id.tv_value_04) TextView mTvValue04;
        @BindView(R2.id.tv_value_05) TextView mTvValue05;

        @BindView(R2.id.bottom_line)            View mBottomLine;
        @BindView(R2.id.iv_arrow)               ImageView mIvArrow;
        @BindView(R2.id.scroll_view)            ListenerHorizontalScrollView mScrollView;

        /**
         * The TextViews' own paint objects, kept so bold can be toggled on each bind without
         * looking them up again.
         */
        private Paint    mLabelPaint01;
        private Paint    mPaint01;
        private Paint    mPaint02;
        private Paint    mPaint03;
        private Paint    mPaint04;
        private Paint    mPaint05;

        public Holder(@NonNull Context context, @NonNull View itemView, int holderType) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);

            mHolderType = holderType;

            TextPaint textPaint = mTvLabel01.getPaint();
            mLabelPaint01 = textPaint;
            textPaint = mTvValue01.getPaint();
            mPaint01 = textPaint;
            textPaint = mTvValue02.getPaint();
            mPaint02 = textPaint;
            textPaint = mTvValue03.getPaint();
            mPaint03 = textPaint;
            textPaint = mTvValue04.getPaint();
            mPaint04 = textPaint;
            textPaint = mTvValue05.getPaint();
            mPaint05 = textPaint;
        }

        @Override
        protected void setContent(@NonNull Context context, @NonNull MonthOperateItemBean data) {
            TextView textView;
            // Header rows are always bold and show the arrow. Columns go in order, index 0 to the
            // label and 1 to 5 to the value views, and names past the sixth are ignored. A null or
            // empty column list leaves the texts as they were.
            if (mHolderType == 0) {
                mLabelPaint01.setFakeBoldText(true);
                mPaint01.setFakeBoldText(true);
                mPaint02.setFakeBoldText(true);
                mPaint03.setFakeBoldText(true);
                mPaint04.setFakeBoldText(true);
                mPaint05.setFakeBoldText(true);

                List<String> list = data.getColumnList();
                mIvArrow.setVisibility(View.VISIBLE);
                if (list == null || list.isEmpty()) {
                    return;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String str = list.get(i);

                    switch (i) {
                        case 0:
                            mTvLabel01.setText(str);
                            break;
                        case 1:
                            mTvValue01.setText(str);
                            break;
                        case 2:
                            mTvValue02.setText(str);
                            break;
                        case 3:
                            mTvValue03.setText(str);
                            break;
                        case 4:
                            mTvValue04.setText(str);
                            break;
                        case 5:
                            mTvValue05.setText(str);
                            break;
                        default:
                    }
                }

            } else {
                // The indent grows by 6 dp per depth level, converted to pixels: depth 0 gives no
                // padding, and depth 2 gives twice the pixel value of 6 dp.
                mTvLabel01.setPadding(UIUtil.dip2px(mContext, 6.0) * data.getDepth(), 0, 0, 0);
                mTvLabel01.setText(data.getMenu());
                mIvArrow.setVisibility(View.GONE);
                // Both branches set the bold flag explicitly because the paints belong to a
                // recycled view and would otherwise keep the state of the last bound row. Rows
                // that are not at the maximum depth are shown bold.
                if (!data.isMaxDepth()) {
                    mLabelPaint01.setFakeBoldText(true);
                    mPaint01.setFakeBoldText(true);
                    mPaint02.setFakeBoldText(true);
                    mPaint03.setFakeBoldText(true);
                    mPaint04.setFakeBoldText(true);
                    mPaint05.setFakeBoldText(true);
                } else {
                    mLabelPaint01.setFakeBoldText(false);
                    mPaint01.setFakeBoldText(false);
                    mPaint02.setFakeBoldText(false);
                    mPaint03.setFakeBoldText(false);
                    mPaint04.setFakeBoldText(false);
                    mPaint05.setFakeBoldText(false);
                }

                // Value i goes to column i+1. Only the first five values are shown, since the loop
                // returns at index 5 and skips the rest. Columns with no value keep the text they
                // had before.
                List<Double> list = data.getDataList();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (i >= 5) {
                        return;
                    }
                    switch (i) {
                        case 0:
                            textView = mTvValue01;
                            break;
                        case 1:
                            textView = mTvValue02;
                            break;
                        case 2:
                            textView = mTvValue03;
                            break;
                        case 3:
                            textView = mTvValue04;
                            break;
                        case 4:
                            textView = mTvValue05;
                            break;
                        default:
                            textView = null;
                    }
                    if (textView != null) {
                        formatTextView(list.get(i), textView);
                    }

                }
            }
        }

        /**
         * A value under the threshold, for example -1.0E308, is shown as "--"; any other value
         * goes through NumberFormatUtils.number2Round with true.
         */
        private void formatTextView(double value, TextView textView) {
            // values below this marker mean "no data"
            String str = value < -8.988465674311579E307 ? "--" : NumberFormatUtils.number2Round(value, true);
            textView.setText(str);
        }
    }
}
