/*
 * Groups the model, view and presenter contracts for three screens of the ranking module: ranking,
 * following and recommend. Each trio extends the matching IBaseContract base. The ranking model
 * exposes its four queries as RxJava Observables. Every view receives rows as List<BaseCellBean>,
 * and ResReportRankingFragment implements IRankingView.
 */
package com.calnetor.irr.gongyong.modules.report.rank.fragment;

import android.view.View;

import com.calnetor.irr.gongyong.comm.mvp.IBaseContract;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EHeaderType;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingOrganizationBean;

import io.reactivex.Observable;

import java.util.List;

public interface IContract {

    interface IRankingModel extends IBaseContract.IBaseModel {
        /**
         * isGradeTicker is an int here but a String in getRankingAnalystList, and the page values
         * are Strings. Callers must convert each argument to the type its method expects.
         */
        Observable<RankingOrganizationBean> getRankingOrganizationList(String beginDate, String endDate,
                                                                       String ratingType, String industryCode,
                                                                       int isGradeTicker, int tickerCount,
                                                                       int changeRate, String pageIndx,
                                                                       String pageSize, String technologyType,
                                                                       String sortType);

        /**
         * Differs from the organization query by its String isGradeTicker and its extra boolean
         * isNewFortune.
         */
        Observable<RankingAnalystBean> getRankingAnalystList(String beginDate, String endDate,
                                                             String ratingType, String industryCode,
                                                             String isGradeTicker,
                                               int tickerCount, int changeRate,
                                               String pageIndex, String pageSize,
                                               boolean isNewFortune,
                                               String technologyType, String sortType);

        /**
         * Both new-fortune queries take only one combined year-and-period String.
         */
        Observable<NewFortuneOrganizationBean> getNewFortuneOrganizationList(String yearAndPer);

        Observable<NewFortuneAnalystBean> getNewFortuneAnalystList(String yearAndPer);
    }

    interface IRankingView extends IBaseContract.IBaseView {
        /**
         * 显示数据
         *
         * @param list 数据
         */
        void showList(List<BaseCellBean> list);
    }

    interface IRankingPresenter extends IBaseContract.IBasePresenter {

        /**
         * Takes no arguments, so the presenter must hold its own query criteria. The fragment
         * calls it once, right after creating the presenter.
         */
        void getList();

    }

    /**
     * Declares nothing beyond the base model contract.
     */
    interface IFollowingModel extends IBaseContract.IBaseModel{

    }

    interface IFollowingView extends IBaseContract.IBaseView {
        void showList(List<BaseCellBean> list);
    }

    interface IFollowingPresenter extends IBaseContract.IBasePresenter{
        void start();

        /**
         * Receives only an index, so the presenter has to keep the list it passed to showList to
         * resolve which row was tapped.
         */
        void onCellClick(int position);
    }

    interface IRecommendModel extends IBaseContract.IBaseModel {

    }

    /**
     * Also extends ILoadingView, so implementations must provide the loading show and hide
     * callbacks as well.
     */
    interface IRecommendView extends IBaseContract.IBaseView, ILoadingView {

        /**
         * Passes the anchor view and its header type so the view can place a bubble next to the
         * tapped header.
         */
        void showBubbleView(View view, EHeaderType headerType);

        void showList(List<BaseCellBean> list);

    }

    interface IRecommendPresenter extends IBaseContract.IBasePresenter {

        void onCellClick(int position);

    }

}
