package com.calnetor.iia.search.main.typecast;

import android.content.Context;

import com.calnetor.iia.search.main.typecast.blocklist.media.chart.BaiduChartView;
import com.calnetor.iia.search.main.typecast.blocklist.none.announce.RelativeAnnounceView;
import com.calnetor.iia.search.main.typecast.blocklist.none.data.RelativeDataView;
import com.calnetor.iia.search.main.typecast.blocklist.none.news.RelativeNewsView;
import com.calnetor.iia.search.main.typecast.blocklist.none.report.ResReportView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseView;

import java.lang.reflect.Constructor;

/**
 * The special result boxes of the complex search, one constant per block type the server names
 * (the constant's name is the block's "type"); each makes its box view.
 */
public enum EGlobalSearchTypeCast {
    /** No special type: the data (indicators) related to the input. */
    indicator(RelativeDataView.class),
    /** No special type: the announcements related to the input. */
    announcement(RelativeAnnounceView.class),
    /** No special type: the news related to the input. */
    news(RelativeNewsView.class),
    /** No special type: the brokers' research reports on the input. */
    researchReport(ResReportView.class),
    /** Media: a person's Baidu index chart. */
    app_baiduIndex(BaiduChartView.class);

    private final Class<? extends BaseView> mView;

    EGlobalSearchTypeCast(Class<? extends BaseView> view) {
        mView = view;
    }

    /**
     * Makes this type's box through its (Context) constructor; null when there is no context or the
     * box cannot be made.
     */
    public BaseView directCreateBox(Context context) {
        if (context == null) {
            return null;
        }
        try {
            Constructor<? extends BaseView> constructor = mView.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
