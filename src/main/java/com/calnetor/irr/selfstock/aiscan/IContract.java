package com.calnetor.irr.selfstock.aiscan;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * Groups the two roles of the import screen: the view shows loading and import outcomes and
 * supplies a lifecycle transformer, and the presenter imports stocks.
 */
public interface IContract {
    interface IView {
        void showLoading(String loadingString);
        void hideLoading();
        void noResult();
        void importResult(int importCount, int existCount);
        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    interface IPresenter{
        void stockImport(List<StockBean> t);
    }
}
