/*
 * Holds a related-companies response set from outside and turns it into RelativeCompanyBean rows
 * for a box list. Until setRelatedCompaniesInfo has supplied data, or when its company list is
 * empty, getInfoList returns an empty list. Each call builds a new list from the stored response,
 * so callers get fresh beans every time.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;

import com.calnetor.iia.search.common.beans.CompanyRelatedOperationNetBean.KMapCompanyOperationRelatedCompaniesInfo;
import com.calnetor.iia.search.common.beans.CompanyRelatedOperationNetBean.KMapCompanyOperationRelatedCompaniesInfo.OperationRelatedCompanies;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces.IBoxListModel;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyRelativeStockModel extends BaseModel implements IBoxListModel<RelativeCompanyBean> {

    private KMapCompanyOperationRelatedCompaniesInfo mRelatedCompaniesInfo;

    public CompanyRelativeStockModel(Context context) {
        super(context);
    }

    @Override
    public boolean getMoreEnable() {
        // Reports more entries as available no matter what data is held.
        return true;
    }

    @Override
    public List<RelativeCompanyBean> getInfoList() {
        List<RelativeCompanyBean> relativeCompanyBeanList = new ArrayList<>();
        if (mRelatedCompaniesInfo != null) {
            List<OperationRelatedCompanies> operationRelatedCompaniesList = mRelatedCompaniesInfo.getOperationRelatedCompaniesList();
            // A list that GlobalUtil.checkListEmpty reports as empty gives no rows.
            if (!GlobalUtil.checkListEmpty(operationRelatedCompaniesList)) {
                for (KMapCompanyOperationRelatedCompaniesInfo.OperationRelatedCompanies operationRelatedCompanies : operationRelatedCompaniesList) {
                    RelativeCompanyBean relativeCompanyBean = new RelativeCompanyBean();
                    relativeCompanyBean.setName(operationRelatedCompanies.getShortName());
                    relativeCompanyBean.setTicker(operationRelatedCompanies.getTicker());
                    // A null market value or P/E is not copied, so the bean keeps whatever default
                    // it has for that field.
                    if (operationRelatedCompanies.getMarketValue() != null) {
                        relativeCompanyBean.setMarketValue(operationRelatedCompanies.getMarketValue());
                    }
                    if (operationRelatedCompanies.getPe() != null) {
                        relativeCompanyBean.setPe(operationRelatedCompanies.getPe());
                    }
                    relativeCompanyBeanList.add(relativeCompanyBean);
                }

            }
        }
        return relativeCompanyBeanList;
    }

    @Override
    public BaseBusinessProcess initService() {
        // The model acts as its own business process, which requires BaseModel to be a
        // BaseBusinessProcess.
        return this;
    }

    public KMapCompanyOperationRelatedCompaniesInfo getRelativeCompany() {
        // Returns the stored response as set, or null before any call to setRelatedCompaniesInfo.
        return mRelatedCompaniesInfo;
    }

    public void setRelatedCompaniesInfo(KMapCompanyOperationRelatedCompaniesInfo info) {
        mRelatedCompaniesInfo = info;
    }
}
