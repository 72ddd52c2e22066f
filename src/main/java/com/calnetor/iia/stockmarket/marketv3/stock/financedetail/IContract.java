package com.calnetor.iia.stockmarket.marketv3.stock.financedetail;

import com.calnetor.iia.stockmarket.common.bean.response.DetailBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * Contract of the finance detail page: the presenter loads one report (name, periods, duration)
 * and hands the view the stock's name, the period titles and the rows.
 */
public interface IContract {

    interface IView {
        void setTitle(String title);

        void setContentTitle(List<String> titleList);

        void setContent(List<DetailBean.FdmtReportBean.DataBean> contentList);

        void onNoDataView();

        void onNetErrorView();

        void showLoading(String... message);

        void hideLoading();

        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    interface IPresenter {
        /** Shows the last loaded report again (after the empty-value switch changed). */
        void setHiding();

        void setDuration();

        void requestData(String reportName, String reportType, String duration);
    }
}
