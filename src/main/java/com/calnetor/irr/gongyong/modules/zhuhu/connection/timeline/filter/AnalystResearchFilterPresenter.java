/*
 * Connects the filter screen to its model. When the author is unchanged, start reuses the
 * manager's stored model and redisplays the saved choices. Otherwise it creates a new model,
 * registers it with the manager and requests the author's report distribution, and networkFinished
 * or onErrorResponse then renders the company and industry lists. On confirm, the view passes back
 * the checked titles, which are mapped to companies, industries and a page type in the model. Each
 * displayed list begins with an "unlimited" entry that the setters treat as no filter.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.filter;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.ExternalReportInfosProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.AnalystRequestManager;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * 控制逻辑层
 */
class AnalystResearchFilterPresenter implements IContract.IPresenter {

    private LifecycleProvider lifecycleProvider;
    private IContract.IView mView;
    private IContract.IModel mModel;
    private AnalystRequestManager mRequestManager;
    /**
     * Shared singleton, so a model set here outlives this presenter and is read when the report
     * request parameters are built.
     */
    private AnalystResearchFilterManager mFilterManager;

    AnalystResearchFilterPresenter(IContract.IView view, LifecycleProvider provider) {
        mView = view;
        mRequestManager = new AnalystRequestManager();
        mFilterManager = AnalystResearchFilterManager.INSTANCE;
        lifecycleProvider = provider;
    }

    @Override
    public void start(String authorId) {
        // Same author: no request is made, and the cached lists and selections are shown.
        if (mFilterManager.checkSamePerson(authorId)) {
            mModel = mFilterManager.getFilterModel();
            handleCheckData();
        } else {
            mModel = new AnalystResearchFilterModel();
            // Registered before the request, so the manager points at this model whatever the
            // request's outcome.
            mFilterManager.setFilterModel((AnalystResearchFilterModel) mModel);
            mRequestManager.getAnalystFilterInfo(this, mModel, authorId, lifecycleProvider);
        }
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess service, int resultCode, String failedMsg) {
        mView.hideLoading();
        // Only a positive result code with a service fills the model. The lists are rendered
        // afterwards in every case, so a failure still shows the "unlimited" entries.
        if (resultCode > 0 && service != null) {
            ExternalReportInfosProto.ExternalReportAuthorDistInfo authorDistInfo = mModel.getAuthorDistInfo();
            if (authorDistInfo != null && !authorDistInfo.getResReportListList().isEmpty()) {
                List<ExternalReportInfosProto.ExternalReportAuthorDistItem> list = authorDistInfo.getResReportListList();
                List<StockBean> stockBeans = new ArrayList<>();
                // Each report item becomes a company bean, with its code as secid and its name as
                // title. Its industry, if non-empty, goes into the model's set, where repeats
                // collapse.
                for (ExternalReportInfosProto.ExternalReportAuthorDistItem item : list) {
                    String secName = item.getSecName();
                    String secCode = item.getSecCode();
                    String industry = item.getIndustr();
                    StockBean stockBean = new StockBean();
                    stockBean.setSecid(secCode);
                    stockBean.setName(secName);
                    if (!TextUtils.isEmpty(industry)) {
                        mModel.addIndustry(industry);
                    }
                    stockBeans.add(stockBean);
                }
                mModel.setResearchCompany(stockBeans);
            }
        }
        handleViewData();
    }

    private void handleViewData() {
        List<CheckBoxBean> companyBeans = new ArrayList<>();
        // The "unlimited" entry is first and checked by default; setCompanyList checks for it at
        // position 0.
        CheckBoxBean tmpCompanyAllBean = new CheckBoxBean();
        tmpCompanyAllBean.setTitle(Utils.getContext().getString(R.string.month_operate_unlimited));
        tmpCompanyAllBean.setChecked(true);
        companyBeans.add(tmpCompanyAllBean);

        List<CheckBoxBean> industryBeans = new ArrayList<>();
        CheckBoxBean tmpIndustryAllBean = new CheckBoxBean();
        tmpIndustryAllBean.setTitle(Utils.getContext().getString(R.string.month_operate_unlimited));
        tmpIndustryAllBean.setChecked(true);
        industryBeans.add(tmpIndustryAllBean);

        //初始化 公司 adapter
        if (mModel.getResearchCompany() != null && mModel.getResearchCompany().size() > 0) {
            CheckBoxBean tmpBean;
            for (StockBean companyBean : mModel.getResearchCompany()) {
                tmpBean = new CheckBoxBean();
                tmpBean.setTitle(companyBean.getName());
                companyBeans.add(tmpBean);
            }
        }
        mView.showCompanyView(companyBeans);

        // 初始化 行业 adapter
        if (mModel.getIndustry() != null && mModel.getIndustry().size() > 0) {
            CheckBoxBean tmpBean;
            for (String industryName : mModel.getIndustry()) {
                tmpBean = new CheckBoxBean();
                tmpBean.setTitle(industryName);
                industryBeans.add(tmpBean);
            }
        }
        mView.showIndustryView(industryBeans);
    }

    @Override
    public void onErrorResponse(String tag, String errorCode, String failedMsg, Throwable throwable) {
        mView.hideLoading();
        handleViewData();
    }

    private void handleCheckData() {
        // Renders the lists first, because the setSelect calls below work on the adapters that
        // showCompanyView and showIndustryView create.
        handleViewData();

        // 已选公司
        List<StockBean> companyList = mModel.getSelectCompanyList();
        List<String> listComp = new ArrayList<>();
        // Companies are restored by name, the same title shown in the grid.
        for (StockBean stockBean : companyList) {
            listComp.add(stockBean.getName());
        }
        mView.setSelectCompanyView(listComp);

        // 已选行业
        Set<String> selectIndustry = mModel.getSelectIndustry();
        List<String> listIn = new ArrayList<>();
        listIn.addAll(selectIndustry);
        mView.setSelectIndustryView(listIn);

        // 已选 页码
        mView.setSelectPageTypeView(mModel.getPageType());
    }

    @Override
    public void setCompanyList(List<String> selectNames) {
        List<StockBean> selectCompanyList = new ArrayList<>();
        // If the first checked title is "unlimited", an empty selection is stored, meaning no
        // company filter. Otherwise each title is matched to the first research company with that
        // name. For example, checked ["A","Z"] against research companies A and B stores only A. A
        // null or empty input also stores an empty list.
        if (selectNames != null && selectNames.size() > 0) {
            String selectAll = Utils.getContext().getString(R.string.month_operate_unlimited);
            String itemName = selectNames.get(0);
            if (!TextUtils.equals(selectAll, itemName)) {
                List<StockBean> researchCompanyBeans = mModel.getResearchCompany();
                for (String nameItem : selectNames) {
                    for (StockBean stockBean : researchCompanyBeans) {
                        if (TextUtils.equals(stockBean.getName(), nameItem)) {
                            selectCompanyList.add(stockBean);
                            break;
                        }
                    }
                }
            }
        }
        mModel.setSelectCompanyList(selectCompanyList);
    }

    @Override
    public void setIndustryList(List<String> selectIndustries) {
        // A null or empty list leaves the previous industry selection as it is. Otherwise the set
        // is cleared and refilled with every title except "unlimited".
        if (selectIndustries != null && selectIndustries.size() > 0) {
            mModel.getSelectIndustry().clear();
            String selectAll = Utils.getContext().getString(R.string.month_operate_unlimited);
            for (String industry : selectIndustries) {
                if (!TextUtils.equals(selectAll, industry)) {
                    mModel.addSelectIndustry(industry);
                }
            }
        }
    }

    @Override
    public void saveFilterPageData(int pageType) {
        mModel.setPageType(pageType);
    }
}
