/*
 * Declares the MVP contract for the express-industry indicator screens. It covers a presenter that
 * is itself a NetCallBack, a model whose two requests report to a NetCallBack, a view for the box,
 * and a land view for the detail page. ExpressIndustryView implements IndustryView.
 * ExpressIndustryPresenter passes itself as the callback to model requests of the same shape.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1;

import android.content.Context;
import android.content.Intent;

import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import java.util.List;

/**
 * Package-private, so only types in this package can implement these interfaces.
 */
interface Icontract {
    /**
     * 指标界面Presenter
     */
    interface IndustryPresenter extends NetCallBack {

        void onCreate(Context context, Intent intent);

        void onResume();

        /**
         * 统计周期列表
         *
         * @return statTypes
         */
        List<SimpleStringListViewBean> getStatTypeBeanList();

        /**
         * 获取渲染周期数据
         *
         * @return curFrequency的string数组
         */
        List<SimpleStringListViewBean> getCurrFrequencyList();

        /**
         * 周期列表选择后的事件
         */
        void periodPopwindowClick(int index);

        /**
         * 设置选择类型的数据
         */
        void setChooseFirstData();

        /**
         * 获取第一筛选所引流点索引
         */
        int getFirstStatIndex();

        /**
         * 获取周期列表所应该选择的点索引
         */
        int getPeriodIndex();

        /**
         * 统计周期列表选择后的事件
         */
        void statTypePopwindowClick(String statTypeString);

        /**
         * 点击弹空窗选项
         */
        void chooseCallback(ConstantUtils.EExpressIndicType typeId, ConstantUtils.EExpressMarketType marketId);
    }

    /**
     * 指标界面Model
     */
    interface IndustryModel {

        /**
         * 请求指标信息
         */
        void requestExpressInfo(NetCallBack callBack, String indicType, String marketType, String pageTag);

        /**
         * 请求数据详情
         */
        void requestDataDetail(NetCallBack callBack, String indicID, String statType,
                               String curFrequency, boolean needMore, String pageTag, ConstantUtils.EMonthType monthType);

    }

    /**
     * 指标界面View
     */
    interface IndustryView {

        /**
         * 显示指标信息
         */
        void setLasetNewsKey(String msg);

        /**
         * 显示指标最新值和单位
         */
        void setLasetValue(String msg);

        /**
         * 显示选中指标
         */
        void setChooseValue(String msg);

        /**
         * 设置图表
         *
         * @param chartBean 图表数据
         * @param unit      数据的单位
         * @param maxVale   最大值
         * @param mixVale   最小值
         */
         void setChartData(ChartBean chartBean, String unit, float maxVale, float mixVale);

        /**
         * 设置底部数据
         */
        void setDataBottomValue(String source, String frequency, String updateTime);
    }

    /**
     * Extends IndustryView, so a land view must also accept all of the box's chart and label
     * setters.
     */
    interface IndustryLandView extends IndustryView {
        /**
         * 设置第一条数据
         */
        void setChooseFirstType(String type, String market);

        /**
         * 设置标题标记
         */
        void setTitleValue(String msg);

        /**
         * 设置周期数据
         */
        void setPeriodName(String name);

        /**
         * 设置切换图表数据
         */
        void setChartTypeName(String name);


    }
}
