/*
 * Turns a company's basic info record into the content of a company overview card: a title from
 * the full name and up to three text entries. setCompanyBasicInfo must run before getCellTitle or
 * getInfoList yield content; until then the title and the list are empty. Each call to getInfoList
 * rebuilds the list from the stored record, and the "more" action is always disabled.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;

import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.CompanyInfoNetBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 公司概况数据
 */
public class CompanyInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<StringClickTagsBean> {

    /**
     * Null until setCompanyBasicInfo is called; both getters check it before reading.
     */
    private CompanyInfoNetBean.KMapCompanyBasicInfo mCompanyBasicInfo;

    public CompanyInfoModel(Context context) {
        super(context);
    }

    public void setCompanyBasicInfo(CompanyInfoNetBean.KMapCompanyBasicInfo info) {
        mCompanyBasicInfo = info;
    }

    @Override
    public String getCellTitle() {
        String companyName = "";
        if (mCompanyBasicInfo != null) {
            companyName = mCompanyBasicInfo.getFullName();
        }
        return companyName;
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }

    /**
     * Entries come in this order: controller and leader, top shareholders, then top main
     * operations, each marked clickable. Example: two shareholders, A at 30.5 and B at 12, give
     * the title followed by A(30.50%)，B(12.00%).
     */
    @Override
    public List<StringClickTagsBean> getInfoList() {
        List<StringClickTagsBean> infoList = new ArrayList<>();
        if (mCompanyBasicInfo != null) {
            // Any exception stops the building and keeps the entries already added, so the list
            // can hold fewer than three items.
            try {
                StringClickTagsBean namesBean = new StringClickTagsBean();
                StringBuilder sb = new StringBuilder(mContext.getString(R.string.actualController));
                sb.append(mCompanyBasicInfo.getActualController());
                sb.append("\n");
                sb.append(mContext.getString(R.string.comany_leader)).append(mCompanyBasicInfo.getLeader());
                String temp = sb.toString();
                // Replaces ASCII commas with full-width ones across the whole joined text,
                // including both resource labels, so names share the separator used by the
                // shareholder and operation entries.
                final String regEx = ",";
                final String toReplace = "，";
                temp = temp.replace(regEx, toReplace);
                namesBean.setContent(temp);
                namesBean.setClickEnable(true);
                infoList.add(namesBean);

                StringClickTagsBean mainShareBean = new StringClickTagsBean();
                String mainShareHolderTitle = mContext.getString(R.string.mainShareHolderList);
                StringBuilder builder = new StringBuilder(mainShareHolderTitle);
                List<CompanyInfoNetBean.KMapCompanyBasicInfo.MainShareHolder> top3ShareHolders =
                        mCompanyBasicInfo.getMainShareHolderList();
                if (top3ShareHolders != null) {
                    int maxDataSize = top3ShareHolders.size();
                    if (maxDataSize > 0) {
                        // At most three holders are used. The separator follows every item except
                        // the last, so a single holder gives no trailing comma.
                        int maxSHSize = Math.min(maxDataSize, 3);
                        for (int i = 0; i < maxSHSize; i++) {
                            CompanyInfoNetBean.KMapCompanyBasicInfo.MainShareHolder sh = top3ShareHolders.get(i);
                            String shName = sh.getShList();
                            if (i == maxSHSize - 1) {
                                // Percentages keep two decimals and are formatted with the default
                                // locale, so 12.0 becomes 12.00, or 12,00 in locales that use a
                                // comma as the decimal separator.
                                builder.append(shName).append("(").append(String.format(Locale.getDefault(), "%.2f",
                                        sh.getPctOfTotalShares()))
                                        .append("%)");
                            } else {
                                builder.append(shName).append("(").append(String.format(Locale.getDefault(), "%.2f",
                                        sh.getPctOfTotalShares()))
                                        .append("%)").append("，");
                            }
                        }
                    }
                }
                // With a null or empty holder list, the entry still appears, holding only the
                // title text.
                mainShareBean.setContent(builder.toString());
                mainShareBean.setClickEnable(true);
                infoList.add(mainShareBean);


                StringClickTagsBean mainOperBean = new StringClickTagsBean();
                String mainOperTitle = mContext.getString(R.string.operations);
                StringBuilder sbTemp1 = new StringBuilder(mainOperTitle);
                List<CompanyInfoNetBean.KMapCompanyBasicInfo.MainOperation> topMainOperList = mCompanyBasicInfo.getMainOperationList();
                if (topMainOperList != null) {
                    int maxDataSize = topMainOperList.size();
                    if (maxDataSize > 0) {
                        // Applies the same three-item cap and separator rule as the shareholders,
                        // showing each project with its profit percentage.
                        int maxMOSize = Math.min(maxDataSize, 3);
                        for (int i = 0; i < maxMOSize; i++) {
                            CompanyInfoNetBean.KMapCompanyBasicInfo.MainOperation mo = topMainOperList.get(i);
                            String projectName = mo.getProject();
                            if (i == maxMOSize - 1) {
                                sbTemp1.append(projectName).append("(")
                                        .append(String.format(Locale.getDefault(), "%.2f",
                                                mo.getMainOperProfitPct())).
                                        append("%)");
                            } else {
                                sbTemp1.append(projectName).append("(")
                                        .append(String.format(Locale.getDefault(), "%.2f",
                                                mo.getMainOperProfitPct()))
                                        .append("%)").append("，");
                            }
                        }
                    }
                }
                mainOperBean.setContent(sbTemp1.toString());
                mainOperBean.setClickEnable(true);
                infoList.add(mainOperBean);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infoList;
    }
}
