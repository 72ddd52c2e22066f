/*
 * Loads one stock's financial statement for the finance detail screen and pushes it to the view.
 * The constructor resolves the stock from ticker and market and sets the title at once.
 * requestData fetches the report on an IO thread, delivers it on the main thread bound to the
 * view's lifecycle, caches a successful response and renders its header intervals and rows.
 * setHiding re-renders the cached response so the view can apply its empty-value filter without a
 * new request.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.financedetail;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.bean.response.DetailBean;
import com.calnetor.iia.stockmarket.marketv3.stock.common.StockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.ArrayList;
import java.util.List;

public class Presenter implements IContract.IPresenter {
    private IContract.IView mView;
    private Request mRequest;
    private StockBean mStockBean;
    /**
     * Last response with a positive code; null until the first one arrives.
     */
    private DetailBean mDetailBean;

    public Presenter(IContract.IView view, String ticker, String market) {
        this.mView = view;
        this.mRequest = new Request();
        StockService stockService = new StockService();
        // The stock found here supplies the title and the code sent with each request.
        mStockBean = stockService.query(ticker, market);
        this.mView.setTitle(mStockBean.getName());
    }

    @Override
    public void setHiding() {
        // Before any successful response there is nothing to redraw.
        if (mDetailBean == null) {
            return;
        }
        mView.setContentTitle(getTitleList(mDetailBean));
        mView.setContent(mDetailBean.getFdmtReport().getData());
    }

    @Override
    public void setDuration() {

    }

    @Override
    public void requestData(final String reportName, final String reportType, final String duration) {
        String pWindCode = mStockBean.getCode();
        mView.showLoading("加载中…");
        // The last two arguments are the same for every request.
        mRequest.getFinanceDetail(pWindCode, reportName, reportType, duration, "0", "all")
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new BaseNetObserver<DetailBean>() {
                    @Override
                    public void doNext(DetailBean mDetailBean) {
                        // Only a positive response code counts as data; anything else shows the
                        // empty state.
                        if (mDetailBean != null && mDetailBean.getCode() > 0) {
                            // The parameter shadows the field, hence the qualified name when
                            // caching.
                            Presenter.this.mDetailBean = mDetailBean;

                            mView.setContentTitle(getTitleList(mDetailBean));
                            mView.setContent(mDetailBean.getFdmtReport().getData());
                        } else {
                            mView.onNoDataView();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // An error hides the loader here; on success doComplete does it.
                        mView.hideLoading();
                        mView.onNetErrorView();
                    }

                    @Override
                    public void doComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * One header label per title-bar entry, taken from its interval; a missing list gives an empty
     * header.
     */
    private List<String> getTitleList(DetailBean detailBean) {
        List<String> list = new ArrayList<>();
        List<DetailBean.FdmtReportBean.TitleBarBean> titleBarBeanList = detailBean.getFdmtReport().getTitleBar();
        if (titleBarBeanList != null) {
            for (DetailBean.FdmtReportBean.TitleBarBean titleBarBean : titleBarBeanList) {
                list.add(titleBarBean.getInterval());
            }
        }
        return list;
    }
}
