/*
 * Declares the view, presenter and model roles of an MVP contract: the view shows a list of mixed
 * items plus loading, empty and error states, the presenter exposes list loading and search, and
 * the model returns RxJava observables for a recommendation card and for report details keyed by a
 * union id.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import com.calnetor.irr.gongyong.comm.mvp.IBaseContract;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceRecommendBean;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceReportBean;

import io.reactivex.Observable;

import java.util.List;

public class IContract {

    interface IView extends IBaseContract.IBaseView {

        void showList(List<Object> list);

        @Override
        void showLoadingView();

        @Override
        void hideLoadingView();

        @Override
        void showEmptyView();

        @Override
        void showErrorToast();
    }

    interface IPresenter extends IBaseContract.IBasePresenter {
        void getList();

        void search();
    }

    interface IModel extends IBaseContract.IBaseModel {

        Observable<IntelligenceRecommendBean> getRecommendCard();

        Observable<IntelligenceReportBean> getReportListDetails(String unionId);
    }
}
