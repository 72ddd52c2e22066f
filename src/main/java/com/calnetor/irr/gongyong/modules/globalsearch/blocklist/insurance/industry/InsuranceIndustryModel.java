/*
 * Builds the cells of an insurance-industry box from the block item of a complex search result,
 * with one cell per held sub company. getInfoList walks the block, its properties and the
 * sub-company list. createWorksBean turns each sub company into a title-and-list bean whose rows
 * carry a chart title and the entity id that the chart holder uses to request data.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.industry;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class InsuranceIndustryModel<T> extends BaseModel implements IBoxModelInterfaces.IBoxCellTitleAndListModel<BaseTitleListViewHoldBean>  {

    public InsuranceIndustryModel(Context context) {
        super(context);
    }

    @Override
    public List<BaseTitleListViewHoldBean> getInfoList() {
        // If any level is missing (block, properties or sub-company list), the result is an empty
        // list, never null.
        List<BaseTitleListViewHoldBean> list = new ArrayList<>();
        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = getBlockItem();
        if (blockBean != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockBean.getProperties();
            if (properties != null) {
                List<ComplexSearchBean.KMapBasicInfo.BlockBean.Properties.SubCompanyInfo> subCompanyInfos = properties.getSubCompany();
                if (subCompanyInfos != null && !subCompanyInfos.isEmpty()) {
                    for (ComplexSearchBean.KMapBasicInfo.BlockBean.Properties.SubCompanyInfo subCompanyInfo : subCompanyInfos) {
                        list.add(createWorksBean(subCompanyInfo));
                    }
                }
            }
        }
        return list;
    }

    private BaseTitleListViewHoldBean createWorksBean(ComplexSearchBean.KMapBasicInfo.BlockBean.Properties.SubCompanyInfo subCompanyInfo) {
        BaseTitleListViewHoldBean holdBean = new BaseTitleListViewHoldBean();
        // Each cell offers its own more action, handled by the presenter's onCellMoreClicked, even
        // though the box-level getMoreEnable returns false.
        holdBean.setMoreEnable(true);
        holdBean.setTitle(subCompanyInfo.getCompanyName());
        holdBean.setSubTitle("持仓公司");
        // Each row is a two-element array: index 0 is the title shown above the chart, and index 1
        // is the entity id used to fetch it. The premium row always comes first, and the universal
        // life row is added only when the flag is set. So row 0 is premium and row 1 is universal
        // life.
        BaseTitleListViewHoldBean.Info[] subContent = new BaseTitleListViewHoldBean.Info[2];
        subContent[0] = new BaseTitleListViewHoldBean.Info(subCompanyInfo.getCompanyName() + "原保费收入");
        subContent[1] = new BaseTitleListViewHoldBean.Info(subCompanyInfo.getEntityId());
        holdBean.getDatas().add(subContent);
        if (subCompanyInfo.getUniversalLifeData()) {
            BaseTitleListViewHoldBean.Info[] universalSubContent = new BaseTitleListViewHoldBean.Info[2];
            universalSubContent[0] = new BaseTitleListViewHoldBean.Info(subCompanyInfo.getCompanyName() + "万能险");
            universalSubContent[1] = new BaseTitleListViewHoldBean.Info(subCompanyInfo.getEntityId());
            holdBean.getDatas().add(universalSubContent);
        }
        return holdBean;
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }
}
