package com.calnetor.iia.search.main.typecast;

import android.content.Context;

import com.calnetor.iia.search.main.typecast.blocklist.aviation.exact.AviationExactView;
import com.calnetor.iia.search.main.typecast.blocklist.aviation.index.AviationIndexView;
import com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.AviationSimpleView;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.info.BigvInfoView;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.officialaccount.BigvOfficiallaAccountView;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint.BigvViewPointView;
import com.calnetor.iia.search.main.typecast.blocklist.car.MainCarModelView;
import com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.bid.ChineseMedicalBidView;
import com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.medicinal.ChineseMedicinalView;
import com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper.ChineseMedicinalUpperView;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.EstateProjectView;
import com.calnetor.iia.search.main.typecast.blocklist.executive.list.ExecutiveView;
import com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo.PersonInfoView;
import com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany.MainBusinessCompanyView;
import com.calnetor.iia.search.main.typecast.blocklist.media.chart.BaiduChartView;
import com.calnetor.iia.search.main.typecast.blocklist.media.personinfo.MediaPersonInfoView;
import com.calnetor.iia.search.main.typecast.blocklist.media.productioninfo.MediaProductionInfoView;
import com.calnetor.iia.search.main.typecast.blocklist.media.works.MediaWorksView;
import com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.MonthOperateSimpleView;
import com.calnetor.iia.search.main.typecast.blocklist.none.announce.RelativeAnnounceView;
import com.calnetor.iia.search.main.typecast.blocklist.none.data.RelativeDataView;
import com.calnetor.iia.search.main.typecast.blocklist.none.news.RelativeNewsView;
import com.calnetor.iia.search.main.typecast.blocklist.none.report.ResReportView;
import com.calnetor.iia.search.main.typecast.blocklist.none.reportdata.ResReportDataView;
import com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyrelate.CompanyRelativeStockView;
import com.calnetor.iia.search.main.typecast.blocklist.oilchem.OilChemView;
import com.calnetor.iia.search.main.typecast.blocklist.stockInfo.market.CompanyMarketInfoView;
import com.calnetor.iia.search.main.typecast.blocklist.supermarket.SuperMarketView;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.medicalkind.WesternMedicalInfoView;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.product.WesternMedicalProductView;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.sale.WesternMedicalSaleChartInfoView;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.saletrade.WesternMedicalChartView;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.WesternMedicalSubCategorySaleInfoView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseView;

import java.lang.reflect.Constructor;

/**
 * The special result boxes of the complex search, one constant per block type the server names
 * (the constant's name is the block's "type"); each makes its box view.
 */
public enum EGlobalSearchTypeCast {
    /** No special type: the data (indicators) related to the input. */
    indicator(RelativeDataView.class),
    /** No special type: the announcements related to the input. */
    announcement(RelativeAnnounceView.class),
    /** No special type: the news related to the input. */
    news(RelativeNewsView.class),
    /** No special type: the brokers' research reports on the input. */
    researchReport(ResReportView.class),
    /** No special type: the data charts found in research reports. */
    researchChart(ResReportDataView.class),
    /** Company: the recent quote of its stock. */
    stockInfo(CompanyMarketInfoView.class),
    /** Company: its estate projects. */
    app_estateProject(EstateProjectView.class),
    /** Company: its main car models. */
    app_familyCar(MainCarModelView.class),
    /** Media: a person's basic information. */
    app_actorInfo(MediaPersonInfoView.class),
    /** Media: a person's Baidu index chart. */
    app_baiduIndex(BaiduChartView.class),
    /** Media: a person's works. */
    app_actorWorks(MediaWorksView.class),
    /** Media: a production's basic information (a program, a movie, a series). */
    app_programInfo(MediaProductionInfoView.class),
    app_movieInfo(MediaProductionInfoView.class),
    app_seriesInfo(MediaProductionInfoView.class),
    /** Media: a company's works. */
    app_companyWorks(MediaWorksView.class),
    /** Monthly operating data, exact match. */
    operatingDataGraph(MonthOperateSimpleView.class),
    /** Oil chemicals: a category's indicators, two compared. */
    oilChem(OilChemView.class),
    /** Supermarkets: a category's indicator and its growth. */
    supermarket(SuperMarketView.class),
    /** Aviation: an index (or its trunk and branch lines). */
    airlineIndic(AviationIndexView.class),
    /** Aviation: an airline's on-time indicators (exact match). */
    airlineComPunctualityRate(AviationExactView.class),
    /** Insurance: the companies of a main business. */
    app_insuranceCompany(MainBusinessCompanyView.class),
    /** Chinese medicine: a company's medicines. */
    chineseMedicalProduct(ChineseMedicinalView.class),
    /** Chinese medicine: a company's upstream medicinal materials. */
    chineseMedicalMaterial(ChineseMedicinalUpperView.class),
    /** Western medicine: a medicine's category and sub-category. */
    app_westernMedicalInfo(WesternMedicalInfoView.class),
    /** Western medicine: a company's medicine products. */
    westernMedicalProduct(WesternMedicalProductView.class),
    /** Western medicine: a medicine's sales trend (season / year sales with their growth). */
    app_westernMedicalSaleTrendInfo(WesternMedicalChartView.class),
    /** Western medicine: a category's yearly sales with their growth. */
    app_westernMedicalCategorySaleInfo(WesternMedicalSaleChartInfoView.class),
    /**
     * Western medicine: a category's sub-categories' sales, top medicines and top companies (no
     * file names this block's type: the name follows the other western medicine blocks').
     */
    app_westernMedicalSubCategorySaleInfo(WesternMedicalSubCategorySaleInfoView.class),
    /** Analyst: the analyst's brief. */
    bigV(BigvInfoView.class),
    /** Analyst: the articles of the analyst's official account. */
    app_bigV_wechatPublicInfo(BigvOfficiallaAccountView.class),
    /** Analyst: the analyst's selected viewpoints. */
    app_bigV_viewpoint(BigvViewPointView.class),
    /** Company: the companies related through its operations. */
    app_relationCompany(CompanyRelativeStockView.class),
    /** Executive: the listed companies that have an executive of the name. */
    app_shareholderPerson(ExecutiveView.class),
    /** Executive: one listed company's executive (exact match). */
    app_exactShareholderPerson(PersonInfoView.class),
    /** Chinese medicine: a medicine's bids. */
    chineseMedicalBid(ChineseMedicalBidView.class),
    /** Aviation: the airlines' on-time rates (broad match). */
    airlinePunctualityRate(AviationSimpleView.class);

    private final Class<? extends BaseView> mView;

    EGlobalSearchTypeCast(Class<? extends BaseView> view) {
        mView = view;
    }

    /**
     * Makes this type's box through its (Context) constructor; null when there is no context or the
     * box cannot be made.
     */
    public BaseView directCreateBox(Context context) {
        if (context == null) {
            return null;
        }
        try {
            Constructor<? extends BaseView> constructor = mView.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
