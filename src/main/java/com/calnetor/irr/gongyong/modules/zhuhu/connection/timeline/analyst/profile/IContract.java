/*
 * Declares the view, presenter and model contracts for the analyst profile page, each extending
 * its IBaseContract base. The view receives ready-built rows, the presenter takes the author bean
 * or starts the prediction request, and the model returns the report stream.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import com.calnetor.irr.gongyong.comm.mvp.IBaseContract;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;

import io.reactivex.Observable;

import java.util.List;

public interface IContract {
    interface IView extends IBaseContract.IBaseView {
        void showProfileList(List<IconStringTagsBean> list);

        void showPredictList(List<IconStringTagsBean> list);
    }

    interface IPresenter extends IBaseContract.IBasePresenter {
        void getProfileList(AnalystNewBean authorBean);

        void startRequestPredictList();
    }

    interface IModel extends IBaseContract.IBaseModel {
        Observable<PredictBean> getReportListDetails(String authorId, String beginTime, String endTime, int pageNo, int pageSize);
    }
}
