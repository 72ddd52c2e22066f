/*
 * Combines two line series into one chart payload: a PrevLimitChgEntry series on the left axis and
 * an IdxTimeSharingDataSet on the right axis. The two setters may be called in either order. Each
 * stores its series and builds the LineData only once both are present, and isAllDataReady reports
 * whether both are present. The raw PrevLimitChgEntry list is kept for getZhangTingData, and
 * getLastPoints forwards to the index series' last point.
 */
package com.calnetor.common_chart_v2.controller_calnetor.zhangting;

import com.calnetor.common_chart_v2.data.BaseLineDataSet;
import com.calnetor.common_chart_v2.data.IdxTimeSharingDataSet;
import com.calnetor.irr.rrp_api.servicestock.bean.PrevLimitChgEntry;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ZhangTingData extends CombinedData {

  private IdxTimeSharingDataSet mIdxDataSet;
  private BaseLineDataSet mZhangTingDataSet;
  private List<PrevLimitChgEntry> mZhangTingList;

  public ZhangTingData() {
  }

  public void setTimeSharingBean(IdxTimeSharingDataSet lineData) {
    if (lineData != null) {
      //折线图
      mIdxDataSet = lineData;
      // The right axis is forced here, so the index series never shares the left axis used by the
      // other series.
      mIdxDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
      if (mZhangTingDataSet != null) {
        setData(new LineData(mZhangTingDataSet, mIdxDataSet));
      }
    }
  }

  public void setZhangTingData(List<PrevLimitChgEntry> datas) {
    mZhangTingList = datas;
    List<PrevLimitChgEntry> newDatas = new ArrayList<>();
    for (PrevLimitChgEntry entry : datas) {
      // Entries whose time text contains "09:2" are dropped, so x indices count only the remaining
      // entries and start at 0.
      if (!entry.getTime().contains("09:2")) {
          newDatas.add(entry);
      }
    }
    int max = newDatas.size();

    List<Entry> list = new ArrayList<>();
    for (int i = 0; i < max; i++) {
      PrevLimitChgEntry bean;
      if (i < max) {
        bean = newDatas.get(i);
        // x is the position in the filtered list, not in datas.
        list.add(new Entry(i, (float) bean.getPrevLimitChg(), bean));
      } else {
        list.add(new Entry(i, Float.NaN));
      }
    }

    mZhangTingDataSet = new BaseLineDataSet(list, "昨日涨停今日表现");
    mZhangTingDataSet.setMode(LineDataSet.Mode.LINEAR);
    mZhangTingDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

    // If the index series has not arrived yet, no LineData is set. A later call replaces the
    // left-axis series and rebuilds the LineData.
    if (mIdxDataSet != null) {
      setData(new LineData(mZhangTingDataSet, mIdxDataSet));
    }
  }

  public IdxTimeSharingDataSet getTimeSharingBean() {
    return mIdxDataSet;
  }

  public List<PrevLimitChgEntry> getZhangTingData() {
    return mZhangTingList;
  }

  public TimeSharingBean.DataBean.PointsBean getLastPoints() {
    if (mIdxDataSet != null) {
      return mIdxDataSet.getLastBean();
    }
    return null;
  }

  public boolean isAllDataReady() {
    if (mIdxDataSet != null && mZhangTingDataSet != null) {
      return true;
    }
    return false;
  }

}
