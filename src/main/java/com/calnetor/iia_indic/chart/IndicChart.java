/*
 * Draws an indicator chart that combines line and bar data sets on a base combined chart, and acts
 * as its own line, bar, marker and highlight provider. onSettings picks a settings strategy from
 * the theme and registers this object for all four roles. After that, the base chart calls back
 * into setDataSetWithStyle to turn the stored MPLine and MPBar lists into styled data sets.
 * setAxisExtra builds sparse x-axis labels from the MPExtra list and widens the x range by a
 * bar-width offset. Touch and long-press callbacks set or clear highlights, and one multiple-value
 * marker is filled and placed so it stays inside the view port.
 */
package com.calnetor.iia_indic.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.common_chart.base.BaseCombinedChart;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.common_chart.marker.IMarkerView;
import com.calnetor.common_chart.marker.MultipleMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_chart.renderer.BaseYAxisRenderer;
import com.calnetor.common_chart.setting.ISettingsStrategy;
import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.chart.theme.DefaultSettings;
import com.calnetor.iia_indic.chart.theme.Theme1Settings;
import com.calnetor.iia_indic.chart.theme.Theme2Settings;
import com.calnetor.iia_indic.utils.ChartUtils;
import com.calnetor.iia_indic.utils.IndicMarkerInfoUtils;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标线图
 */

public class IndicChart extends BaseCombinedChart<MultipleMarkerView> implements ILine, IBar,
    IMarkerView<MultipleMarkerView>, OnChartHighlightListener {

  /**
   * The index of each extra is used as its label's x position. setExtras may replace this list
   * with null, which setAxisExtra tolerates.
   */
  private List<MPExtra> mExtras = new ArrayList<>();
  private List<MPLine> mLines = new ArrayList<>();
  private List<MPBar> mBars = new ArrayList<>();

  /**
   * Only the ECastType constructor sets this. It stays null otherwise, which keeps setAxisExtra
   * off the FINANCE branch and is passed as is to the marker info builder.
   */
  private ECastType mCastType;

  public IndicChart(Context context) {
    super(context);
  }

  public IndicChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IndicChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public IndicChart(Context context, ECastType castType) {
    super(context, castType.getTheme());
    mCastType = castType;
  }

  @Override
  protected void onSettings() {
    ISettingsStrategy strategy;
    // Any theme other than THEME_1 or THEME_2 falls back to DefaultSettings.
    switch (getTheme()) {
      case THEME_1:
        strategy = new Theme1Settings(this);
        break;
      case THEME_2:
        strategy = new Theme2Settings(this);
        break;
      default:
        strategy = new DefaultSettings(this);
        break;
    }
    strategy.settings();
    strategy.xAxisStyles();
    strategy.yAxisStyles();

    // Registering this object as line, bar and marker provider and as highlight listener routes
    // the base chart's data building, marker and touch callbacks back into the methods below.
    setLineImp(this);
    setBarImp(this);

    setMarkerView(this);
    setOnChartHighlightListener(this);
  }

  @Override
  protected void setAxisExtra() {
    BaseXAxis xAxis = (BaseXAxis) getXAxis();

    // Keys are x indices; an index absent from this array gets no label from it.
    final SparseArray<String> labels = new SparseArray<>();
    if (mExtras != null && mExtras.size() > 0) {
      // With more than four extras, only the positions returned by
      // ChartTool.getShowingLabelsPosition (called with the count, 3 and 0) are labelled, each
      // formatted as a yyyy.MM date from its timestamp. With one to four extras, every index is
      // considered.
      if (mExtras.size() > 4) {
        int[] positions = ChartTool.getShowingLabelsPosition(mExtras.size(), 3, 0);
        for (int position : positions) {
          labels.put(position, ChartUtils.
              getLabel(mExtras.get(position).getTimeStamp(), "yyyy.MM"));
        }
      } else {
        for (int i =0;i<mExtras.size();i++){
          // A nonzero timestamp wins and is formatted as yyyy.MM; otherwise a non-empty
          // description is used as is, and a point with neither gets no label. For example,
          // timestamps [t, 0, 0] with descriptions [x, "Q2", ""] label index 0 by date, index 1 as
          // Q2, and leave index 2 blank.
          if(mExtras.get(i).getTimeStamp()!=0){
            labels.put(i, ChartUtils.
                getLabel(mExtras.get(i).getTimeStamp(), "yyyy.MM"));
          }else if(!TextUtils.isEmpty(mExtras.get(i).getDesc())){
            labels.put(i, mExtras.get(i).getDesc());
          }
        }
      }
    }
    xAxis.setLabels(labels);

    // The axis is made wider than the data by barOffset at each end, and mData must already be set
    // because it is read without a null check. FINANCE forces bar width 0.5 and pads by the whole
    // width, while other types pad by half the current width. For data spanning x 0 to 9, FINANCE
    // gives an axis of -0.5 to 9.5, and a bar width of 0.8 gives -0.4 to 9.4; with no bar data the
    // axis matches the data range.
    float barOffset = 0;
    if(mCastType == ECastType.FINANCE){
      if(mData.getBarData()!=null&&mData.getBarData().getDataSetCount()>0){
        mData.getBarData().setBarWidth(0.5f);
        barOffset = mData.getBarData().getBarWidth();
      }
    }else{
      if(mData.getBarData()!=null&&mData.getBarData().getDataSetCount()>0){
        barOffset = mData.getBarData().getBarWidth() / 2;
      }
    }
    xAxis.setAxisMaximum(mData.getXMax() + barOffset);
    xAxis.setAxisMinimum(mData.getXMin() - barOffset);
  }

  /**
   * 设置左右Y轴标签显示隐藏
   *
   * @param dependency 轴依赖类型
   * @param index 若有同轴依赖，指定index
   * @param visibility 是否显示
   */
  public void setYAxisVisible(YAxis.AxisDependency dependency, int index, boolean visibility) {
    // Picks the axis by side and, when several share a side, by index; only label drawing is
    // toggled.
    YAxis axis = getAxis(dependency, index);
    axis.setDrawLabels(visibility);
  }

  @Override
  protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer,
      YAxisRenderer[] leftAxisRenderers, YAxisRenderer[] rightAxisRenderers) {
    // Every renderer passed in is cast to BaseYAxisRenderer, so both arrays must hold only that
    // type. Left and right axes get identical settings: alpha 123, both stock flags off, and label
    // backgrounds for every theme except THEME_2.
    for (YAxisRenderer renderer : leftAxisRenderers) {
      BaseYAxisRenderer renderer1 = (BaseYAxisRenderer) renderer;
      renderer1.setAlpha(123);
      renderer1.setForStock(false);
      renderer1.setForStockColor(false);
      renderer1.setLabelBackground(getTheme()!= ChartTheme.THEME_2);
    }

    for (YAxisRenderer renderer : rightAxisRenderers) {
      BaseYAxisRenderer renderer1 = (BaseYAxisRenderer) renderer;
      renderer1.setAlpha(123);
      renderer1.setForStock(false);
      renderer1.setForStockColor(false);
      renderer1.setLabelBackground(getTheme()!= ChartTheme.THEME_2);
    }
  }

  @Override
  protected Description refreshDescription() {
    // No description is supplied for this chart.
    return null;
  }

  public List<MPExtra> getExtras() {
    return mExtras;
  }

  /**
   * Stores the reference as given, so later changes to the caller's list show up on the next
   * setAxisExtra.
   */
  public void setExtras(List<MPExtra> extras) {
    mExtras = extras;
  }

  @Override
  public List<MPLine> getLines() {
    return mLines;
  }

  @Override
  public void setLine(MPLine line) {
    // Clears and refills the current list in place, so a list earlier handed to setLines is itself
    // altered.
    mLines.clear();
    mLines.add(line);
  }

  @Override
  public void setLines(List<MPLine> lines) {
    mLines = lines;
  }

  @Override
  public LineDataSet setDataSetWithStyle(MPLine mpLine) {
    // A line without values yields no data set.
    if (mpLine.getValues() == null) {
      return null;
    }
    LineDataSet dataSet = new LineDataSet(mpLine.getValues(), mpLine.getName());
    dataSet.setColor(mpLine.getColor());
    dataSet.setDrawCircles(mpLine.isDrawCircle());
    // The circle uses the line's RGB at alpha 128 and drops the original alpha. For example, color
    // 0xFF3366CC gives red 0x33, green 0x66 and blue 0xCC at half alpha, while the hole keeps the
    // full line color.
    dataSet.setCircleColor(Color.argb(128,
        (mpLine.getColor() & 0xff0000) >> 16,
        (mpLine.getColor() & 0xff00) >> 8,
        (mpLine.getColor() & 0xff)));
    dataSet.setCircleHoleColor(mpLine.getColor());
    // Radii of 6 and 3 pixels are converted to dp through Utils.convertPixelsToDp.
    dataSet.setCircleRadius(Utils.convertPixelsToDp(6f));
    dataSet.setCircleHoleRadius(Utils.convertPixelsToDp(3f));
    dataSet.setLineWidth(1f);
    dataSet.setDrawValues(false);
    dataSet.setValueTextSize(9f);
    dataSet.setMode(mpLine.getMode());
    dataSet.setDrawFilled(mpLine.isFill());
    dataSet.setAxisDependency(mpLine.getDependency());
    dataSet.setAxisDependencyIndex(mpLine.getDependencyIndex());

    // 高亮
    dataSet.setHighlightEnabled(true);
    dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
    dataSet.setDrawHorizontalHighlightIndicator(false);

    // 填充
    dataSet.setFillColor(mpLine.getColor());
    // When isFill is on, the area under the line uses the line color at alpha 51.
    dataSet.setFillAlpha(51);

    return dataSet;
  }

  @Override
  public List<MPBar> getBars() {
    return mBars;
  }

  @Override
  public void setBar(MPBar bar) {
    mBars.clear();
    mBars.add(bar);
  }

  @Override
  public void setBars(List<MPBar> bars) {
    mBars = bars;
  }

  @Override
  public BarDataSet setDataSetWithStyle(MPBar mpBar) {
    // A bar without values yields no data set.
    if (mpBar.getValues() == null) {
      return null;
    }

    BarDataSet dataSet = new BarDataSet(mpBar.getValues(), mpBar.getName());
    dataSet.setColor(mpBar.getColor());
    // Each setColors call replaces earlier colors, so getColorList, when present, overrides
    // getColors, which in turn overrides the single getColor.
    if (mpBar.getColors() != null) {
      dataSet.setColors(mpBar.getColors());
    }
    if (mpBar.getColorList() != null) {
      dataSet.setColors(mpBar.getColorList());
    }
    if (mpBar.getStackLabels() != null) {
      dataSet.setStackLabels(mpBar.getStackLabels());
    }
    dataSet.setAxisDependency(mpBar.getDependency());
    dataSet.setAxisDependencyIndex(mpBar.getDependencyIndex());

    dataSet.setDrawValues(false);

    // highlight
    dataSet.setHighlightEnabled(true);
    // Bars highlight in opaque black, whereas lines use ChartConstant.COLOR_HIGHLIGHT.
    dataSet.setHighLightColor(Color.BLACK);
    dataSet.setHighLightAlpha(255);

    return dataSet;
  }

  @Override
  public void onLongPressStart(Highlight[] highlights, int index) {
    // A long press highlights the given entries and ignores index; the end of the press clears all
    // highlights.
    highlightValues(highlights);
  }

  @Override
  public void onLongPressEnd() {
    highlightValues(null);
  }

  @Override
  public void onValueSelected(Entry e, Highlight h, boolean isMan, int indexDS) {
    // For a user selection (isMan true), HighlightHelper derives this chart's highlights from the
    // entry; any other selection clears highlighting.
    if (isMan) {
      Highlight[] highlightsForEvent = HighlightHelper.getHighlightsForEvent(this, e);
      highlightValues(highlightsForEvent);
    } else {
      highlightValues(null);
    }
  }

  @Override
  public List<MultipleMarkerView> createMarkerView() {
    // Only one marker, inflated from marker_multiple, is created.
    final List<MultipleMarkerView> list = new ArrayList<>();
    list.add(new MultipleMarkerView(getContext(), R.layout.marker_multiple));
    return list;
  }

  @Override
  public void setMarkerData(MultipleMarkerView marker, Entry e) {
    // The marker info is built from the cast type, this chart and the entry, so mCastType may be
    // null here.
    marker.setMarkerInfo(IndicMarkerInfoUtils.createMarkerInfo(mCastType, this, e));
  }

  @Override
  public void setMarkerPosition(MultipleMarkerView marker, Canvas canvas, float[] position) {
    // The marker top is fixed at y 60, and only x follows the touch. If centering would push its
    // right half outside the view port, it is drawn ending at the touch x; else, if its left half
    // would fall outside, it starts at the touch x; otherwise it is centered. For a 200-wide
    // marker touched at x 50, 50 - 100 is out of bounds, so it draws from x 50.
    float y = 60;
    if (!mViewPortHandler.isInBoundsX(position[0] + marker.getWidth() / 2)) {
      marker.draw(canvas, position[0] - marker.getWidth(), y);
    } else if (!mViewPortHandler.isInBoundsX(position[0] - marker.getWidth() / 2)) {
      marker.draw(canvas, position[0], y);
    } else {
      marker.draw(canvas, position[0] - marker.getWidth() / 2, y);
    }
  }

}
