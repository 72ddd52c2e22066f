/*
 * Declares the view, model and presenter contracts for two matching ranking pages, one for
 * analysts and one for organizations. Each model returns RxJava Observables for the year filter
 * options and for the ranking list, which is requested with a params string. Each presenter takes
 * a chosen year and a request to reload. Each view shows ranking cells, a year popup and the
 * chosen year, and accepts a listener for its year drop-down.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment;

import com.calnetor.irr.gongyong.comm.mvp.IBaseContract;
import com.calnetor.irr.gongyong.comm.view.inter.IDropView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.YearBean;

import io.reactivex.Observable;

import java.util.List;

public interface IContract {

    /**
     * The analyst fragment implements this and hands its year drop-down taps to the listener set
     * through setTimeDropChangeListener.
     */
    interface IAnalystView extends IBaseContract.IBaseView {

        /**
         * 展示最佳分析师榜单
         *
         * @param list 展示数据
         */
        void showList(List<BaseCellBean> list);

        /**
         * 展示年份选择弹框
         */
        void showTimePopup(List<String> list);

        /**
         * 设置年份dropView变换监听
         *
         * @param listener 变换监听
         */
        void setTimeDropChangeListener(IDropView.IDropChangedListener listener);

        /**
         * 设置年份筛选字段
         */
        void setTimeFilterView(String value);

    }

    /**
     * In the analyst presenter, the params string is the analyst year value taken from the shared
     * filter manager.
     */
    interface IAnalystModel extends IBaseContract.IBaseModel {

        /**
         * 获取年份的筛选列表
         */
        Observable<YearBean> yearFilter();

        /**
         * 获取最佳分析师的榜单
         *
         * @return 最佳分析师
         */
        Observable<NewFortuneAnalystBean> getNewFortuneAnalystList(String params);

    }

    /**
     * The analyst fragment calls getList on each resume, and setYear when a year is picked in its
     * popup.
     */
    interface IAnalystPresenter extends IBaseContract.IBasePresenter {
        /**
         * 设置新的年份筛选条件
         *
         * @param year 年份
         */
        void setYear(String year);
        /**
         * 获取列表信息
         */
        void getList();
    }

    /**
     * Has the same members as IAnalystView, applied to the organization ranking.
     */
    interface IOrganizationView extends IBaseContract.IBaseView {

        /**
         * 展示最佳机构榜单
         *
         * @param list 展示数据
         */
        void showList(List<BaseCellBean> list);

        /**
         * 展示年份选择弹框
         */
        void showTimePopup(List<String> list);

        /**
         * 设置年份dropView变换监听
         *
         * @param listener 变换监听
         */
        void setTimeDropChangeListener(IDropView.IDropChangedListener listener);

        /**
         * 设置年份筛选字段
         */
        void setTimeFilterView(String value);

    }

    /**
     * Has the same shape as IAnalystModel, with the list call returning the organization ranking.
     */
    interface IOrganizationModel extends IBaseContract.IBaseModel {

        /**
         * 获取年份的筛选列表
         */
        Observable<YearBean> yearFilter();

        /**
         * 获取最佳机构的榜单
         *
         * @return 最佳机构
         */
        Observable<NewFortuneOrganizationBean> getNewFortuneOrganizationList(String params);

    }

    interface IOrganizationPresenter extends IBaseContract.IBasePresenter {
        /**
         * 设置新的年份筛选条件
         *
         * @param year 年份
         */
        void setYear(String year);
        /**
         * 获取列表信息
         */
        void getList();
    }

}
