/*
 * Drop-down popup listing chart types: line, area, histogram and two multi-year variants. It
 * reports the picked type code and its display name to a listener. One show method reads the
 * cached chart info for a data id, shows only the supported rows and highlights the default type.
 * The other shows the three basic rows and highlights a type the caller passes in. Both show
 * methods only ever make rows visible and never hide one, so a row shown by an earlier call stays
 * visible when the same instance is reused. A click maps the view id to a type code and closes the
 * popup, and the dismissal is forwarded with CHART_TYPE_POPUPWINDOW.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 折线图 柱形图等选择的popwindow
 */

public class ChartTypePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used to resolve display strings in onClick and row colours in the show methods.
     */
    private final Context mContext;
    /**
     * The five tappable rows; clicks on them go to onClick, and their background colour marks the
     * default type.
     */
    private final ViewGroup mSelectTabLineChart;
    private final ViewGroup mSelectTabHistogramChart;
    private final ViewGroup mSelectTabAreaChart;
    private final ViewGroup mSelectTabManyYearLineChart;
    private final ViewGroup mSelectTabManyYearHistogramChart;
    /**
     * Companion views shown together with each row. They have no click listener.
     */
    private final View mSelectTabLineChartLine;
    private final View mSelectTabAreaChartLine;
    private final View mSelectTabHistogramChartLine;
    private final View mSelectTabManyYearLineChartLine;
    private final View mSelectTabManyYearHistogramChartLine;
    /**
     * Both listeners stay null until set.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnDismissListener mOnDismissListener;

    public ChartTypePopupWindow(Context context, int width) {
        super(context);
        this.mContext = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(width);
        View contentView = View.inflate(context, R.layout.pop_data_detail_chart_type, null);
        // The casts require these ids to be RelativeLayout views in the layout, or construction
        // throws ClassCastException.
        mSelectTabLineChart = (RelativeLayout) contentView.findViewById(R.id.line_chart);
        mSelectTabHistogramChart = (RelativeLayout) contentView.findViewById(R.id.histogram_chart);
        mSelectTabAreaChart = (RelativeLayout) contentView.findViewById(R.id.area_chart);
        mSelectTabManyYearLineChart = (RelativeLayout) contentView.findViewById(R.id.multi_year_line);
        mSelectTabManyYearHistogramChart = (RelativeLayout) contentView.findViewById(R.id.multiple_histogram_chart);
        mSelectTabLineChartLine = contentView.findViewById(R.id.line_chart_line);
        mSelectTabAreaChartLine = contentView.findViewById(R.id.area_chart_line);
        mSelectTabHistogramChartLine = contentView.findViewById(R.id.histogram_chart_line);
        mSelectTabManyYearLineChartLine = contentView.findViewById(R.id.manyYears_line_chart_line);
        mSelectTabManyYearHistogramChartLine = contentView.findViewById(R.id.multiple_histogram_chart_line);
        setContentView(contentView);
        //监听
        mSelectTabLineChart.setOnClickListener(this);
        mSelectTabHistogramChart.setOnClickListener(this);
        mSelectTabAreaChart.setOnClickListener(this);
        mSelectTabManyYearHistogramChart.setOnClickListener(this);
        mSelectTabManyYearLineChart.setOnClickListener(this);

        // A non-null background, together with outside-touchable and focusable, lets an outside
        // touch or the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // The argument is a PopupWindow.OnDismissListener, so this calls the superclass setter,
        // not this class's overload of the same name. The custom listener field is read only when
        // a dismiss happens, so it can be set after construction.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(OnDismissListener.CHART_TYPE_POPUPWINDOW);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracking agent before the listener check, so it is tracked
        // even when nothing else happens.
        VdsAgent.onClick(this, v);
        // With no listener set, a click neither reports a choice nor dismisses the popup.
        if (mOnItemClickListener != null) {
            int id = v.getId();
            if (id == R.id.line_chart) {
                mOnItemClickListener.onItemClick(1, mContext.getString(R.string.line_chart_type));
            } else if (id == R.id.histogram_chart) {
                mOnItemClickListener.onItemClick(4, mContext.getString(R.string.histogram_type));
            } else if (id == R.id.area_chart) {
                mOnItemClickListener.onItemClick(3, mContext.getString(R.string.area_chart_type));
            } else if (id == R.id.multi_year_line) {
                mOnItemClickListener.onItemClick(5, mContext.getString(R.string.multi_years_line));
            } else if (id == R.id.multiple_histogram_chart) {
                mOnItemClickListener.onItemClick(6, mContext.getString(R.string.multi_years_bar));
            }
            // Dismissing fires the wrapped dismiss callback, so the listener gets
            // CHART_TYPE_POPUPWINDOW after the item click.
            dismiss();
        }
    }

    /**
     * count tracks how many rows this call made visible. It feeds the upward offset when
     * budgetVisiable is true.
     */
    public void showPopupWindow(View parent, String gcDataId, boolean budgetVisiable) {
        int tmpY = 0;
        int count = 0;
        // 获取缓存的chart信息
        DataChartUtils.DataChartBean dataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(gcDataId);
        // With no cache entry there is no default type, so no row is highlighted.
        int defaultType = dataChartBean != null ? dataChartBean.getDefaultVisual() : 0;
        // Each supported code 1, 3, 4, 5 or 6 shows its row and divider and adds one to count.
        // Other codes are skipped, and a repeated code adds one each time. The list must be
        // non-null and free of null entries, since each entry is unboxed for comparison.
        if (dataChartBean != null) {
            List<Integer> allSupportChartType = dataChartBean.getSupportedVisuals();
            for (int i = 0; i < allSupportChartType.size(); i++) {
                if (allSupportChartType.get(i) == 1) {
                    mSelectTabLineChart.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabLineChart, View.VISIBLE);
                    mSelectTabLineChartLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabLineChartLine, View.VISIBLE);
                    count += 1;
                } else if (allSupportChartType.get(i) == 3) {
                    mSelectTabAreaChart.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabAreaChart, View.VISIBLE);
                    mSelectTabAreaChartLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabAreaChartLine, View.VISIBLE);
                    count += 1;
                } else if (allSupportChartType.get(i) == 4) {
                    mSelectTabHistogramChart.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabHistogramChart, View.VISIBLE);
                    mSelectTabHistogramChartLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabHistogramChartLine, View.VISIBLE);
                    count += 1;
                } else if (allSupportChartType.get(i) == 5) {
                    mSelectTabManyYearLineChart.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabManyYearLineChart, View.VISIBLE);
                    mSelectTabManyYearLineChartLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabManyYearLineChartLine, View.VISIBLE);
                    count += 1;
                } else if (allSupportChartType.get(i) == 6) {
                    mSelectTabManyYearHistogramChart.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabManyYearHistogramChart, View.VISIBLE);
                    mSelectTabManyYearHistogramChartLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mSelectTabManyYearHistogramChartLine, View.VISIBLE);
                    count += 1;
                }
            }
        }
        // All five rows are recoloured on every call, so an earlier highlight is cleared. Only the
        // row whose code equals defaultType gets the highlight colour.
        mSelectTabLineChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 1 ? R.color.ffeaf4fd : R.color.color_W1));
        mSelectTabAreaChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 3 ? R.color.ffeaf4fd : R.color.color_W1));
        mSelectTabHistogramChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 4 ? R.color.ffeaf4fd : R.color.color_W1));
        mSelectTabManyYearLineChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 5 ? R.color.ffeaf4fd : R.color.color_W1));
        mSelectTabManyYearHistogramChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 6 ? R.color.ffeaf4fd : R.color.color_W1));
        // This replaces the animation style set in the constructor for this instance from now on.
        setAnimationStyle(R.style.share_menu_animation);
        // For example, three supported types give tmpY = -(3 + 1) × dp2px(40) = -4 × dp2px(40),
        // which moves the popup up relative to the anchor. Without budgetVisiable it drops
        // straight below the anchor.
        if (budgetVisiable) {
            tmpY = -(count + 1) * ScreenUtils.dp2px(40);
        }
        // The popup is shown by the platform call, and the same show is also reported to the
        // tracking agent.
        showAsDropDown(parent, 0, tmpY);
        VdsAgent.showAsDropDown(this, parent, 0, tmpY);
    }

    /**
     * Shows only line, area and histogram and applies no vertical offset. The multi-year rows keep
     * whatever visibility an earlier call gave them and are not recoloured, so a defaultType of 5
     * or 6 highlights nothing.
     */
    public void showPopupWindow(View parent, int defaultType) {
        mSelectTabLineChart.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSelectTabLineChart, View.VISIBLE);
        mSelectTabLineChartLine.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSelectTabLineChartLine, View.VISIBLE);
        mSelectTabAreaChart.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSelectTabAreaChart, View.VISIBLE);
        mSelectTabAreaChartLine.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSelectTabAreaChartLine, View.VISIBLE);
        mSelectTabHistogramChart.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSelectTabHistogramChart, View.VISIBLE);
        mSelectTabHistogramChartLine.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSelectTabHistogramChartLine, View.VISIBLE);
        mSelectTabLineChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 1 ? R.color.ffeaf4fd : R.color.color_W1));
        mSelectTabAreaChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 3 ? R.color.ffeaf4fd : R.color.color_W1));
        mSelectTabHistogramChart.setBackgroundColor(mContext.getResources().getColor(defaultType == 4 ? R.color.ffeaf4fd : R.color.color_W1));
        showAsDropDown(parent);
        VdsAgent.showAsDropDown(this, parent);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * index receives the chart type code from onClick, not a row position.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, String chartName);
    }

    /**
     * The constants tell the receiver which popup was dismissed. This class only ever sends
     * CHART_TYPE_POPUPWINDOW.
     */
    public interface OnDismissListener {
        int CHART_TYPE_POPUPWINDOW = 100;
        int CHART_SHOW_POPUPWINDOW = 101;
        int PERIOD_POPUPWINDOW = 102;
        void onDismiss(int type);
    }
}
