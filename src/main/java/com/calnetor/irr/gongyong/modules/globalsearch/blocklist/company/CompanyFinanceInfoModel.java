/*
 * Turns a company's finance response into table blocks for the search card. The presenter hands
 * the response in through setCompanyFinanceInfo, and getInfoList later builds one
 * BaseTitleListViewHoldBean per report group. createFinanceBean lays out each group as a fixed
 * three-column grid: a label column plus up to two period columns. It uses formatUnit for the
 * header row and formatValue for each number cell. Until setCompanyFinanceInfo has been called,
 * getInfoList yields an empty list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.CompanyFinanceNetBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Desc:公司财务数据
 * <p>
 */

public class CompanyFinanceInfoModel extends BaseModel
        implements IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> {
    /**
     * Raw response kept between the presenter's network callback and the next getInfoList call;
     * null means there is nothing to build.
     */
    private CompanyFinanceNetBean.KMapCompanyFinanceInfo mCompanyFinanceInfo;
    public CompanyFinanceInfoModel(Context context) {
        super(context);
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }

    @Override
    public List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> getInfoList() {
        List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> list = new ArrayList<>();
        // Each group pairs its own title-bar list with its own data list and is added in the fixed
        // order is, bs, cf under its report title string.
        if (mCompanyFinanceInfo != null) {
            BaseTitleListViewHoldBean<BaseTitleListViewHoldBean.Info> isBean = createFinanceBean(mCompanyFinanceInfo.isTitleBar(),
                    mCompanyFinanceInfo.isData(), mContext.getString(R.string.stock_pool_finance_report_is));
            list.add(isBean);

            BaseTitleListViewHoldBean<BaseTitleListViewHoldBean.Info> bsBean = createFinanceBean(mCompanyFinanceInfo.getBsTitleBar(),
                    mCompanyFinanceInfo.getBsData(), mContext.getString(R.string.stock_pool_finance_report_bs));
            list.add(bsBean);

            BaseTitleListViewHoldBean<BaseTitleListViewHoldBean.Info> cfBean = createFinanceBean(mCompanyFinanceInfo.getCfTitleBar(),
                    mCompanyFinanceInfo.getCfData(), mContext.getString(R.string.stock_pool_finance_report_cf));
            list.add(cfBean);

        }
        return list;
    }

    private BaseTitleListViewHoldBean<BaseTitleListViewHoldBean.Info> createFinanceBean(
            List<CompanyFinanceNetBean.KMapCompanyFinanceInfo.TitleBarBean> titleBars,
            List<CompanyFinanceNetBean.KMapCompanyFinanceInfo.ItemDataBean> itemDatas, String title) {
        // Both lists are needed to build a table; if either is missing the group gets no bean.
        if ( titleBars == null || itemDatas == null ) {
            return null;
        }
        BaseTitleListViewHoldBean<BaseTitleListViewHoldBean.Info> tempBean = new BaseTitleListViewHoldBean<>();
        tempBean.setMoreEnable(true);
        tempBean.setTitle(title);

        // Column 0 of the header row is a fixed unit label, while columns 1 and 2 start empty and
        // are filled from the title bars below.
        BaseTitleListViewHoldBean.Info[] unit = {
                new BaseTitleListViewHoldBean.Info("单位(元)"),
                new BaseTitleListViewHoldBean.Info(""),
                new BaseTitleListViewHoldBean.Info("")};
        tempBean.setUnits(unit);

        // A single period goes into column 2, leaving column 1 blank. Otherwise the first two
        // title bars fill columns 1 and 2 in order and any further bars are dropped. An empty list
        // leaves both columns blank.
        if (titleBars.size() == 1) {
            CompanyFinanceNetBean.KMapCompanyFinanceInfo.TitleBarBean bean = titleBars.get(0);
            unit[2] = formatUnit(unit[2], bean.getInterval(), bean.getReportType());
        }else {

            int num = titleBars.size() < 2 ? titleBars.size() : 2;
            for (int i = 0; i < num; i++) {
                CompanyFinanceNetBean.KMapCompanyFinanceInfo.TitleBarBean bean = titleBars.get(i);
                unit[i + 1] = formatUnit(unit[i + 1], bean.getInterval(), bean.getReportType());
            }
        }

        // Each item becomes one row, with its parent menu name in column 0 and up to two values
        // placed by the same rule as the header. For example, [7.0] lands in column 2, while [1.5,
        // 2.0, 3.0] puts 1.5 and 2.0 in columns 1 and 2.
        for (CompanyFinanceNetBean.KMapCompanyFinanceInfo.ItemDataBean item : itemDatas) {

            BaseTitleListViewHoldBean.Info[] data = {
                    new BaseTitleListViewHoldBean.Info(item.getParentMenu()),
                    new BaseTitleListViewHoldBean.Info(""),
                    new BaseTitleListViewHoldBean.Info("")};

            List<Double> values = item.getData();
            // A null compare flag counts as false, so the values are shown as plain amounts rather
            // than percentages.
            Boolean compare = item.isCompare();
            if ( values != null ) {

                if (values.size() == 1) {
                    data[2] = formatValue(data[2], values.get(0), compare != null && compare.booleanValue());
                } else {


                    int vNum = values.size() < 2 ? values.size() : 2;
                    for (int i = 0; i < vNum; i++) {
                        data[i + 1] = formatValue(data[i + 1], values.get(i), compare != null && compare.booleanValue());
                    }
                }
            }

            tempBean.getDatas().add(data);
        }
        return tempBean;
    }

    private BaseTitleListViewHoldBean.Info formatUnit(BaseTitleListViewHoldBean.Info baseInfo, String number, String reportType) {
        // Only reports of type "A" with a non-null interval get the report_of_year suffix after
        // the interval; any other type shows the interval as it is.
        if (number != null && "A".equals(reportType) ) {
            if (baseInfo == null) {
                return new BaseTitleListViewHoldBean.Info(number + mContext.getString(R.string.report_of_year));
            }
            baseInfo.setContent(number + mContext.getString(R.string.report_of_year));
        } else {
            baseInfo.setContent(number);
        }
        return baseInfo;
    }

    private BaseTitleListViewHoldBean.Info formatValue(BaseTitleListViewHoldBean.Info baseInfo, Double value, boolean compare) {

        // A null value leaves the cell with its empty content and no color set.
        if (value != null) {
            if (baseInfo == null) {
                baseInfo = new BaseTitleListViewHoldBean.Info();
            }
            // Negative values get color_R1 first; the no-data branches below may then replace that
            // color.
            if (value < 0) {
                baseInfo.setTextColor(mContext.getResources().getColor(R.color.color_R1));
            }
            if (compare) {
                // Ratios are scaled to percent with two decimals in the default locale, so 0.1234
                // becomes "12.34%". An infinite ratio instead shows no_data and resets the color
                // to -1, so the view keeps its own color.
                String showValue = String.format(Locale.getDefault(), "%.2f", value * 100);
                if (TextUtils.isEmpty(showValue)
                        || (!TextUtils.isEmpty(showValue) && showValue.toUpperCase().contains("INFINITY"))) {
                    baseInfo.setContent(mContext.getString(R.string.no_data));
                    baseInfo.setTextColor(-1);
                }else {
                    baseInfo.setContent(showValue + "%");
                }
            } else {
                // Infinite values, NaN and values below this fixed threshold show no_data in
                // color_H9; all other values are formatted by
                // GlobalUtil.getChineseDoubleToString0.
                if (Double.isInfinite(value)
                        || value < -8.988465674311579E307
                        || Double.isNaN(value)) {
                    baseInfo.setContent(mContext.getString(R.string.no_data));
                    baseInfo.setTextColor(mContext.getResources().getColor(R.color.color_H9));

                } else {
                    baseInfo.setContent(GlobalUtil.getChineseDoubleToString0(value));
                }
            }
        }
        return baseInfo;
    }


    public void setCompanyFinanceInfo(CompanyFinanceNetBean.KMapCompanyFinanceInfo info) {
        mCompanyFinanceInfo = info;
    }
}
