/*
 * Turns the Chinese medicine search info held in mMedicineSearchInfo into a box list of at most
 * one non-clickable text entry. That entry joins the prescription herb names and the indication
 * under their string-resource labels. The cell title is the info's name, and the "more" link is
 * always off. While the info is null, the list is empty and the title is an empty string.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class MedicinalInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<StringClickTagsBean> {

    private KMapChineseMedicineInfoProto.KMapChineseMedicineSearchInfo mMedicineSearchInfo;

    public MedicinalInfoModel(Context context) {
        super(context);
    }

    @Override
    public List<StringClickTagsBean> getInfoList() {
        List<StringClickTagsBean> infoList = new ArrayList<>();
        // With no search info the returned list is empty, not null.
        if (null != mMedicineSearchInfo) {
            StringClickTagsBean noteBean = new StringClickTagsBean();
            List<KMapChineseMedicineInfoProto.KMapChineseMedicinePrescItem> prescList = mMedicineSearchInfo.getPrescListList();
            String herbName = "";
            // Herb names are joined with a full-width comma, so A, B, C gives "A，B，C". An empty
            // prescription list gives "--" instead.
            if (!GlobalUtil.checkListEmpty(prescList)) {
                for (int i = 0; i < prescList.size(); i++) {
                    herbName += prescList.get(i).getHerbName();
                    if (i != prescList.size() - 1) {
                        herbName += "，";
                    }
                }
            } else {
                herbName = "--";
            }
            String name = mContext.getString(R.string.prescribe) + herbName;
            String indication = name + "\n" + mContext.getString(R.string.medicine_effective) + mMedicineSearchInfo.getIndication();
            // Every ASCII comma in both lines, the indication text included, becomes a full-width
            // comma so the punctuation is uniform.
            indication = indication.replace(",", "，");
            noteBean.setContent(indication);
            // The entry is display-only, which matches the empty onCellClicked in the presenter.
            noteBean.setClickEnable(false);
            infoList.add(noteBean);
        }
        return infoList;
    }

    @Override
    public String getCellTitle() {
        return null != mMedicineSearchInfo ? mMedicineSearchInfo.getName() : "";
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }

}
