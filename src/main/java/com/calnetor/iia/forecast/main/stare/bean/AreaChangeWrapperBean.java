package com.calnetor.iia.forecast.main.stare.bean;

import com.calnetor.iia.module_chart.areachange.AreaChangeBean;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;

/**
 * The intraday watch page's change messages: the index time-sharing with the messages
 * (AreaChangeBean) and the chart's loader built from them.
 */
public class AreaChangeWrapperBean {

    private AreaChangeBean areaChangeBean;
    private AreaChangeDataLoader loader;

    public AreaChangeBean getAreaChangeBean() {
        return areaChangeBean;
    }

    public void setAreaChangeBean(AreaChangeBean areaChangeBean) {
        this.areaChangeBean = areaChangeBean;
    }

    public AreaChangeDataLoader getLoader() {
        return loader;
    }

    public void setLoader(AreaChangeDataLoader loader) {
        this.loader = loader;
    }
}
