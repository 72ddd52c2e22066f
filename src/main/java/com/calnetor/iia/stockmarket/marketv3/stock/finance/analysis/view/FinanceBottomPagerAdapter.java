/*
 * Supplies four valuation chart pages. Each page is built on its first instantiateItem and then
 * cached by position, so later calls and the refresh methods reach the same view. A page has a
 * header with a tappable description text and a year segment, and a chart below them. Views inside
 * a page are found by the tags "leftText" and "chartView". Tapping the text opens one shared
 * bubble popup showing that page's formula, and the activity window is dimmed until the popup is
 * dismissed.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.DYSegment;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.PEBand;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.bubble.BubblePopupWindow;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.chart.finance.FinanceChartWrapper;

import java.util.Arrays;
import java.util.List;

import skin.support.utils.SkinPreference;

/**
 * 估值指标(PE/PEG/PB/PS)图表分页Adapter
 */
public class FinanceBottomPagerAdapter extends PagerAdapter {

    /**
     * Loaded once, when the class initialises, from the application context. getPageTitle indexes
     * it by position, so the string array needs at least four entries.
     */
    private static final List<String> TITLE_LIST = Arrays.asList(Utils.getContext().getResources().getStringArray(R.array.finance_report_tabs));
    /**
     * Used for the popup and for dimming; window alpha changes only when this is an Activity.
     */
    private Context mContext;
    /**
     * destroyItem only detaches a page from the container, so cached pages keep their chart and
     * segment state when the user swipes back to them.
     */
    private SparseArray<View> mViewSparseArray;
    /**
     * A single popup shared by all pages; mTextView is its text, rewritten on each tap.
     */
    private BubblePopupWindow mBubbleView;
    private TextView mTextView;
    /**
     * One icon shared by every page header. setCompoundDrawables draws with the drawable's bounds,
     * so the bounds are set once here from its minimum size.
     */
    private Drawable mDraw;
    private IOnPagerChildTabChangedListener mOnPagerChildTabChangedListener;

    public FinanceBottomPagerAdapter(Context context) {
        mContext = context;
        mDraw = ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_mark_question_yellow_3);
        mDraw.setBounds(0, 0, mDraw.getMinimumWidth(), mDraw.getMinimumHeight());
        mViewSparseArray = new SparseArray<>(4);
    }

    @Override
    public int getCount() {
        // Fixed at four, matching the four formula texts in showBubbleView and the four cached
        // slots.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A cached page is reused as is; only positions never seen before are built.
        View childView = mViewSparseArray.get(position);
        if(childView == null){
            Context context = container.getContext();
            LinearLayout root = new LinearLayout(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.setPadding(ScreenUtils.dp2px(15), ScreenUtils.dp2px(10), ScreenUtils.dp2px(15), ScreenUtils.dp2px(15));
            root.setLayoutParams(params);
            root.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout headerRoot = new RelativeLayout(context);
            headerRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(26)));
            TextView textView = new TextView(context);
            textView.setTag("leftText");
            textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            textView.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
            textView.setCompoundDrawables(mDraw, null, null, null);
            // The position captured here picks this page's formula when the text is tapped.
            textView.setOnClickListener(v -> showBubbleView(position, v));
            textView.setTextColor(SkinColorUtils.getSkinColor(Utils.getContext(), "chart_tc_desc"));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Placeholder until refreshChartView supplies the description.
            textView.setText("--");
            headerRoot.addView(textView);
            String skinName = SkinPreference.getInstance().getSkinName();
            int segColor = R.color.stockmarket_selector_color_check_b14_50w1;
            int segLeft = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_left;
            int segCenter = R.drawable.common_rectangle_solid_transparent_stroke_10w1_1px_size;
            int segRight = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_right;
            // The skin is read when the page is built, so cached pages keep the colours they were
            // built with.
            if ("light".equals(skinName)) {
                segColor = R.color.stockmarket_selector_color_check_b14_50w1_light;
                segLeft = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_left_light;
                segCenter = R.drawable.common_rectangle_solid_transparent_stroke_10w1_1px_size_light;
                segRight = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_right_light;
            }
            // Starts on radio position 2; the fragment's tracking maps that index to "3年".
            DYSegment segment = new DYSegment.Builder(context).setRadioArray(R.array.finance_year_radios)
                    .setRadioTextSize(13)
                    .setDefaultCheckedPosition(2)
                    .setRadioTextColor(segColor)
                    .setRadioBackground(segLeft, segCenter, segRight)
                    .build();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            segment.setLayoutParams(layoutParams);
            // The segment's position is forwarded as is; clicks are dropped while no listener is
            // set.
            segment.setOnItemClickListener((parent, view, p, id) -> {
                if(mOnPagerChildTabChangedListener != null){
                    mOnPagerChildTabChangedListener.onRightTabChanged(p);
                }
            });
            headerRoot.addView(segment);
            root.addView(headerRoot);
            FinanceChartWrapper financeChartView = new FinanceChartWrapper(context);
            financeChartView.setTag("chartView");
            // The chart has a fixed height of 160dp and sits 10dp below the 26dp header.
            LinearLayout.LayoutParams wrapLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(160));
            wrapLp.topMargin = ScreenUtils.dp2px(10);
            financeChartView.setLayoutParams(wrapLp);
            root.addView(financeChartView);
            mViewSparseArray.put(position, root);
            childView = root;
        }
        // Both new and cached views are attached here, since destroyItem removed the cached one
        // earlier.
        container.addView(childView);
        return childView;
    }

    /**
     * Creates the popup and its content the first time it is needed, sets the text for the tapped
     * page, and shows it only if it is not already showing.
     */
    private void showBubbleView(int pagerIndex, View anchorView) {
        if (mBubbleView == null && mContext != null) {
            mBubbleView = new BubblePopupWindow(mContext);
            View contentView = View.inflate(mContext, R.layout.stockmarket_popup_stock_detail_pe_desc, null);
            mTextView = contentView.findViewById(R.id.txt_content1);
            mBubbleView.setBubbleView(contentView, ContextCompat.getColor(Utils.getContext(), R.color.color_W1));
            mBubbleView.setOnDismissListener(() -> {
                // Restores full window opacity, undoing the dimming applied in the show branch
                // below.
                if (mContext instanceof Activity) {
                    Window window = ((Activity) mContext).getWindow();
                    if (window != null && window.getAttributes() != null) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = 1f;
                        window.setAttributes(lp);
                    }
                }
            });
        }

        if (mTextView != null) {
            // A pagerIndex outside 0 to 3 leaves the previous text in place.
            switch (pagerIndex) {
                case 1:
                    mTextView.setText( "PEG=PE/归母净利润3年复合增长率");
                    break;
                case 2:
                    mTextView.setText( "市净率PB=股价/每股净资产");
                    break;
                case 3:
                    mTextView.setText( "市销率PS=股票总市值/总销售额");
                    break;
                case 0:
                    mTextView.setText( "市盈率PE=总市值/归母净利润");
                    break;
            }
        }

        if (mBubbleView != null && !mBubbleView.isShowing()) {
            mBubbleView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The x offset is minus (half the anchor width minus half the icon width). For
            // example, a 200px anchor with a 40px icon gives -(100 - 20) = -80.
            mBubbleView.show(anchorView, Gravity.TOP, 0 - (anchorView.getMeasuredWidth() / 2 - mDraw.getMinimumWidth() / 2), 0);
            if (mContext instanceof Activity) {
                Window window = ((Activity) mContext).getWindow();
                if (window != null && window.getAttributes() != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The window is dimmed to 0.6 while the popup shows; the dismiss listener sets
                    // it back to 1.
                    lp.alpha = 0.6f;
                    window.setAttributes(lp);
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the cached copy in mViewSparseArray stays.
        container.removeView((View)object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLE_LIST.get(position);
    }

    public void setOnPagerChildTabChangedListener(IOnPagerChildTabChangedListener onPagerChildTabChangedListener) {
        mOnPagerChildTabChangedListener = onPagerChildTabChangedListener;
    }

    /**
     * Does nothing for a page that has not been instantiated yet.
     */
    public void showEmptyChartView(int position){
        View childView = mViewSparseArray.get(position);
        if(childView != null){
            FinanceChartWrapper chartWrapper = childView.findViewWithTag("chartView");
            chartWrapper.clear();
        }
    }

    public void showLoadingView(int position){
        View childView = mViewSparseArray.get(position);
        if(childView != null){
            FinanceChartWrapper chartWrapper = childView.findViewWithTag("chartView");
            chartWrapper.showLoading();
        }
    }

    public void hideLoadingView(int position){
        View childView = mViewSparseArray.get(position);
        if(childView != null){
            FinanceChartWrapper chartWrapper = childView.findViewWithTag("chartView");
            chartWrapper.hideLoading();
        }
    }

    /**
     * Sends the list to the chart and the description to the header text. If the page has not been
     * built yet, the data is not kept, so it does not appear when the page is created later.
     */
    public void refreshChartView(int position, String desc, List<PEBand.PEBandInfoBean.DataListBean> list){
        View childView = mViewSparseArray.get(position);
        if(childView != null){
            View leftView = childView.findViewWithTag("leftText");
            FinanceChartWrapper chartWrapper = childView.findViewWithTag("chartView");
            chartWrapper.showBottom(list);
            if(leftView instanceof TextView){
                ((TextView) leftView).setText(desc);
            }
        }
    }

    /**
     * Receives the year segment index of whichever page was clicked, without the page position.
     */
    public interface IOnPagerChildTabChangedListener{
        void onRightTabChanged(int index);
    }
}
