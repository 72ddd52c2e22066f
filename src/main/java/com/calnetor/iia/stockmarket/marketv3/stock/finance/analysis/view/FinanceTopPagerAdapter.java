/*
 * Supplies the four pages of a ViewPager of financial indicator charts, each built in code from a
 * row of two segmented selectors, a chart wrapper and a two-entry legend. Each position's page is
 * built once in instantiateItem and cached in mViewSparseArray, so destroyItem only detaches it
 * and later calls reuse the same view with its chart and selections. A click on either selector
 * records that page's pair in per-page maps and reports the pair through
 * IOnPagerChildTabChangedListener. The owning code then drives cached pages by position through
 * the show, hide and refresh methods, which find children by string tags and return quietly for a
 * page not yet built.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.DYSegment;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.chart.finance.FinanceChartWrapper;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse;

import java.util.Arrays;
import java.util.List;

import skin.support.utils.SkinPreference;

public class FinanceTopPagerAdapter extends PagerAdapter {

    /**
     * Loaded once at class initialisation from the application context; getPageTitle indexes it
     * directly, so the array needs at least as many entries as getCount returns.
     */
    private static final List<String> TITLE_LIST = Arrays.asList(Utils.getContext().getResources().getStringArray(R.array.finance_indicator_tabs));

    /**
     * Legend markers for the first and second series; the same two instances are shared by the
     * legends of every page.
     */
    private Drawable mChart0Draw = ContextCompat.getDrawable(Utils.getContext(), R.drawable.stockmarket_oval_solid_b14_size_8);
    private Drawable mChart1Draw = ContextCompat.getDrawable(Utils.getContext(), R.drawable.stockmarket_oval_solid_y4_size_8);
    /**
     * Built page roots keyed by position, sized for the four pages; entries are only added, never
     * removed, so a page is built at most once per adapter.
     */
    private SparseArray<View> mViewSparseArray = new SparseArray<>(4);
    private IOnPagerChildTabChangedListener mChildTabChangedListener;

    /**
     * The pair last reported to the listener. Each page's own selections are kept in the per-page
     * maps below, and a click on a page's segment reports that page's pair. The right default of 2
     * matches segment1's default checked position, so the first callback reports what is on screen.
     */
    private int mLeftCheckPos = 0, mRightCheckPos = 2;
    /**
     * Per-page selections keyed by page position; a page with no entry falls back to 0 for the
     * left segment and 2 for the right when its other segment is clicked.
     */
    private final SparseIntArray mPageLeftPos = new SparseIntArray(), mPageRightPos = new SparseIntArray();

    public FinanceTopPagerAdapter() {
        // setCompoundDrawables draws a drawable only within its own bounds, so bounds are set here
        // once rather than on each TextView.
        mChart0Draw.setBounds(0, 0, mChart0Draw.getMinimumWidth(), mChart0Draw.getMinimumHeight());
        mChart1Draw.setBounds(0, 0, mChart1Draw.getMinimumWidth(), mChart1Draw.getMinimumHeight());
    }

    @Override
    public int getCount() {
        // Fixed at four to match the four cases in getTitle and the expected length of TITLE_LIST.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached page skips the whole build below and is simply attached to the container again.
        View view = mViewSparseArray.get(position);
        if (view == null) {
            Context context  = container.getContext();

            LinearLayout baseLayout = new LinearLayout(context);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            baseLayout.setPadding(ScreenUtils.dp2px(15), ScreenUtils.dp2px(10),
                    ScreenUtils.dp2px(15), ScreenUtils.dp2px(15));
            baseLayout.setLayoutParams(layoutParams);
            baseLayout.setOrientation(LinearLayout.VERTICAL);

            RelativeLayout topLayout = new RelativeLayout(context);
            topLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(26)));


            // Resources are picked when the page is built, so a cached page keeps the skin that
            // was active at that moment.
            String skin = SkinPreference.getInstance().getSkinName();
            int checkResId = R.color.stockmarket_selector_color_check_b14_50w1;
            int leftDrawableId = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_left;
            int centerDrawableId = R.drawable.common_rectangle_solid_transparent_stroke_10w1_1px_size;
            int rightDrawableId = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_right;
            if ("light".equals(skin)) {
                checkResId = R.color.stockmarket_selector_color_check_b14_50w1_light;
                leftDrawableId = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_left_light;
                centerDrawableId = R.drawable.common_rectangle_solid_transparent_stroke_10w1_1px_size_light;
                rightDrawableId = R.drawable.common_rectangle_stroke_10w1_1px_corner_2_right_light;
            }

            DYSegment segment0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                segment0 = new DYSegment.Builder(context)
                    .setRadioArray(R.array.finance_quarter_radios)
                        .setRadioTextColor(checkResId)
                    .setRadioTextSize(13)
                    .setRadioBackground(leftDrawableId, centerDrawableId, rightDrawableId)
                    .build();
            } else {
                segment0 = null;
            }
            // The segments and legend texts are tagged so code outside this method can locate them
            // with findViewWithTag; the tags must match those lookups.
            segment0.setTag("leftSegment");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(100), LayoutParams.MATCH_PARENT);
            segment0.setLayoutParams(params);
            // The lambda captures the page position, so the left pick is stored under this page
            // and the right value comes from this page's map, not from whatever page reported
            // last. Example: the right segment was set to 0 on page 1, then the left is clicked to
            // 1 on page 3 with no right entry, so (1, 2) is reported.
            segment0.setOnItemClickListener((parent, view1, position1, id) -> {
                mPageLeftPos.put(position, position1);
                mLeftCheckPos = position1;
                mRightCheckPos = mPageRightPos.get(position, 2);
                if (mChildTabChangedListener != null) {
                    mChildTabChangedListener.onTopChildTabChanged(mLeftCheckPos, mRightCheckPos);
                }
            });
            topLayout.addView(segment0);

            DYSegment segment1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                segment1 = new DYSegment.Builder(context)
                        .setRadioArray(R.array.finance_year_radios)
                        .setRadioTextSize(13)
                        .setDefaultCheckedPosition(2) // 默认选中
                        .setRadioTextColor(checkResId)
                        .setRadioBackground(leftDrawableId, centerDrawableId, rightDrawableId)
                        .build();
            } else {
                segment1 = null;
            }
            segment1.setTag("rightSegment");
            params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            segment1.setLayoutParams(params);
            // Mirrors the left handler: stores the right pick for this page and pairs it with this
            // page's left pick, defaulting to 0.
            segment1.setOnItemClickListener((parent, view1, position1, id) -> {
                mPageRightPos.put(position, position1);
                mRightCheckPos = position1;
                mLeftCheckPos = mPageLeftPos.get(position, 0);
                if (mChildTabChangedListener != null) {
                    mChildTabChangedListener.onTopChildTabChanged(mLeftCheckPos, mRightCheckPos);
                }
            });
            topLayout.addView(segment1);

            baseLayout.addView(topLayout);

            // Chart has a fixed 160dp height with 10dp above it; it is found later by the
            // "chartView" tag.
            FinanceChartWrapper financeChartWrapper = new FinanceChartWrapper(context);
            LinearLayout.LayoutParams chartLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(160));
            chartLayoutParams.topMargin = ScreenUtils.dp2px(10);
            financeChartWrapper.setLayoutParams(chartLayoutParams);
            financeChartWrapper.setTag("chartView");
            baseLayout.addView(financeChartWrapper);

            LinearLayout legendLayout = new LinearLayout(context);
            LinearLayout.LayoutParams legendLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            legendLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            legendLayoutParams.topMargin = ScreenUtils.dp2px(10);
            legendLayout.setLayoutParams(legendLayoutParams);

            LinearLayout.LayoutParams leftTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView lineText1 = new TextView(context);
            lineText1.setTag("leftText");
            lineText1.setLayoutParams(leftTextParams);
            lineText1.setCompoundDrawablePadding(ScreenUtils.dp2px(3));
            lineText1.setCompoundDrawables(mChart0Draw, null, null, null);
            lineText1.setTextColor(SkinColorUtils.getSkinColor(Utils.getContext(), "chart_tc_desc"));
            lineText1.setTextSize(12);
            // Placeholder text shown until refreshChartView supplies a value or hides the entry.
            lineText1.setText(String.format("%s(左)", "--"));
            legendLayout.addView(lineText1);

            LinearLayout.LayoutParams rightTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightTextParams.leftMargin = ScreenUtils.dp2px(20);
            TextView lineText2 = new TextView(context);
            lineText2.setTag("rightText");
            lineText2.setLayoutParams(rightTextParams);
            lineText2.setCompoundDrawables(mChart1Draw, null, null, null);
            lineText2.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
            lineText2.setTextColor(SkinColorUtils.getSkinColor(Utils.getContext(), "chart_tc_desc"));
            lineText2.setTextSize(12);
            lineText2.setText(String.format("%s(右)", "--"));
            legendLayout.addView(lineText2);

            baseLayout.addView(legendLayout);
            view = baseLayout;
            mViewSparseArray.put(position, baseLayout);
        }

        // Called on every instantiation, cached or new, because destroyItem detaches the view from
        // the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches; the view stays in mViewSparseArray for reuse when the page comes back.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if position is beyond the size of the resource array.
        return TITLE_LIST.get(position);
    }

    /**
     * Clicks made while no listener is set are recorded in the per-page maps but not reported.
     */
    public void setChildTabChangedListener(IOnPagerChildTabChangedListener listener) {
        mChildTabChangedListener = listener;
    }

    /**
     * 展示空状态的图表
     */
    public void showEmptyChartView(int position) {
        // Does nothing for a page that has never been instantiated.
        View view = mViewSparseArray.get(position);
        if (view == null) {
            return;
        }

        ((FinanceChartWrapper) view.findViewWithTag("chartView")).clear();
    }

    /**
     * 展示 loading 视图
     */
    public void showLoadingView(int position) {
        View view = mViewSparseArray.get(position);
        if (view == null) {
            return;
        }

        ((FinanceChartWrapper) view.findViewWithTag("chartView")).showLoading();
    }

    /**
     * Counterpart to showLoadingView; returns without effect if the page is not built yet.
     */
    public void hideLoadingView(int position) {
        View view = mViewSparseArray.get(position);
        if (view == null) {
            return;
        }

        ((FinanceChartWrapper) view.findViewWithTag("chartView")).hideLoading();
    }

    /**
     * Draws the chart with the given selector positions, then fills the legend: the left entry
     * from the last point of the first series, the right entry from the last point of the second
     * series. An entry whose text comes out empty is hidden and shown again on a later refresh
     * that yields text.
     */
    public void refreshChartView(int position, int leftPosition, int rigthPosition, DataSlotChartBean chartBean) {
        View view = mViewSparseArray.get(position);
        if (view == null) {
            return;
        }

        FinanceChartWrapper financeChartWrapper = (FinanceChartWrapper) view.findViewWithTag("chartView");
        View lineText1 = view.findViewWithTag("leftText");
        View lineText2 = view.findViewWithTag("rightText");
        // The chart is drawn before the legend checks, so it updates even when neither series
        // yields legend text.
        financeChartWrapper.showTop(chartBean, leftPosition, rigthPosition);

        String value1 = "";
        // The first series must exist and be non-null; otherwise value1 stays empty and the left
        // entry is hidden.
        if (chartBean.getChartBeans() != null && !chartBean.getChartBeans().isEmpty() && chartBean.getChartBeans().get(0) != null) {
            DataChartBean dataChartBean = chartBean.getChartBeans().get(0);
            value1 = setValue1(position, dataChartBean.getLastData(), dataChartBean.getDataUnit());
        }

        String value2 = "";
        // Needs at least two series for the right entry; a single-series result hides it.
        if (chartBean.getChartBeans() != null && chartBean.getChartBeans().size() > 1 && chartBean.getChartBeans().get(1) != null) {
            value2 = setValue2(chartBean.getChartBeans().get(1).getLastData());
        }

        if (TextUtils.isEmpty(value1)) {
            lineText1.setVisibility(View.GONE);
        } else {
            lineText1.setVisibility(View.VISIBLE);
            // The tag lookup returns a plain View, so the text is set only after confirming it is
            // a TextView.
            if (lineText1 instanceof TextView) {
                ((TextView) lineText1).setText(String.format("%s(左)", value1));
            }
        }

        if (TextUtils.isEmpty(value2)) {
            lineText2.setVisibility(View.GONE);
        } else {
            lineText2.setVisibility(View.VISIBLE);
            if (lineText2 instanceof TextView) {
                ((TextView) lineText2).setText(String.format("%s(右)", value2));
            }
        }
    }

    /**
     * Builds the left legend text as two-digit year, quarter, page label, " : ", formatted value
     * and unit. The quarter comes from the month: months 01 to 03 give Q1, 04 to 06 Q2, 07 to 09
     * Q3 and 10 to 12 Q4, so a timestamp in month 05 produces year digits, "Q2", the label and the
     * value.
     */
    private String setValue1(int position, DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean.DataDetailBean data, String unit) {
        String month = TimeUtils.formatMillionSecond(data.getTimestamp(), "MM");
        String year = TimeUtils.formatMillionSecond(data.getTimestamp(), "yyyy");
        // Takes the last two digits of the four-digit year string.
        String yearText = year.substring(2, 4);
        switch (month) {
            case "01":
            case "02":
            case "03": {
                return yearText + "Q1" + getTitle(position) + " : " + NumberFormatUtils.anyNumber2StringWithUnit(data.getDataValue()) + unit;
            }
            case "04":
            case "05":
            case "06": {
                return yearText + "Q2" + getTitle(position) + " : " + NumberFormatUtils.anyNumber2StringWithUnit(data.getDataValue()) + unit;
            }
            case "07":
            case "08":
            case "09": {
                return yearText + "Q3" + getTitle(position) + " : " + NumberFormatUtils.anyNumber2StringWithUnit(data.getDataValue()) + unit;
            }
            case "10":
            case "11":
            case "12": {
                return yearText + "Q4" + getTitle(position) + " : " + NumberFormatUtils.anyNumber2StringWithUnit(data.getDataValue()) + unit;
            }
        }

        // Reached only when the month string falls outside 01 to 12; the empty result hides the
        // left entry.
        return "";
    }

    /**
     * Right legend text: a fixed prefix, the formatted value of the second series' last point and
     * a percent sign, with no unit from the data.
     */
    private String setValue2(DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean.DataDetailBean data) {
        return "同比 : " + NumberFormatUtils.anyNumber2StringWithUnit(data.getDataValue()) + "%";
    }

    /**
     * Returns a fixed label for pages 0 to 3, in the same order as getCount's four pages, and an
     * empty string for any other position.
     */
    private String getTitle(int position) {
        String result = "";
        switch (position) {
            case 0:
                result = "营业收入";
                break;
            case 1:
                result = "归母净利润";
                break;
            case 2:
                result = "每股收益";
                break;
            case 3:
                result = "每股净资产";
                break;
        }

        return result;
    }

    /**
     * Receives the current left and right segment indices of the page that was clicked.
     */
    public interface IOnPagerChildTabChangedListener {
        void onTopChildTabChanged(int leftPosition, int rightPosition);
    }
}
