package com.calnetor.iia.announce.event.category.performancenotice.stock;

import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;

/**
 * The stock list page of the performance notices and what its presenter tells it: the filter
 * tab's text, the report period chosen, the surprise limits of the period.
 */
interface IContract {

    interface IView {
        void refreshTab0();

        void currentPeroidChanged(CheckBoxBean bean);

        void topAndBottomLimitChanged(float top, float bottom);
    }
}
