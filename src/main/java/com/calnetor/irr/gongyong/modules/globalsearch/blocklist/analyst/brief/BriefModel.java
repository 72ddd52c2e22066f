/*
 * Holds the analyst details fetched by the presenter and turns them, together with the search
 * block's author id, into a fresh BriefBean for the card. The presenter calls setBasicInfo and
 * then getBoxBean; until details are set, getBoxBean returns null.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.AnalystInfoNetBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

public class BriefModel extends BaseModel implements IBoxModelInterfaces.IBoxBeanModel<BriefBean> {

    /**
     * Last fetched details; while null, getBoxBean keeps returning null.
     */
    private AnalystInfoNetBean.KMapExternalReportBasicInfo mBasicInfo;

    public BriefModel(Context context) {
        super(context);
    }

    @Override
    public BriefBean getBoxBean() {
        if (mBasicInfo != null) {
            BriefBean bean = new BriefBean();

            ComplexSearchBean.KMapBasicInfo.BlockBean block = getBlockItem();

            // The id comes from the block's author id string, e.g. "12345" gives 12345; a
            // non-numeric id only logs the exception and leaves the id unset.
            try {
                bean.setId(Long.parseLong(block.getProperties().getAuthorId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Boxed flags are copied only when present, so a null keeps the bean's own default.
            Boolean isNewFortune = mBasicInfo.isNewFortune();
            if (isNewFortune != null) {
                bean.setNewFortune(isNewFortune);
            }

            bean.setAuthorName(mBasicInfo.getAuthorName());
            bean.setEducation(mBasicInfo.getEducation());
            bean.setCertificate(mBasicInfo.getCertificate());
            bean.setEmail(mBasicInfo.getEmail());
            bean.setTelephone(mBasicInfo.getTelephone());
            bean.setOrganization(mBasicInfo.getOrganization());
            bean.setPosition(mBasicInfo.getPosition());

            Boolean isCelebrity = mBasicInfo.isCelebrity();
            if (isCelebrity != null) {
                bean.setCelebrity(isCelebrity);
            }

            bean.setWechatID(mBasicInfo.getWechatID());
            return bean;
        } else {
            return null;
        }
    }

    public void setBasicInfo(AnalystInfoNetBean.KMapExternalReportBasicInfo basicInfo) {
        mBasicInfo = basicInfo;
    }
}
