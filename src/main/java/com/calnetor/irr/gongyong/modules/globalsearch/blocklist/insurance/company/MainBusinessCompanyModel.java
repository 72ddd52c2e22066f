/*
 * Turns the companies list of a relative-company insurance record into display beans for a
 * global-search box list. getInfoList copies each company item's fields one-to-one into a
 * MainBusinessCompanyBean. The model reports that more is enabled and returns itself from
 * initService.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.company;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness.MainBusinessCompanyBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class MainBusinessCompanyModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<MainBusinessCompanyBean> {
    /**
     * Source record for getInfoList and getRelativeCompany. While it is null, getInfoList returns
     * an empty list and getRelativeCompany returns null.
     */
    private KMapInsuranceInfoProto.KMapInsuranceCompanyInfo mRelativeCompany;

    public MainBusinessCompanyModel(Context context) {
        super(context);
    }

    @Override
    public List<MainBusinessCompanyBean> getInfoList() {
        // A fresh list is built on every call. A null record or an empty companies list gives an
        // empty list rather than null, and the beans keep the order of the companies list.
        List<MainBusinessCompanyBean> beans = new ArrayList<>();
        if (mRelativeCompany != null) {
            List<KMapInsuranceInfoProto.KMapInsuranceCompanyItem> companiesList = mRelativeCompany.getCompaniesList();
            if (!GlobalUtil.checkListEmpty(companiesList)) {
                for (KMapInsuranceInfoProto.KMapInsuranceCompanyItem item : companiesList) {
                    MainBusinessCompanyBean bean = new MainBusinessCompanyBean();
                    bean.setCompanyCode(item.getCompanyCode());
                    bean.setCompanyName(item.getCompanyName());
                    bean.setInvestIncome(item.getInvestIncome());
                    bean.setCompensationExpense(item.getCompensationExpense());
                    bean.setPremium(item.getPremium());
                    bean.setPerformanceReportUrl(item.getPerformanceReportUrl());
                    bean.setPerformanceReportName(item.getPerformanceReportName());
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    public KMapInsuranceInfoProto.KMapInsuranceCompanyInfo getRelativeCompany() {
        return mRelativeCompany;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
