/*
 * MVP contract for the analyst report filter. The view draws checkbox grids and restores
 * selections, the presenter handles user input and network callbacks, and the model stores the
 * available and selected companies, industries and page range.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.filter;

import com.calnetor.bdb.rrp.common.pb.bean.ExternalReportInfosProto;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;
import java.util.Set;

interface IContract {
    interface IView extends ILoadingView {

        /**
         * Receives the full list to display, with the "unlimited" entry first.
         */
        void showCompanyView(List<CheckBoxBean> companyStrList);

        void showIndustryView(List<CheckBoxBean> industryStrList);

        /**
         * 初始化 已选公司列表 item 选中
         */
        void setSelectCompanyView(List<String> selectedCompanyList);

        /**
         * 初始化 已选行业列表 item 选中
         */
        void setSelectIndustryView(List<String> selectedIndustryList);

        /**
         * 初始化 页码范围 RadioButton 选中
         */
        void setSelectPageTypeView(int pageType);
    }

    /**
     * Besides the filter data, the model supplies its own network service object through
     * InitService.
     */
    interface IModel extends NetCallBack.InitService {

        ExternalReportInfosProto.ExternalReportAuthorDistInfo getAuthorDistInfo();

        /**
         * 参加筛选的公司
         *
         * @param mResearchCompanyList
         */
        void setResearchCompany(List<StockBean> mResearchCompanyList);

        List<StockBean> getResearchCompany();

        List<StockBean> getSelectCompanyList();

        /**
         * @param companyList 已选公司
         */
        void setSelectCompanyList(List<StockBean> companyList);

        /**
         * 新增行业
         */
        void addIndustry(String name);

        /**
         * 行业列表
         */
        Set<String> getIndustry();

        /**
         * 新增已选行业
         */
        void addSelectIndustry(String name);

        /**
         * 已选行业列表
         */
        Set<String> getSelectIndustry();

        /**
         * @return 页码 范围类型
         */
        int getPageType();

        /**
         * Types 1 to 4 are mapped by the implementation; it also derives the page bounds from the
         * type.
         */
        void setPageType(int pageType);
    }

    /**
     * Inherits the network callbacks that receive the author distribution response or an error.
     */
    interface IPresenter extends NetCallBack {

        void start(String authorId);

        /**
         * Takes the checked titles, which are matched back to companies by name.
         */
        void setCompanyList(List<String> companyNameList);

        void setIndustryList(List<String> industryNameList);

        void saveFilterPageData(int pageType);

    }
}
