/*
 * Groups the view, model and presenter contracts for the ranking filter screen. The model supplies
 * the industry list as an Observable. The presenter stores each filter choice the view submits.
 * The view renders the stored count, the increase level and the industry selection back.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.mvp.IBaseContract;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.IndustryBean;

import io.reactivex.Observable;

import java.util.List;

public interface IContract {
    interface IView extends IBaseContract.IBaseView {
        void initView();

        void setCountView(int count);

        void setIncreaseView(int increase);

        void setIndustryAdapter(List<CheckBoxBean> list);

        void setIndustryView(String inds);
    }

    interface IModel extends IBaseContract.IBaseModel {
        Observable<IndustryBean> getIndustryList();
    }

    interface IPresenter extends IBaseContract.IBasePresenter {
        void setFilter();

        void saveRatingStockCount(int count);

        void saveIndustryList(String industry);

        void savePredictIncrease(int value);

        /**
         * The filter activity calls this once, after every save call for a commit has run.
         */
        void notifyFilterChanged();
    }
}
