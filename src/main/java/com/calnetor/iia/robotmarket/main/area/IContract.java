package com.calnetor.iia.robotmarket.main.area;

import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;

public interface IContract {

    /**
     * The area-change page: the index chart with the area messages of the day, and the message
     * list that a new poll clears.
     */
    interface IView extends ILoadingView {

        void showData(AreaChangeDataLoader loader);

        void clearMsg();
    }
}
