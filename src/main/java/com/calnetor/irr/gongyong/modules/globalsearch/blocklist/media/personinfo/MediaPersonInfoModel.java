/*
 * Turns a stored person record into display rows for a search-result card. A caller first stores
 * the record with setPersonInfo. getInfoList then rebuilds the rows from that record on every
 * call, and returns an empty list while no record is set. Each row is a non-clickable
 * StringClickTagsBean whose content is a localized label followed by a value or the no-data text.
 * The works row also carries tags for flagged work names.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.personinfo;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.MediaPersonInfoNetBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class MediaPersonInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<StringClickTagsBean> {

    /**
     * Null until setPersonInfo is called; getInfoList reads it on each call, so replacing it
     * changes the next list built.
     */
    private MediaPersonInfoNetBean.KMapMediaPersonInfo mPersonInfo;

    public MediaPersonInfoModel(Context context) {
        super(context);
    }

    public MediaPersonInfoNetBean.KMapMediaPersonInfo getPersonInfo() {
        return mPersonInfo;
    }

    public void setPersonInfo(MediaPersonInfoNetBean.KMapMediaPersonInfo personInfo) {
        this.mPersonInfo = personInfo;
    }

    /**
     * Builds a new list on each call in a fixed order (company, birthday, known works), so a
     * stored record always yields exactly three rows.
     */
    @Override
    public List<StringClickTagsBean> getInfoList() {
        List<StringClickTagsBean> mediaSourceList = new ArrayList<>();

        if (mPersonInfo != null) {
            // 经纪公司
            StringClickTagsBean tagBeanCompany = new StringClickTagsBean();
            tagBeanCompany.setClickEnable(false);
            String company = mPersonInfo.getManagementCompany();
            // A null or zero-length company both fall back to the label followed by the no-data
            // text.
            if (TextUtils.isEmpty(company)) {
                tagBeanCompany.setContent(mContext.getString(R.string.managementCompany) + mContext.getString(R.string.no_data));
            } else {
                tagBeanCompany.setContent(mContext.getString(R.string.managementCompany) + company);
            }
            mediaSourceList.add(tagBeanCompany);

            // 生日
            StringClickTagsBean tagBeanBD = new StringClickTagsBean();
            tagBeanBD.setClickEnable(false);
            String bd = mPersonInfo.getBirthday();
            if (TextUtils.isEmpty(bd)) {
                tagBeanBD.setContent(mContext.getString(R.string.birthday) + mContext.getString(R.string.no_data));
            } else {
                tagBeanBD.setContent(mContext.getString(R.string.birthday) + bd);
            }
            mediaSourceList.add(tagBeanBD);


            // 代表作品
            StringClickTagsBean tagBeanWorks = new StringClickTagsBean();
            tagBeanWorks.setClickEnable(false);
            StringBuilder worksStr = new StringBuilder(mContext.getString(R.string.knownWorks));
            // A null or empty works list gives the label plus the no-data text and adds no tags.
            List<MediaPersonInfoNetBean.KMapMediaPersonInfo.KnownWork> works = mPersonInfo.getKnownWorks();
            if (works == null || works.isEmpty()) {
                worksStr.append(mContext.getString(R.string.no_data));
            } else {
                int size = works.size();
                boolean hasName = false;
                for (int i = 0; i < size; i++) {
                    MediaPersonInfoNetBean.KMapMediaPersonInfo.KnownWork workInfo = works.get(i);
                    if (workInfo == null) {
                        continue;
                    }
                    // The separator goes between names only, e.g. works A, B, C give "A，B，C";
                    // null entries add no separator.
                    if (hasName) {
                        worksStr.append("，");
                    }
                    worksStr.append(workInfo.getName());
                    hasName = true;

                    // Only works whose getBaiduIndex is Boolean.TRUE become tags, and a null flag
                    // counts as false. For works A (true), null, B (false), the content is the
                    // label then "A，B", and the tags hold only A.
                    Boolean isBaiduIndex = workInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        tagBeanWorks.addTag(workInfo.getName());
                    }
                }
            }
            tagBeanWorks.setContent(worksStr.toString());
            mediaSourceList.add(tagBeanWorks);
        }
        return mediaSourceList;
    }

    /**
     * The card offers no more-entries action for this model.
     */
    @Override
    public boolean getMoreEnable() {
        return false;
    }
}
