/*
 * Turns the Baidu index data stored by the presenter into the chart bean that the Baidu chart card
 * draws. The presenter sets the index info after a network reply. Each call to getInfoList then
 * builds a new ChartBean from it, or returns an empty list while no info is set. Paging is
 * switched off, and the model serves as its own service object.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.baidu;

import android.content.Context;

import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.MediaBaiduIndexNetBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class BaiduChartModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<ChartBean> {

    private MediaBaiduIndexNetBean.KMapBaiduIndexInfo mKMapBaiduIndexInfo;

    public MediaBaiduIndexNetBean.KMapBaiduIndexInfo getKMapBaiduIndexInfo() {
        return mKMapBaiduIndexInfo;
    }

    public void setKMapBaiduIndexInfo(MediaBaiduIndexNetBean.KMapBaiduIndexInfo KMapBaiduIndexInfo) {
        mKMapBaiduIndexInfo = KMapBaiduIndexInfo;
    }

    public BaiduChartModel(Context context) {
        super(context);
    }

    @Override
    public List<ChartBean> getInfoList() {
        // Holds at most one ChartBean, so the card shows either one chart or nothing.
        List<ChartBean> chartBeanList = new ArrayList<>();
        if (mKMapBaiduIndexInfo != null) {
            List<MediaBaiduIndexNetBean.KMapBaiduIndexInfo.Value> values = mKMapBaiduIndexInfo.getValues();
            List<String> xValues = new ArrayList<>();
            List<Entry> baiduValues = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                MediaBaiduIndexNetBean.KMapBaiduIndexInfo.Value data = values.get(i);
                // Null entries are skipped. The entry uses its position among the kept entries, so
                // the x positions line up with the positions in xValues.
                if (data != null) {
                    // The date is turned into its label text by string concatenation.
                    xValues.add(data.getCurrDate() + "");
                    // A null value is plotted as 0, and each entry carries the Baidu index string
                    // as its data object, so the chart can name the series.
                    baiduValues.add(new Entry(baiduValues.size(), data.getValue() == null ? 0 : data.getValue().floatValue(), mContext.getResources().getString(R.string.tc_baidu_index)));
                }
            }
            ChartBean chartBean = new ChartBean();
            chartBean.setXValues(xValues);
            chartBean.setBaiduValues(baiduValues);
            chartBeanList.add(chartBean);
        }
        return chartBeanList;
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
