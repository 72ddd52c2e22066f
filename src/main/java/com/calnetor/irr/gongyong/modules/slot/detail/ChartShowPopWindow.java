/*
 * Declares a position-fixed popup type, a bean describing one data series' chart choice, and a
 * callback that receives the chosen beans. The click handler only reports the click to the
 * GrowingIO tracking agent.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.view.View;

import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class ChartShowPopWindow extends PositionFixPopupWindow implements View.OnClickListener {

    /**
     * Defaults are empty id and name strings and type 1 for both the chart type and the default
     * type.
     */
    public static class ChartShowPopBean {
        private String dataId = "";
        private String dataName = "";
        private int chartType = 1;
        private int defaultType = 1;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public int getChartType() {
            return chartType;
        }

        // only line (1), area (3) and histogram (4) are accepted
        public void setChartType(int chartType) {
            // Any other value is ignored silently and the previous type is kept, so a new bean
            // stays at 1.
            if (chartType == 1 || chartType == 3 || chartType == 4) {
                this.chartType = chartType;
            }
        }

        public int getDefaultType() {
            return defaultType;
        }

        /**
         * Unlike setChartType, any int is stored here without a check.
         */
        public void setDefaultType(int defaultType) {
            this.defaultType = defaultType;
        }
    }


    /**
     * Receives the list of beans for the selected series in a single call.
     */
    public interface DataChartShowCall {
        void chartClickCall(List<ChartShowPopBean> clickBeans);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }
}
