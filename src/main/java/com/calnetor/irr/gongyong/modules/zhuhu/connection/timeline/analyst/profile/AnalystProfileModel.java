/*
 * Builds the row data for both lists on the analyst profile page and fetches the prediction report
 * list over the network. getProfileList turns the author bean into six labelled rows with icons,
 * one coloured and one that dials when tapped. getPredictList turns a stock list into a bold
 * header row followed by one row per stock, whose name and report cells navigate through ARouter.
 * Missing values are shown as the no_data string, and the private helpers format signed prices and
 * percentages.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AnalystProfileModel extends BaseNetModel<ProfileApiService> implements IContract.IModel {

    public AnalystProfileModel(Class<ProfileApiService> clz) {
        super(clz);
    }

    @Override
    public Observable<PredictBean> getReportListDetails(String authorId, String beginTime, String endTime, int pageNo, int pageSize) {
        // The service call takes the sub URL from CommonConfig as its first argument. The base
        // model's observeJson turns the response into the PredictBean stream.
        return observeJson(mRequestManager.getService().getReportListDetails(CommonConfig.INSTANCE.getAdventureSubUrl(), authorId, beginTime, endTime, pageNo, pageSize));
    }

    /**
     * Returns a fresh list on each call, in a fixed order: organization, certificate, education,
     * email, telephone, honour. content0 holds the label and content1 the value. authorBean must
     * not be null, since every row reads from it.
     */
    public List<IconStringTagsBean> getProfileList(final AnalystNewBean authorBean) {
        List<IconStringTagsBean> list = new ArrayList<>();
        list.add(new IconStringTagsBean()
                .setDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.ic_mechanism_2))
                .setContent0(new StringTagsBean("执业机构"))
                .setContent1(setClickableBean(authorBean.getOrganization(), false))
        );
        list.add(new IconStringTagsBean()
                .setDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.ic_certificate_number_2))
                .setContent0(new StringTagsBean("证书编号"))
                .setContent1(setClickableBean(authorBean.getCertificate(), false))
        );
        list.add(new IconStringTagsBean()
                .setDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.ic_education_2))
                .setContent0(new StringTagsBean("最高学历"))
                .setContent1(setClickableBean(authorBean.getEducation(), false))
        );
        // Email is the only row passed clickable=true. That only colours the cell and tags it with
        // the address; no listener is attached here.
        list.add(new IconStringTagsBean()
                .setDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.ic_mail_2))
                .setContent0(new StringTagsBean("电子邮件"))
                .setContent1(setClickableBean(authorBean.getEmail(), true))
        );
        // The telephone value skips setClickableBean, so an empty number is shown as is rather
        // than replaced by no_data. This row gets its own dial listener and colour.
        list.add(new IconStringTagsBean()
                .setDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.ic_telephone_2))
                .setContent0(new StringTagsBean("联系方式"))
                .setContent1(new StringTagsBean(authorBean.getTelephone(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials only when there is a number and it is not the no_data placeholder
                        // text.
                        if (!TextUtils.isEmpty(authorBean.getTelephone())
                                && !authorBean.getTelephone().equals(Utils.getContext().getString(R.string.no_data))) {
                            Intent intent = new Intent();
                            // ACTION_DIAL opens the dialer and needs no permission; it starts
                            // from the application context, so it runs in a new task.
                            intent.setAction(Intent.ACTION_DIAL);        //意图:打电话
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("tel:" + authorBean.getTelephone()));//指定拨打电话号码
                            Utils.getContext().startActivity(intent);
                        }
                    }
                }).addTag(authorBean.getTelephone()).setColor(ConstantUtils.getColor(R.color.color_B1)))
        );
        // When the analyst is not flagged, null is passed and GlobalUtil.formatStrEmpty decides
        // the text shown.
        list.add(new IconStringTagsBean()
                .setDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.ic_honor_2))
                .setContent0(new StringTagsBean("所获荣誉"))
                .setContent1(new StringTagsBean(GlobalUtil.formatStrEmpty(authorBean.isNewFortune() ? "新财富分析师" : null)))
        );
        return list;
    }

    /**
     * The result always starts with a TITLE row, so an empty stock list gives a one-row table. A
     * null list would throw in the loop; the presenter checks for null before calling.
     */
    public List<IconStringTagsBean> getPredictList(List<PredictBean.ForecastedByAnalystStockInfoBean.StockListBean> list) {
        List<IconStringTagsBean> predictList = new ArrayList<>();
        // setBold's result is cast back to StringTagsBean because setContent needs that type. The
        // header has no content5, while each stock row puts its industry there.
        predictList.add(new IconStringTagsBean()
                .setContent0((StringTagsBean) new StringTagsBean("股票名称").setBold(true))
                .setContent1((StringTagsBean) new StringTagsBean("预测价格").setBold(true))
                .setContent2((StringTagsBean) new StringTagsBean("评价最高价").setBold(true))
                .setContent3((StringTagsBean) new StringTagsBean("最大涨幅").setBold(true))
                .setContent4((StringTagsBean) new StringTagsBean("研报").setBold(true))
                .setItemType(EItemType.TITLE)
        );
        for (PredictBean.ForecastedByAnalystStockInfoBean.StockListBean bean : list) {
            // Each lambda captures this iteration's bean. Tapping the name opens the stock detail
            // route with that row's ticker. The report cell always shows the fixed link text, is
            // tagged with the report id, and opens the report detail route with that id as a long.
            predictList.add(
                    new IconStringTagsBean()
                            .setContent0(new StringTagsBean(bean.getShortName(), v -> ARouter.getInstance().build("/stock/detail").withString("ticker", bean.getTicker()).navigation()))
                            .setContent1(new StringTagsBean(reformValue(bean.getClosePrice())))
                            .setContent2(new StringTagsBean(reformValue(bean.getHighestPrice())))
                            .setContent3(new StringTagsBean(reformPercent(bean.getChangeRate())))
                            .setContent4(new StringTagsBean("查看", v -> ARouter.getInstance().build("/outreport/detail").withLong("id", bean.getReportId()).navigation())
                                    .addTag(String.valueOf(bean.getReportId())).setColor(ConstantUtils.getColor(R.color.color_B1)))
                            .setContent5(new StringTagsBean(bean.getIndustry()))
                            .setItemType(EItemType.CONTENT)
            );
        }
        return predictList;
    }

    /**
     * Non-empty text becomes a plain bean, and when clickable it is also coloured and tagged with
     * itself. Null or empty text becomes the no_data string with no colour or tag.
     */
    private StringTagsBean setClickableBean(String str, boolean clickable) {
        if (!TextUtils.isEmpty(str)) {
            if (clickable) {
                return new StringTagsBean(str)
                        .setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B1))
                        .addTag(str);
            } else {
                return new StringTagsBean(str);
            }
        } else {
            return new StringTagsBean(Utils.getContext().getString(R.string.no_data));
        }
    }

    /**
     * The sign is handled here: the absolute value is formatted and "-" is prefixed, so -12.5
     * becomes "-" plus the formatted 12.5. Non-negative values get no sign, and null becomes
     * no_data.
     */
    private String reformValue(Double doubleValue) {
        if (doubleValue != null) {
            if (doubleValue >= 0) {
                return NumberFormatUtils.number2StringWithUnit(doubleValue);
            } else {
                return "-" + NumberFormatUtils.number2StringWithUnit(Math.abs(doubleValue));
            }
        } else {
            return Utils.getContext().getString(R.string.no_data);
        }
    }

    /**
     * Same sign handling as reformValue but with percent formatting. A change rate of -0.03 is
     * passed to the formatter as 0.03 and prefixed with "-".
     */
    private String reformPercent(Double doubleValue) {
        if (doubleValue != null) {
            if (doubleValue >= 0) {
                return NumberFormatUtils.number2StringWithPercent(doubleValue);
            } else {
                return "-" + NumberFormatUtils.number2StringWithPercent(Math.abs(doubleValue));
            }
        } else {
            return Utils.getContext().getString(R.string.no_data);
        }
    }
}
